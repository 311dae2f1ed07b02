/*
 * Shows the stored tags as rows followed by one extra tile, choosing each view type purely by
 * comparing the position with the list size. setItems swaps the whole list and redraws everything.
 * Each holder's click handler is attached once, at creation, and reports the position the holder
 * has when clicked to whichever listener is set at that moment.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ble.db.BleDevice
import app.binding.AddDeviceBinding
import app.binding.BleDevicesListItemBinding
import com.landalin.axiata.iotapp.R

/**
 * The stored BLE tags, one row each, followed by the "add device" tile. Clicks on a row (root id
 * bleItemListItem) or on the tile (root id addNewDeviceLayout) go to the listener with the
 * position.
 */
class DeviceAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ItemClickListener {
        fun onItemClick(position: Int, view: View)
    }

    var listener: ItemClickListener? = null

    private var items: List<BleDevice> = emptyList()

    fun setItems(items: List<BleDevice>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * The extra item is the add tile, so an empty list still shows one item. With three devices,
     * positions 0 to 2 are rows and position 3 is the tile.
     */
    override fun getItemCount(): Int = items.size + 1

    override fun getItemViewType(position: Int): Int = if (position < items.size) ROW else ADD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder = if (viewType == ROW) {
            RowHolder(BleDevicesListItemBinding.inflate(inflater, parent))
        } else {
            object : RecyclerView.ViewHolder(AddDeviceBinding.inflate(inflater, parent).root) {}
        }
        // Reading bindingAdapterPosition inside the click, not when the holder is made, keeps the
        // reported position right after the holder is rebound elsewhere. With no listener set, the
        // click does nothing.
        holder.itemView.setOnClickListener { listener?.onItemClick(holder.bindingAdapterPosition, holder.itemView) }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The tile's holder is not a RowHolder, so nothing is bound for it.
        if (holder is RowHolder) {
            val device = items[position]
            holder.binding.deviceNameText.text = device.name
            holder.binding.distanceText.text = "${device.distance} ft"
            if (device.isConnectionStatus) {
                holder.binding.connectionStateText.text = context.getString(R.string.connected)
                holder.binding.connectionStateText.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            } else {
                holder.binding.connectionStateText.text = context.getString(R.string.disconnected)
                holder.binding.connectionStateText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            }
        }
    }

    private class RowHolder(val binding: BleDevicesListItemBinding) : RecyclerView.ViewHolder(binding.root)

    private companion object {
        const val ROW = 0
        const val ADD = 1
    }
}
