package com.landalin.axiata.iotapp.landing_page.home

import android.content.Intent
import android.view.View
import com.landalin.axiata.iotapp.serviceRequest.ServiceRequestActivity
import com.landalin.axiata.iotapp.serviceRequestCreate.ServiceRequestCreateActivity
import com.landalin.axiata.iotapp.trackerDevice.AdminNumberDialogFragment
import com.landalin.axiata.iotapp.trackerDevice.TrackerDateTimeDialog

// Shared click listener; the type selects which target handles the click
class HomeItemClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(p0: View?) {
        // The target must match the type: 1 ServiceRequestActivity, 2
        // AdminNumberDialogFragment, anything else TrackerDateTimeDialog; a mismatch throws
        // ClassCastException.
        when (type) {
            // The activity itself is the Context for the Intent.
            1 -> (target as ServiceRequestActivity).startActivity(
                Intent(
                    target,
                    ServiceRequestCreateActivity::class.java
                )
            )
            2 -> (target as AdminNumberDialogFragment).dismiss()
            else -> (target as TrackerDateTimeDialog).showToTimePicker()
        }
    }

}
