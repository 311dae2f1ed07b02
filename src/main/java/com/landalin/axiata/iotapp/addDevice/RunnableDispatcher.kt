/*
 * Adapts a completion callback into an RxJava Action that acts on the object in fragment, chosen
 * by type. Type 1 hides the loader on a FeedbackCreateActivity.
 */
package com.landalin.axiata.iotapp.addDevice

import com.landalin.axiata.iotapp.feedback.FeedbackCreateActivity
import com.landalin.axiata.iotapp.service.SnifferAlarmService
import com.landalin.axiata.iotapp.logInfo

import io.reactivex.functions.Action

class RunnableDispatcher(val fragment: Any,
    val type: Int
) : Action{
    override fun run() {
        when (type) {
            1 -> {
                (fragment as FeedbackCreateActivity).run {
                    hideLoaderAfterProfile()
                }
            }
            else -> {
                (fragment as SnifferAlarmService).run {
                    // Any type other than 1 treats fragment as a SnifferAlarmService, which
                    // stops itself and then logs.
                    stopSelf()
                    // stopSelf only asks the service to stop, so this logging line still runs
                    // after it.
                    logInfo("Snoozed device successfully", "SnifferAlarmService")
                }
            }
        }
    }
}
