/*
 * Shows one tracker device as a list row and routes its touches either to adapter callbacks or to
 * a settings menu. bind stores the Device in mDevice and sets the icon, name and online styling.
 * The SOS menu item reads mDevice again when it opens TrackerSOSActivity. Taps on the row and on
 * the settings icon share onClick, which tells them apart by view id. A long press goes through
 * TrackerDeviceLongClickListener, and notifyLongClick forwards it to onSwitchOn.
 */
package app.devicelist.viewholder

import android.content.Intent
import android.content.res.ColorStateList
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.adapters.TintedViewHolder
import app.binding.TrackerItemBinding
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.device_list.DeviceListAdapter
import com.landalin.axiata.iotapp.enums.DeviceCategory
import com.landalin.axiata.iotapp.getDeviceIconRes
import com.landalin.axiata.iotapp.model.user_devices.Device
import com.landalin.axiata.iotapp.trackerSOS.TrackerSOSActivity

class TrackerDeviceViewHolder(
    private val binding: TrackerItemBinding,
    private val onItemSwitchListener: DeviceListAdapter.OnItemSwitchListener
) : TintedViewHolder(binding.root), View.OnClickListener, PopupMenu.OnMenuItemClickListener {

    /**
     * Holds the last bound device. Choosing the SOS item before any bind would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var mDevice: Device

    init {
        binding.root.setOnClickListener(this)
        // The root and the settings icon share this holder as their click listener, so onClick has
        // to branch on the view's id.
        binding.settingsIcon.setOnClickListener(this)
        binding.root.setOnLongClickListener(TrackerDeviceLongClickListener(this))
    }

    fun bind(value: Device) {
        mDevice = value

        // The first matching category wins. Seven tracker categories have their own icons, and any
        // other category shows ic_location.
        when {
            value.CATEGORY == DeviceCategory.INTELLIGENT_ID_CARD.category -> {
                binding.ivTracker.setImageResource(DeviceCategory.INTELLIGENT_ID_CARD.getDeviceIconRes())
            }

            value.CATEGORY == DeviceCategory.INTELLIGENT_TRACKER_LITE.category -> {
                binding.ivTracker.setImageResource(DeviceCategory.INTELLIGENT_TRACKER_LITE.getDeviceIconRes())
            }

            value.CATEGORY == DeviceCategory.INTELLIGENT_VEHICLE_TRACKER.category -> {
                binding.ivTracker.setImageResource(DeviceCategory.INTELLIGENT_VEHICLE_TRACKER.getDeviceIconRes())
            }

            value.CATEGORY == DeviceCategory.INTELLIGENT_BIKE_TRACKER.category -> {
                binding.ivTracker.setImageResource(DeviceCategory.INTELLIGENT_BIKE_TRACKER.getDeviceIconRes())
            }

            value.CATEGORY == DeviceCategory.INTELLIGENT_E_VTS_VOICE.category -> {
                binding.ivTracker.setImageResource(DeviceCategory.INTELLIGENT_E_VTS_VOICE.getDeviceIconRes())
            }

            value.CATEGORY == DeviceCategory.INTELLIGENT_E_VTS_STANDARD.category -> {
                binding.ivTracker.setImageResource(DeviceCategory.INTELLIGENT_E_VTS_STANDARD.getDeviceIconRes())
            }

            value.CATEGORY == DeviceCategory.INTELLIGENT_BIKE_TRACKER_ADVANCED.category -> {
                binding.ivTracker.setImageResource(DeviceCategory.INTELLIGENT_BIKE_TRACKER_ADVANCED.getDeviceIconRes())
            }

            else -> binding.ivTracker.setImageResource(R.drawable.ic_location)
        }

        binding.tvTrackerName.text = value.DEVICE_NAME

        // LIVE 1 gives black text, a colorPrimary icon and a black status background. Any other
        // value greys everything out.
        if (value.LIVE == 1) {
            binding.tvTrackerStatus.text = binding.root.context.getString(R.string.text_online)
            tintDrawable(binding.ivTracker, R.color.colorPrimary)
            setTextColorRes(binding.tvTrackerName, com.tuya.sdk.log.R.color.black)
            setTextColorRes(binding.tvTrackerStatus, com.tuya.sdk.log.R.color.black)
            ViewCompat.setBackgroundTintList(
                binding.tvTrackerStatus,
                ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, com.tuya.sdk.log.R.color.black))
            )
        } else {
            binding.tvTrackerStatus.text = binding.root.context.getString(R.string.text_offline)
            tintDrawable(binding.ivTracker, R.color.grey_500)
            setTextColorRes(binding.tvTrackerName, R.color.grey_500)
            setTextColorRes(binding.tvTrackerStatus, R.color.grey_500)
            // Removes the black background tint that a previous online binding may have left on
            // this reused row.
            ViewCompat.setBackgroundTintList(binding.tvTrackerStatus, null)
        }
    }


    override fun onClick(v: View?) {
        // Only a view with id R.id.ivSettings opens the popup. Any other view, or a null view,
        // counts as a row tap and calls onSwitchOff.
        if (v != null && v.id == R.id.ivSettings) {
            // The popup is anchored to the tapped view and reports the chosen item to
            // onMenuItemClick on this holder.
            val menu = PopupMenu(v.context, v)
            menu.setOnMenuItemClickListener(this)
            menu.inflate(R.menu.menu_tracker_settings)
            menu.show()
        } else {
            onItemSwitchListener.onSwitchOff(bindingAdapterPosition)
        }
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {

        // Returning true marks the click as handled. A null item or an unknown id returns false.
        return when (item?.itemId) {

            // Basic configuration is consumed without any action.
            R.id.action_basic_configuration -> true

            R.id.action_sos_configuration -> {
                binding.root.context.startActivity(Intent(binding.root.context, TrackerSOSActivity::class.java).apply {
                    // Passes the bound device under the key arg_tracker. This putExtra call
                    // compiles only if Device is Parcelable or Serializable.
                    putExtra("arg_tracker", mDevice)
                })
                true
            }

            else -> false
        }
    }

    companion object {

        // Invoked by the item's long-click listener.
        fun notifyLongClick(holder: TrackerDeviceViewHolder) {
            // Sends the holder's current bindingAdapterPosition, which is RecyclerView.NO_POSITION
            // (-1) if the holder is no longer bound.
            holder.onItemSwitchListener.onSwitchOn(holder.bindingAdapterPosition)
        }
    }
}
