/*
 * Serves as one click listener for several screens, choosing the action by kind and casting host
 * to the type that action needs, so a host that does not match its kind throws ClassCastException
 * on click. Kinds 1 and 4 to 6 hand off to the host class's static onButtonClick, 0 cancels the
 * add-switch sheet, 2 opens a dialog and 3 opens registration. Any other kind is treated as the
 * SOS screen.
 */
package com.landalin.axiata.iotapp.addDevice

import android.content.Intent
import android.app.AlertDialog
import android.view.View
import android.widget.Button
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.addDevice.configuration.step_permission.PermissionStepFragment
import com.landalin.axiata.iotapp.calibration.CalibrationAlmostDone
import com.landalin.axiata.iotapp.calibration.ClickHandler
import com.landalin.axiata.iotapp.login.login_with_otp.LoginWithOTPActivity
import com.landalin.axiata.iotapp.login.registration.RegistrationActivity
import com.landalin.axiata.iotapp.moko_switch.board_details.MokoSwitchDetailsActivity
import com.landalin.axiata.iotapp.moko_switch.board_details.SwitchSchedulerActivity
import com.landalin.axiata.iotapp.trackerDevice.TrackerProfileFragment
import com.landalin.axiata.iotapp.trackerSOS.TrackerSOSActivity

class DeviceClickHandler(
    val host: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> { (host as AddNGangDeviceSheet).addNGangListener.onCancel() }
            1 -> PermissionStepFragment.onButtonClick(host as PermissionStepFragment)
            2 -> {
                // Shows the calibration FAQ dialog; its button dismisses it.
                val activity = host as CalibrationAlmostDone
                val builder = AlertDialog.Builder(activity)
                val dialogView = activity.layoutInflater.inflate(R.layout.layout_calibration_faq_dialog, null)
                builder.setView(dialogView)
                // The dialog is created before its button is wired so that ClickHandler can be
                // given it.
                val dialog = builder.create()
                (dialogView.findViewById<View>(R.id.calibCompleteButton) as Button)
                    .setOnClickListener(ClickHandler(dialog, 0))
                dialog.show()
            }
            3 -> {
                val activity = host as LoginWithOTPActivity
                // The login activity is not finished here, so it stays below registration.
                activity.startActivity(Intent(activity, RegistrationActivity::class.java))
            }
            4 -> MokoSwitchDetailsActivity.onButtonClick(host as MokoSwitchDetailsActivity)
            5 -> SwitchSchedulerActivity.onButtonClick(host as SwitchSchedulerActivity)
            6 -> TrackerProfileFragment.onButtonClick(host as TrackerProfileFragment)
            else -> { TrackerSOSActivity.onButtonClick(host as TrackerSOSActivity) }
        }
    }
}
