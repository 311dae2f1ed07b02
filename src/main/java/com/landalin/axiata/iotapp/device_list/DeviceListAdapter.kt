/*
 * Shows the user's devices in a RecyclerView, choosing one of two row layouts by device category.
 * Tracker categories get TrackerDeviceViewHolder and all others get SwitchDeviceViewHolder. New
 * lists go through setData to ListAdapter, which diffs them against the current list with
 * DIFF_CALLBACK and updates only the rows that changed. Both kinds of holder receive the same
 * onItemSwitchListener.
 */
package com.landalin.axiata.iotapp.device_list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.binding.DeviceListItemBinding
import app.binding.TrackerItemBinding
import com.landalin.axiata.iotapp.enums.DeviceCategory
import com.landalin.axiata.iotapp.logInfo
import com.landalin.axiata.iotapp.model.user_devices.Device
import app.devicelist.viewholder.SwitchDeviceViewHolder
import app.devicelist.viewholder.TrackerDeviceViewHolder

class DeviceListAdapter :
    ListAdapter<Device, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    /**
     * Must be assigned before the first row is created, because onCreateViewHolder reads it;
     * otherwise UninitializedPropertyAccessException is thrown.
     */
    lateinit var onItemSwitchListener: OnItemSwitchListener

    fun setData(l: List<Device>) {
        logInfo("setData() size: ${l.size}", "DeviceListAdapter")
        submitList(l)
    }

    /**
     * The seven tracker categories map to 112 and every other category, including unknown ones,
     * maps to 111. For example, INTELLIGENT_BIKE_TRACKER gives 112 and gets a tracker row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).CATEGORY) {
            DeviceCategory.INTELLIGENT_VEHICLE_TRACKER.category,
            DeviceCategory.INTELLIGENT_BIKE_TRACKER.category,
            DeviceCategory.INTELLIGENT_TRACKER_LITE.category,
            DeviceCategory.INTELLIGENT_ID_CARD.category,
            DeviceCategory.INTELLIGENT_E_VTS_VOICE.category,
            DeviceCategory.INTELLIGENT_E_VTS_STANDARD.category,
            DeviceCategory.INTELLIGENT_BIKE_TRACKER_ADVANCED.category -> 112

            else -> 111
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            111 -> {
                val switchDeviceViewHolder = DeviceListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent

                )
                SwitchDeviceViewHolder(switchDeviceViewHolder, onItemSwitchListener)
            }

            112 -> {
                val trackerDeviceViewHolder =
                    TrackerItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                TrackerDeviceViewHolder(trackerDeviceViewHolder, onItemSwitchListener)
            }

            else -> {
                val switchDeviceViewHolder = DeviceListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
                return SwitchDeviceViewHolder(switchDeviceViewHolder, onItemSwitchListener)
            }
        }

    }

    /**
     * Each holder binds the device at its position; a holder of neither type is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is SwitchDeviceViewHolder) holder.bind(
            getItem(position)
        )
        else if(holder is TrackerDeviceViewHolder) holder.bind(
            getItem(position)
        )
    }

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<Device> =
            object : DiffUtil.ItemCallback<Device>() {
                override fun areItemsTheSame(
                    oldItem: Device,
                    newItem: Device
                ): Boolean {
                    // Row identity is the device ID. A device that keeps ID 5 but changes STATE
                    // counts as the same row, so it is rebound instead of removed and reinserted.
                    return oldItem.ID == newItem.ID
                }

                override fun areContentsTheSame(
                    oldItem: Device,
                    newItem: Device
                ): Boolean {
                    // Relies on Device.equals, and any difference it reports makes ListAdapter
                    // rebind that row.
                    return oldItem == newItem
                }
            }
    }

    /**
     * Callbacks passed to each row holder the adapter creates; the adapter itself never calls
     * them.
     */
    interface OnItemSwitchListener {
        fun onSwitchChanged(switchIndex: Int, isChecked: Boolean)
        fun onSwitchOn(position: Int)
        fun onSwitchOff(position: Int)
    }
}
