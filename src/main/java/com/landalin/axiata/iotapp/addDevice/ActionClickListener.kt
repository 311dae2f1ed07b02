package com.landalin.axiata.iotapp.addDevice

import android.view.View
import com.landalin.axiata.iotapp.notifications.notification_details.NotificationDetailsDialogActivity
import com.landalin.axiata.iotapp.trackerDevice.TrackerDateTimePickerDialog

class ActionClickListener(
    private val target: Any?,
    private val kind: Int,
) : View.OnClickListener {

    /**
     * The clicked view is ignored; only target and kind pick the action.
     */
    override fun onClick(view: android.view.View?) {
        // The target must match the type its kind expects. Otherwise the click throws
        // ClassCastException, or NullPointerException if the target is null. Other kinds do nothing.
        when (kind) {
            0 -> {
                (target as SwitchNameDialogFragment).submitNames()
            }
            2 -> {
                (target as NotificationDetailsDialogActivity).finish()
            }
            3 -> {
                (target as TrackerDateTimePickerDialog).onSaveClicked()
            }
        }
    }
}
