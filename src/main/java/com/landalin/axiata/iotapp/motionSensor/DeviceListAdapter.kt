/*
 * Shows devices as rows with a name and a checkbox, and reports user toggles to a listener by row
 * position. setDevices replaces the backing list and redraws every row. Each view holder registers
 * itself once as its checkbox listener, and bind sets the checkbox from the device's STATE.
 */
package com.landalin.axiata.iotapp.motionSensor

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.binding.MotionSensorItemBinding
import com.landalin.axiata.iotapp.model.user_devices.Device

class DeviceListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val devices = ArrayList<Device>()
    /**
     * Lateinit, so reading it before it is assigned throws; assign it before any row can report a
     * change.
     */
    lateinit var onDeviceCheckedListener: OnDeviceCheckedListener

    interface OnDeviceCheckedListener {
        fun onPositionChecked(position: Int)
    }

    fun setDevices(devices: List<Device>) {
        this.devices.clear()
        this.devices.addAll(devices)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as DeviceViewHolder
        viewHolder.bind(devices[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = MotionSensorItemBinding.inflate(layoutInflater, parent)
        return DeviceViewHolder(binding)
    }

    inner class DeviceViewHolder(private val binding: MotionSensorItemBinding) : RecyclerView.ViewHolder(binding.root), CompoundButton.OnCheckedChangeListener {
        init {
            binding.checkBox.setOnCheckedChangeListener(this)
        }

        fun bind(device: Device) {
            binding.deviceName.text = device.DEVICE_NAME
            // STATE 1 checks the box; any other value leaves it unchecked.
            binding.checkBox.isChecked = device.STATE == 1
        }

        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            // Example: a row with STATE 1 is bound as checked, giving 1, which matches, so nothing
            // is reported; unchecking it gives 0, which differs, so the position is sent.
            val deviceState = if (isChecked) 1 else 0
            // Only report changes made by the user, not those from binding
            if(getDevices()[bindingAdapterPosition].STATE != deviceState){
                onDeviceCheckedListener.onPositionChecked(bindingAdapterPosition)
            }
        }
    }

    override fun getItemCount(): Int {
        return devices.size
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    fun getDevices(): ArrayList<Device> {
        return devices
    }
}
