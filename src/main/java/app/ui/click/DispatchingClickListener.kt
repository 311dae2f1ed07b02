package app.ui.click

import android.util.Log
import android.view.View

/**
 * Shared click listener; [kind] 0 forwards a socket item click to the adapter's listener (the
 * only kind anything constructs).
 */
class DispatchingClickListener(
    private val target: Any,
    private val owner: Any,
    private val kind: Int
    ) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Both casts must match the kind; for kind 0 they sit outside the try, so a
                // mismatch throws to the caller.
                val adapter = target as BraneDorAdapter
                (owner as BraneDorAdapter.SocketViewHolder).let { holder ->
                    try {
                        adapter.itemClickListener.onItemClick(
                            holder.bindingAdapterPosition,
                            holder.itemView
                        )
                    } catch (e: Exception) {
                        Log.d("Recycler Adapter", "onItemClick exception: ${e.message}")
                    }
                }
            }
        }
    }
}
