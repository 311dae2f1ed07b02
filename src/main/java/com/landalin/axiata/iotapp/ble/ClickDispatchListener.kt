/*
 * Serves as one click listener for several screens, with route choosing the action. target is cast
 * to the class that belongs to the route, so a mismatched pair throws ClassCastException on click.
 * Route 0 goes back in the device details screen. Route 1 opens the notification list. Route 4
 * opens a date picker set to today. Any other route does nothing.
 */
package com.landalin.axiata.iotapp.ble

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
import android.view.View
import com.landalin.axiata.iotapp.landing_page.HomeActivity
import com.landalin.axiata.iotapp.landing_page.home.HomeFragment
import com.landalin.axiata.iotapp.notifications.notification_list.NotificationListActivity
import com.landalin.axiata.iotapp.trackerDevice.OtpVerificationBottomSheetDialog
import com.landalin.axiata.iotapp.trackerDevice.TrackerDateDialogListener
import com.landalin.axiata.iotapp.trackerDevice.TrackerDateTimeDialog
import com.landalin.axiata.iotapp.trackerDevice.TrackerProfileFragment
import java.util.Calendar

class ClickDispatchListener(
    val target: Any,
    val route: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (route) {
            // Back button in BLEDeviceDetailsActivity
            0 -> (target as BLEDeviceDetailsActivity).onBackPressed()

            // Notification Icon in landing_page (HomeActivity)
            1 -> (target as HomeActivity).let {
                it.startActivity(Intent(it, NotificationListActivity::class.java))
            }

            // Date selection in TrackerDateTimeDialog, starting at today's date
            4 -> {
                val dialogTarget = target as TrackerDateTimeDialog
                // The calendar holds the current date in the default time zone. Calendar.MONTH is
                // zero-based, which is what DatePickerDialog expects.
                val calendar = Calendar.getInstance()
                val year = calendar.get(Calendar.YEAR)
                val month = calendar.get(Calendar.MONTH)
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                val context = dialogTarget.context
                // The context is null while the dialog is not attached, and then no picker is
                // shown.
                if (context != null) {
                    val dialog: Dialog = DatePickerDialog(context, TrackerDateDialogListener(dialogTarget), year, month, day)
                    // Back presses and outside touches do not close the picker.
                    dialog.setCancelable(false)
                    dialog.show()
                }
            }
        }
    }
}
