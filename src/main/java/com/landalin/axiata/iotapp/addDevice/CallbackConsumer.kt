/*
 * Adapts a Kotlin lambda to the RxJava Consumer interface so it can be passed wherever a Consumer
 * is expected. Every value pushed to accept goes straight to callback, and type only labels the
 * caller without changing behavior.
 */
package com.landalin.axiata.iotapp.addDevice

import io.reactivex.functions.Consumer

class CallbackConsumer(
    val callback: (Any?) -> Unit,
    // 0 -> ConfigurationActivity, 1-> QRScannerActivity, 2 -> BleStepFragment
    // 3 -> LeadCreateActivity, 4 -> LoginWithOTPActivity, 5 -> SwitchSchedulerActivity,
    // 6 -> MotionSensorManagerActivity, 7 -> SnifferAlarmService, 8 -> ServiceRequestCreateActivity
    // 9 -> SocketScheduleHome, else -> TrackerSOSActivity
    val type: Int
) : Consumer<Any?>{
    override fun accept(t: Any?) {
        // Each branch, including else, makes the same call, so any Int for type, negative or out
        // of range, delivers t unchanged, null included.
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
            else -> {
                callback(t)
            }
        }

    }
}
