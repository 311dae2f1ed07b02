package com.landalin.axiata.iotapp.landing_page.home

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import com.landalin.axiata.iotapp.landing_page.more.MoreFragment
import com.landalin.axiata.iotapp.moko_switch.board_details.MokoSwitchDetailsActivity
import com.landalin.axiata.iotapp.serviceRequest.ServiceRequestActivity
import com.landalin.axiata.iotapp.braneDor.UpdateSocketSchedule
import com.landalin.axiata.iotapp.trackerDevice.TrackerDateTimePickerDialog
import com.landalin.axiata.iotapp.trackerDevice.TrackerProfileFragment

// Shared click listener; the type selects which target handles the click
class DialogNavClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(p0: View?) {
        // The target must match the type: 0 AlertDialog, 1 MoreFragment, 2
        // MokoSwitchDetailsActivity, 3 UpdateSocketSchedule, 4 TrackerDateTimePickerDialog,
        // anything else TrackerProfileFragment.
        when (type) {
            0 -> (target as AlertDialog).dismiss()
            // After the cast, target is smart-cast, so its context builds the Intent.
            1 -> (target as MoreFragment).startActivity(
                Intent(
                    target.context, ServiceRequestActivity::class.java
                )
            )
            2 -> (target as MokoSwitchDetailsActivity).toggleSwitch2()
            3 -> (target as UpdateSocketSchedule).submitUpdate()
            4 -> (target as TrackerDateTimePickerDialog).openEndTimePicker()
            else -> (target as TrackerProfileFragment).requestChargingLevel()
        }
    }
}
