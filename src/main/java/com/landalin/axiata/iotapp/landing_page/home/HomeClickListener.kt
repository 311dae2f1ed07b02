package com.landalin.axiata.iotapp.landing_page.home

import android.view.View
import com.landalin.axiata.iotapp.braneDor.BraneDorDetails
import com.landalin.axiata.iotapp.trackerDevice.AdminNumberDialogFragment
import com.landalin.axiata.iotapp.trackerDevice.TrackerDateTimeDialog

// Shared click listener; the type selects which target handles the click
class HomeClickListener(private val target: Any, private val type: Int) : View.OnClickListener {

    override fun onClick(p0: View?) {
        // The target must match the type: 1 BraneDorDetails, 2
        // AdminNumberDialogFragment, anything else TrackerDateTimeDialog; a mismatch throws
        // ClassCastException.
        when (type) {
            1 -> (target as BraneDorDetails).onBackPressed()
            2 -> (target as AdminNumberDialogFragment).submitAdminNumber()
            else -> (target as TrackerDateTimeDialog).showFromTimePicker()
        }
    }
}
