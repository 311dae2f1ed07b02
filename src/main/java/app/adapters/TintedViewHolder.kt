/*
 * Lets view holders resolve a color resource through the view's own context, then apply it as the
 * text color or as a tint on the image's drawable.
 */
package app.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

open class TintedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun setTextColorRes(view: TextView, colorRes: Int) {
        view.setTextColor(ContextCompat.getColor(view.context, colorRes))
    }

    fun tintDrawable(view: ImageView, colorRes: Int) {
        DrawableCompat.setTint(view.drawable, ContextCompat.getColor(view.context, colorRes))
    }

}
