package app.devicelist.viewholder

import android.view.View

/** A long click on a switch row is reported as onSwitchOn. */
class SwitchDeviceLongClickListener(private val holder: SwitchDeviceViewHolder) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        SwitchDeviceViewHolder.notifyLongClick(holder)
        return true
    }
}
