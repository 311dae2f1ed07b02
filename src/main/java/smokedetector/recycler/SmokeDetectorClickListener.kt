/*
 * Forwards a click on a detector row to the adapter's itemClickListener, passing the holder's
 * position at click time and its root view. Any exception, such as reading an unassigned listener,
 * is logged and swallowed.
 */
package smokedetector.recycler

import android.util.Log
import android.view.View

class  SmokeDetectorClickListener(val adapter:SmokeDetectorListAdapter,val holder: SmokeDetectorListAdapter.SmokeDetectorViewHolder): View.OnClickListener {
    override fun onClick(view: View) {
        try {
            val position: Int = holder.bindingAdapterPosition
            val view: View = holder.itemView
            adapter.itemClickListener.onItemClick(position, view)
        }
        catch (e: Exception){
            Log.d("Recycler Adapter","onItemClick exception: ${e.message}")
        }
    }
}
