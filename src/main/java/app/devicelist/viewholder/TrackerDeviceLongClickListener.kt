package app.devicelist.viewholder

import android.view.View

/** A long click on a tracker row is reported as onSwitchOn. */
class TrackerDeviceLongClickListener(private val holder: TrackerDeviceViewHolder) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        TrackerDeviceViewHolder.notifyLongClick(holder)
        return true
    }
}
