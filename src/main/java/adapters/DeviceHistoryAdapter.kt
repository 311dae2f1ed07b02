/*
 * Renders each log entry's time, description and status texts as stored and tints its marker from
 * the numeric type.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ble.db.ActivityLog2
import app.binding.TimelineListItemBinding
import com.landalin.axiata.iotapp.R

/**
 * A BLE tag's activity log as a timeline, newest first as stored. The colour tells the entry's
 * type: connected (0), disconnected (1), alarm (2), renamed (3).
 */
class DeviceHistoryAdapter(private val context: Context) : RecyclerView.Adapter<DeviceHistoryAdapter.EntryHolder>() {

    private var items: List<ActivityLog2> = emptyList()

    /**
     * The list is kept by reference, not copied, and every row is redrawn.
     */
    fun setItems(items: List<ActivityLog2>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EntryHolder =
        EntryHolder(TimelineListItemBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: EntryHolder, position: Int) {
        val entry = items[position]
        holder.binding.timelineItemTime.text = entry.alertTime
        holder.binding.timelineItemDesc.text = entry.alertDesc
        holder.binding.timelineItemStatus.text = entry.alertStatus
        // Any type outside 0 to 2 falls to colorSecondary, so 3 and any unknown value look alike;
        // for example, type 2 gives colorBrown.
        val color = when (entry.alertType) {
            0 -> R.color.colorAccent
            1 -> R.color.colorPrimary
            2 -> R.color.colorBrown
            else -> R.color.colorSecondary
        }
        // The when picks a colour resource id, which ContextCompat resolves to a colour int using
        // the adapter's own context.
        holder.binding.timelineItemColor.setBackgroundColor(ContextCompat.getColor(context, color))
    }

    class EntryHolder(val binding: TimelineListItemBinding) : RecyclerView.ViewHolder(binding.root)
}
