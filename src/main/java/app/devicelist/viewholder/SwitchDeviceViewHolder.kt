/*
 * Shows one device as a list row and turns touches on the row into adapter callbacks. The adapter
 * calls bind for a position, which stores the Device and sets the icon, name, checked state and
 * online styling. onCheckedChanged later reads that stored Device to drop changes that already
 * match its STATE. A tap calls onSwitchOff, and a long press goes through
 * SwitchDeviceLongClickListener, with notifyLongClick forwarding to onSwitchOn.
 */
package app.devicelist.viewholder

import android.content.res.ColorStateList
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.adapters.TintedViewHolder
import app.binding.DeviceListItemBinding
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.device_list.DeviceListAdapter
import com.landalin.axiata.iotapp.enums.DeviceCategory
import com.landalin.axiata.iotapp.getDeviceIconRes
import com.landalin.axiata.iotapp.model.user_devices.Device

class SwitchDeviceViewHolder(
    private val binding: DeviceListItemBinding,
    private val onItemSwitchListener: DeviceListAdapter.OnItemSwitchListener,
) : TintedViewHolder(binding.root), CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Set first in bind. onCheckedChanged reads it, so a callback before the first bind would
     * throw UninitializedPropertyAccessException.
     */
    lateinit var device: Device

    init {
        binding.deviceSwitch.setOnCheckedChangeListener(this)
        binding.root.setOnClickListener(this)
        binding.root.setOnLongClickListener(SwitchDeviceLongClickListener(this))
    }

    fun bind(value: Device) {
        // This must run before isChecked is set below, because changing isChecked fires
        // onCheckedChanged, which compares against this device's STATE.
        device = value

        // Five known categories get their own icon, and any other category falls back to ic_iot.
        // Every branch hides the switch with INVISIBLE, which still keeps its space in the row.
        if (value.CATEGORY == DeviceCategory.INTELLIGENT_SWITCH.category) {
            binding.ivDevice.setImageResource(DeviceCategory.INTELLIGENT_SWITCH.getDeviceIconRes())
            binding.deviceSwitch.visibility = View.INVISIBLE
        } else if (value.CATEGORY == DeviceCategory.INTELLIGENT_AC_CONTROL.category) {
            binding.ivDevice.setImageResource(DeviceCategory.INTELLIGENT_AC_CONTROL.getDeviceIconRes())
            binding.deviceSwitch.visibility = View.INVISIBLE
        } else if (value.CATEGORY == DeviceCategory.INTELLIGENT_GAS_DETECTOR.category) {
            binding.ivDevice.setImageResource(DeviceCategory.INTELLIGENT_GAS_DETECTOR.getDeviceIconRes())
            binding.deviceSwitch.visibility = View.INVISIBLE
        }  else if (value.CATEGORY == DeviceCategory.INTELLIGENT_MOTION_DETECTOR.category) {
            binding.ivDevice.setImageResource(DeviceCategory.INTELLIGENT_MOTION_DETECTOR.getDeviceIconRes())
            binding.deviceSwitch.visibility = View.INVISIBLE
        } else if (value.CATEGORY == DeviceCategory.INTELLIGENT_SURVEILLANCE.category) {
            binding.ivDevice.setImageResource(DeviceCategory.INTELLIGENT_SURVEILLANCE.getDeviceIconRes())
            binding.deviceSwitch.visibility = View.INVISIBLE
        } else {
            binding.ivDevice.setImageResource(R.drawable.ic_iot)
            binding.deviceSwitch.visibility = View.INVISIBLE
        }

        binding.tvDeviceName.text = value.DEVICE_NAME
        // Only STATE 1 checks the box. If this changes the box, the listener runs, but STATE
        // already equals the new value (1 for checked, 0 for unchecked), so nothing is sent back.
        binding.deviceSwitch.isChecked = value.STATE == 1

        // Any LIVE value other than 1 counts as offline.
        if (value.LIVE == 1) {
            binding.tvDeviceStatus.text = binding.root.context.getString(R.string.text_online)
            tintDrawable(binding.ivDevice, R.color.colorPrimary)
            setTextColorRes(binding.tvDeviceName, com.tuya.sdk.log.R.color.black)
            setTextColorRes(binding.tvDeviceStatus, com.tuya.sdk.log.R.color.black)
            ViewCompat.setBackgroundTintList(
                binding.tvDeviceStatus,
                ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, com.tuya.sdk.log.R.color.black))
            )
        } else {
            binding.tvDeviceStatus.text = binding.root.context.getString(R.string.text_offline)
            tintDrawable(binding.ivDevice, R.color.grey_500)
            setTextColorRes(binding.tvDeviceName, R.color.grey_500)
            setTextColorRes(binding.tvDeviceStatus, R.color.grey_500)
            // Clears the black tint that an earlier online binding may have left on this reused
            // view.
            ViewCompat.setBackgroundTintList(binding.tvDeviceStatus, null)
        }
    }


    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Forwards only changes that differ from the bound STATE. For example, with STATE 0,
        // checking the box gives 1, and since 1 != 0, onSwitchChanged(position, true) is called.
        if (device.STATE != (if (isChecked) 1 else 0)) {
            onItemSwitchListener.onSwitchChanged(bindingAdapterPosition, isChecked)
        }
    }

    override fun onClick(v: View) {
        onItemSwitchListener.onSwitchOff(bindingAdapterPosition)
    }

    companion object {

        // Invoked by the item's long-click listener.
        fun notifyLongClick(holder: SwitchDeviceViewHolder) {
            holder.onItemSwitchListener.onSwitchOn(holder.bindingAdapterPosition)
        }
    }
}
