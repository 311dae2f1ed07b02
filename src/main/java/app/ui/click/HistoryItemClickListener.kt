package app.ui.click

import android.util.Log
import android.view.View

class HistoryItemClickListener(
    private val adapter: ScheduleListAdapter,
    private val holder: ScheduleListAdapter.AddItemViewHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        try {
            // Position may be NO_POSITION (-1) during layout; with no listener set the click is
            // ignored, and any exception is only logged.
            adapter.itemClickListener?.onItemClick(
                holder.bindingAdapterPosition,
                holder.itemView
            )
        }catch (e: Exception){
            Log.d("Recycler Adapter", "onItemClick exception: ${e.message}")
        }
    }
}
