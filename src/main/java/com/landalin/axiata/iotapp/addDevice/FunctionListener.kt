/*
 * Lets one lambda serve both as an RxJava Consumer and as a Play services OnSuccessListener.
 * accept and onSuccess both pass the value they receive straight to callback, so the same handler
 * can sit on an Rx stream or on a Task.
 */
package com.landalin.axiata.iotapp.addDevice

import io.reactivex.functions.Consumer
import com.google.android.gms.tasks.OnSuccessListener

class FunctionListener(
    val callback: (Any?) -> Unit,
    // 0 -> ConfigurationActivity, 2 -> FeedbackCreateActivity
    // 3 -> SearchDestinationActivity 4 -> MokoSwitchDetailsActivity
    // 5 -> MotionSensorManagerActivity, 6 -> NotificationListActivity, 7 -> SmokeDetectorActivityFragment
    // 8 -> TrackerProfileFragment, else -> TrackerProfileFragment
    // onSuccess is used by BLEMyDeviceFragment
    val type: Int
) : Consumer<Any?>, OnSuccessListener<Any?>{
    override fun accept(t: Any?) {
        // There is no branch for 1, but it falls to else, which makes the same call as every other
        // branch, so type never changes the outcome.
        when(type){
            0 -> {
                callback(t)
            }
            2 -> {
                callback(t)
            }
            3-> {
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
            else -> {
                callback(t)
            }
        }

    }

    override fun onSuccess(result: Any?) {
        callback(result)
    }

}
