/*
 * Wraps a lambda as an RxJava Consumer so that code expecting a Consumer can pass values on to it.
 * accept hands each value, null included, to callback unchanged.
 */
package com.landalin.axiata.iotapp.addDevice

import io.reactivex.functions.Consumer

class FunctionConsumer(
    val callback: (Any?) -> Unit,
    // 0 -> ConfigurationActivity, 1 -> SwitchConfigurationStepFragment, 2 -> CalibrationAlmostDone,
    // 3 -> DeviceFragment 4 -> FeedbackCreateActivity 5 -> SnifferStatusActivity
    // 6 -> GeoFenceListActivity  7 -> LeadCreateActivity 8 -> LoginWithOTPActivity
    // 9 -> ManageDeviceActivity 10 -> MokoSwitchDetailsActivity 11 -> SwitchSchedulerActivity
    // 12 -> NotificationListActivity 13 -> ServiceRequestCreateActivity 14 -> TrackerLocationHistoryFragmentV2
    // 15 -> TrackerSOSActivity else -> ExpenseManagementActivity
    val type: Int
) : Consumer<Any?>{
    /**
     * accept does no scheduling of its own, so callback runs on whatever thread the source emits
     * on.
     */
    override fun accept(t: Any?) {
        // All sixteen numbered branches and else make the same call, so the value of type, in
        // range or not, never changes what happens; it only records which caller built the
        // consumer.
        when(type){
            0 -> {
                callback(t)
            }
            1 -> {
                callback(t)
            }
            2 -> {
                callback(t)
            }
            3 -> {
                callback(t)
            }
            4 -> {
                callback(t)
            }
            5 -> {
                callback(t)
            }
            6 -> {
                callback(t)
            }
            7 -> {
                callback(t)
            }
            8 -> {
                callback(t)
            }
            9 -> {
                callback(t)
            }
            10 -> {
                callback(t)
            }
            11 -> {
                callback(t)
            }
            12 -> {
                callback(t)
            }
            13 -> {
                callback(t)
            }
            14 -> {
                callback(t)
            }
            15 -> {
                callback(t)
            }
            else -> {
                callback(t)
            }
        }

    }
}
