package app.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.b_2
import androidx.core.graphics.drawable.a_2
import androidx.recyclerview.widget.RecyclerView

open class TintedViewHolder(itemView: View) : RecyclerView.y_2(itemView) {

    /**
     * The color resource is resolved through the view's own context.
     */
    fun setTextColorRes(view: TextView, colorRes: Int) {
        view.setTextColor(b_2.c(view.context, colorRes))
    }

    /**
     * Acts on the drawable present at call time, so set the image first.
     */
    fun tintDrawable(view: ImageView, colorRes: Int) {
        a_2.l(view.drawable, b_2.c(view.context, colorRes))
    }

}
