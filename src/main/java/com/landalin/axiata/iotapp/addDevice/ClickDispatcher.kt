/*
 * Runs one of several screen actions on a click, chosen by kind, after casting target to the class
 * that kind expects; a target of another class throws ClassCastException. Kinds 0 to 5 each have a
 * fixed action, and every other value, negatives included, goes to the tracker SOS screen.
 */
package com.landalin.axiata.iotapp.addDevice

import android.content.Intent
import android.view.View
import com.landalin.axiata.iotapp.addDevice.configuration.step_moko_switch.SwitchConfigurationStepFragment
import com.landalin.axiata.iotapp.calibration.CalibrationAlmostDone
import com.landalin.axiata.iotapp.lead.LeadCreateActivity
import com.landalin.axiata.iotapp.login.login_with_otp.LoginWithOTPActivity
import com.landalin.axiata.iotapp.notifications.notification_list.NotificationListActivity
import com.landalin.axiata.iotapp.notifications.notification_settings.NotificationSettingsActivity
import com.landalin.axiata.iotapp.trackerSOS.TrackerSOSActivity

// Click handler shared by several screens; kind selects the action run on target.
class ClickDispatcher(

    val target: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> (target as AddDeviceBottomSheet).addUpdateListener.onDismiss()
            1 -> SwitchConfigurationStepFragment.retryWifiCheck(target as SwitchConfigurationStepFragment)
            2 -> CalibrationAlmostDone.showFailedDetails(target as CalibrationAlmostDone)
            3 -> LeadCreateActivity.submitLead(target as LeadCreateActivity)
            4 -> {
                (target as LoginWithOTPActivity).request_otp()
                // v is forced non-null only here, so a null view throws after the OTP request has
                // already been made.
                v!!.visibility = View.GONE
            }
            5 -> {
                val me = target as NotificationListActivity
                me.startActivity(Intent(me, NotificationSettingsActivity::class.java))
            }
            else -> TrackerSOSActivity.onSlot3Clicked(target as TrackerSOSActivity)
        }
    }
}
