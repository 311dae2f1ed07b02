/*
 * Handles the tap that leaves the notification tip dialog: it opens NotificationListActivity,
 * stores the "notification_tip_dont_show" flag when the checkbox is ticked, and then closes the
 * dialog.
 */
package com.landalin.axiata.iotapp.landing_page

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import com.landalin.axiata.iotapp.notifications.notification_list.NotificationListActivity

class NotificationTipClickListener(
    val activity: HomeActivity,
    val dontShowCheckBox: CheckBox,
    val dialog: Dialog
): View.OnClickListener {
    override fun onClick(view: View?) {
        activity.apply {
            startActivity(
                Intent(
                    this,
                    NotificationListActivity::class.java
                )
            )
            // Only ever sets the flag to true; leaving the box unticked keeps whatever was stored
            // before.
            if (dontShowCheckBox.isChecked) {
                appComponent.sharedPreferences()
                    .edit()
                    .putBoolean(
                        "notification_tip_dont_show",
                        true
                    )
                    .apply()
            }
            dialog.dismiss()
        }
    }
}
