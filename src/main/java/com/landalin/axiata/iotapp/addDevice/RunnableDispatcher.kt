package com.landalin.axiata.iotapp.addDevice

import com.landalin.axiata.iotapp.feedback.FeedbackCreateActivity
import com.landalin.axiata.iotapp.gasSniffer.SnifferHistoryActivity
import com.landalin.axiata.iotapp.landing_page.more.MoreFragment
import com.landalin.axiata.iotapp.moko_switch.board_details.MokoSwitchDetailsActivity
import com.landalin.axiata.iotapp.service.SnifferAlarmService
import com.landalin.axiata.iotapp.logInfo

import io.reactivex.functions.Action

/**
 * Runs one completion step chosen by type. fragment must be the class matching its branch, or the
 * cast throws ClassCastException.
 */
class RunnableDispatcher(val fragment: Any,
    val type: Int
) : Action{
    override fun run() {
        when (type) {
            0 -> {
                (fragment as ConfigurationActivity).run {
                    hideLoadingIndicator()
                }

            }
            1 -> {
                (fragment as FeedbackCreateActivity).run {
                    hideLoaderAfterProfile()
                }
            }
            2 -> {
                (fragment as SnifferHistoryActivity).run {
                    hideLoading()
                }
            }
            3 -> {
                (fragment as MoreFragment).run {
                    hideProgressBar()
                }
            }
            4 -> {
                (fragment as MokoSwitchDetailsActivity).run {
                    hideProgressAgain()
                }
            }
            else -> {
                (fragment as SnifferAlarmService).run {
                    // Any type other than 0 to 4 treats fragment as a SnifferAlarmService, which
                    // stops itself and then logs.
                    stopSelf()
                    logInfo("Snoozed device successfully", "SnifferAlarmService")
                }
            }
        }
    }
}
