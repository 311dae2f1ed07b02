/*
 * Forwards a click on the add-device tile to the adapter's itemClickListener with the holder's
 * current position; any exception, including an unassigned listener, is logged rather than thrown.
 */
package app.ui.click

import android.util.Log
import android.view.View

class AdapterItemClickListener(
    private val adapter: BraneDorAdapter,
    private val holder: BraneDorAdapter.AddSocketViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        try {
            adapter.itemClickListener.onItemClick(
                holder.bindingAdapterPosition,
                holder.itemView
            )
        }catch (e: Exception){
            Log.d("Recycler Adapter", "onItemClick exception: ${e.message}")
        }
    }
}
