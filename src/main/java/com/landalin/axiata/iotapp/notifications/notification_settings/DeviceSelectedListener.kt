/*
 * Stores the device picked in a spinner on the activity and has the activity load that device's
 * notification settings.
 */
package com.landalin.axiata.iotapp.notifications.notification_settings

import android.view.View
import android.widget.AdapterView

class DeviceSelectedListener(private val activity: NotificationSettingsActivity) : AdapterView.OnItemSelectedListener {
    override fun onNothingSelected(parent: AdapterView<*>?) {}

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Position 0 is skipped, so picking the first entry leaves selectedDevice unchanged and
        // loads nothing.
        if (position > 0) {
            val adapter = parent?.adapter
            val item = adapter?.getItem(position)
            activity.selectedDevice = item.toString()

            if (activity.selectedDevice.isNotEmpty()) {
                activity.getNotification()
            }
        }
    }
}
