package databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView

/** Binding of adapter_device_category_selection, built by CategoryAdapter from the views it looks up. */
class AdapterDeviceCategorySelectionBinding(val root: CardView, val ivCategoryImage: ImageView, val tvCategoryName: TextView)
