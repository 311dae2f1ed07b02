package databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** Binding of adapter_required_permissions, built by RequiredPermissionsAdapter from the views it looks up. */
class AdapterRequiredPermissionsBinding(
    val root: ConstraintLayout,
    val ivChecked: ImageView,
    val tvPermissionName: TextView,
    val tvPermissionNo: TextView,
)
