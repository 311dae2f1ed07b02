/*
 * Routes a result value to a static onRequestResult handler on one of several screens. The screen
 * is chosen by the integer kind given at construction. The same object also lets an expense screen
 * be refreshed. The target is stored untyped and cast only when a callback fires, so the caller
 * must pair each kind with a target of the matching type.
 */
package com.landalin.axiata.iotapp.addDevice.configuration.step_moko_switch

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.landalin.axiata.iotapp.calibration.CalibrationAlmostDone
import com.landalin.axiata.iotapp.feedback.FeedbackCreateActivity
import com.landalin.axiata.iotapp.gasSniffer.SnifferStatusActivity
import com.landalin.axiata.iotapp.geofence.geofencelist.GeoFenceListActivity
import com.landalin.axiata.iotapp.lead.LeadCreateActivity
import com.landalin.axiata.iotapp.login.login_with_otp.LoginWithOTPActivity
import com.landalin.axiata.iotapp.notifications.notification_list.NotificationListActivity
import com.landalin.axiata.iotapp.tracker_expenses.ExpenseManagementActivity

// Passes a received value to the handler selected by kind; also serves as a refresh listener.
class ActionConsumer(t: Any, i: Int) : io.reactivex.functions.Consumer<Any>,
  SwipeRefreshLayout.OnRefreshListener {
  /**
   * Held as Any; each branch below casts it to the type its kind expects, so a mismatched target
   * throws ClassCastException when the callback runs.
   */
  val target: Any
  val kind: Int
  /**
   * Ignores kind and always casts target to ExpenseManagementActivity.
   */
  override fun onRefresh() {
    (target as ExpenseManagementActivity).refreshData()
  }

  override fun accept(value: Any) {
    // Kinds 0 to 6 each pick one screen; any other value, negatives included, goes to
    // NotificationListActivity.
    when (kind) {
      0 -> SwitchConfigurationStepFragment.onRequestResult(target as SwitchConfigurationStepFragment, value)
      1 -> CalibrationAlmostDone.onRequestResult(target as CalibrationAlmostDone, value)
      2 -> FeedbackCreateActivity.onRequestResult(target as FeedbackCreateActivity, value)
      3 -> SnifferStatusActivity.onRequestResult(target as SnifferStatusActivity, value)
      4 -> GeoFenceListActivity.onRequestResult(target as GeoFenceListActivity, value)
      5 -> LeadCreateActivity.onRequestResult(target as LeadCreateActivity, value)
      6 -> LoginWithOTPActivity.onRequestResult(target as LoginWithOTPActivity, value)
      else -> NotificationListActivity.onRequestResult(target as NotificationListActivity, value)
    }
  }

  init {
    target = t
    kind = i
  }
}
