/*
 * Dispatches a click by action: 0 goes back in BLEHome, 2 opens the speed limit dialog in
 * MoreFragment, and any other value, including 1, goes back in SmokeDetectorHome. target must
 * match the class cast for that action.
 */
package com.landalin.axiata.iotapp.ble

import android.view.View
import com.landalin.axiata.iotapp.ble.fragments.BLEMyDeviceFragment
import com.landalin.axiata.iotapp.landing_page.more.MoreFragment
import com.landalin.axiata.iotapp.braneDor.BraneDorHome
import com.landalin.axiata.iotapp.smokeDetector.SmokeDetectorHome

class MultiActionClickListener(
    val target: Any,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            // Back button in BLEHome
            0 -> (target as BLEHome).onBackPressed()

            2 -> (target as MoreFragment).showSpeedLimitDialog()

            // Back button in SmokeDetectorHome
            else -> (target as SmokeDetectorHome).onBackPressed()
        }
    }
}
