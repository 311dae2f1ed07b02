package com.landalin.axiata.iotapp.calibration

import android.view.View
import com.landalin.axiata.iotapp.braneDor.fragments.BraneDorAnalyticsFragment
import com.landalin.axiata.iotapp.trackerDevice.TrackerInfoDialog

/**
 * One click listener for several screens; type picks the screen target is cast to:
 * 6 -> BraneDorAnalyticsFragment (export the PDF), 7 -> TrackerInfoDialog (save the name).
 */
class ClickHandler(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            6 -> BraneDorAnalyticsFragment.checkStoragePermission(target as BraneDorAnalyticsFragment)
            7 -> (target as TrackerInfoDialog).saveTrackerInfo()
        }
    }
}
