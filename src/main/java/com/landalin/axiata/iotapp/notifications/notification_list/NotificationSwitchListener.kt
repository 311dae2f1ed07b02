/*
 * Mirrors a switch's state in its label and saves it as the pref_key_is_notif_on boolean in the
 * activity's app component preferences.
 */
package com.landalin.axiata.iotapp.notifications.notification_list

import android.widget.CompoundButton

class NotificationSwitchListener(
    val activity: NotificationListActivity
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val pref = activity.appComponent.sharedPreferences()
        if (isChecked) {
            button.text = "ON"
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            pref.edit().putBoolean("pref_key_is_notif_on", true)
                .apply()
        } else {
            button.text = "OFF"
            pref.edit().putBoolean("pref_key_is_notif_on", false)
                .apply()
        }
    }
}
