/*
 * Runs a completion step on one of several screens, chosen by the integer kind given at
 * construction, and casts the untyped target only when run is called. Its numbering differs from
 * ActionConsumer: here kind 2 means DeviceFragment, not FeedbackCreateActivity, and every later
 * kind is shifted up by one.
 */
package com.landalin.axiata.iotapp.addDevice.configuration.step_moko_switch

import android.view.View
import com.landalin.axiata.iotapp.calibration.CalibrationAlmostDone
import com.landalin.axiata.iotapp.device_list.DeviceFragment
import com.landalin.axiata.iotapp.feedback.FeedbackCreateActivity
import com.landalin.axiata.iotapp.gasSniffer.SnifferStatusActivity
import com.landalin.axiata.iotapp.geofence.geofencelist.GeoFenceListActivity
import com.landalin.axiata.iotapp.lead.LeadCreateActivity
import com.landalin.axiata.iotapp.login.login_with_otp.LoginWithOTPActivity
import com.landalin.axiata.iotapp.notifications.notification_list.NotificationListActivity

// Runs the action selected by kind against the given target.
class ActionRunnable(t: Any, i: Int) : io.reactivex.functions.Action {
  val target: Any
  val kind: Int
  override fun run() {
    // Kinds 0 to 7 each pick one screen; any other value goes to NotificationListActivity, and a
    // target of the wrong type throws ClassCastException.
    when (kind) {
      0 -> SwitchConfigurationStepFragment.resetConfiguringFlag(target as SwitchConfigurationStepFragment)
      1 -> CalibrationAlmostDone.onRequestFinished(target as CalibrationAlmostDone)
      2 -> DeviceFragment.onRequestFinished(target as DeviceFragment)
      3 -> FeedbackCreateActivity.onRequestFinished(target as FeedbackCreateActivity)
      4 -> SnifferStatusActivity.onRequestFinished(target as SnifferStatusActivity)
      5 -> GeoFenceListActivity.onRequestFinished(target as GeoFenceListActivity)
      // For the lead screen the progress bar is hidden directly rather than through a static
      // handler.
      6 -> {
        (target as LeadCreateActivity)
          .getBinding().progressBar.setVisibility(View.GONE)
      }
      7 -> LoginWithOTPActivity.onRequestFinished(target as LoginWithOTPActivity)
      else -> NotificationListActivity.onRequestFinished(target as NotificationListActivity)
    }
  }

  init {
    target = t
    kind = i
  }
}
