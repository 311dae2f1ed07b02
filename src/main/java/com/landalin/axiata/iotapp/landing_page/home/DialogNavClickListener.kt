package com.landalin.axiata.iotapp.landing_page.home

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import com.landalin.axiata.iotapp.landing_page.more.MoreFragment
import com.landalin.axiata.iotapp.serviceRequest.ServiceRequestActivity
import com.landalin.axiata.iotapp.trackerDevice.TrackerDateTimePickerDialog

// Shared click listener; the type selects which target handles the click
class DialogNavClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(p0: View?) {
        // The target must match the type: 0 AlertDialog, 1 MoreFragment, 4
        // TrackerDateTimePickerDialog; any other type does nothing.
        when (type) {
            0 -> (target as AlertDialog).dismiss()
            // After the cast, target is smart-cast, so its context builds the Intent.
            1 -> (target as MoreFragment).startActivity(
                Intent(
                    target.context, ServiceRequestActivity::class.java
                )
            )
            4 -> (target as TrackerDateTimePickerDialog).openEndTimePicker()
        }
    }
}
