package com.landalin.axiata.iotapp.landing_page.home

import android.content.Intent
import android.net.Uri
import android.view.View
import com.landalin.axiata.iotapp.feedback.FeedbackCreateActivity
import com.landalin.axiata.iotapp.landing_page.more.MoreFragment
import com.landalin.axiata.iotapp.landing_page.more.PersonalInfoDialog
import com.landalin.axiata.iotapp.trackerDevice.TrackerDateTimePickerDialog

// Shared click listener; the type selects which target handles the click
class MenuClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(p0: View?) {


        // The target must match the type: 0 HomeFragment, 1 MoreFragment, 2 PersonalInfoDialog, 6
        // TrackerDateTimePickerDialog; any other type does nothing.
        when (type) {

            // ACTION_VIEW hands the address to another app; startActivity throws
            // ActivityNotFoundException if no installed app can handle it.
            0 -> (target as HomeFragment).startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://apps.apple.com/us/app/example-camera/id1000000000")
                )
            )
            1 -> (target as MoreFragment).startActivity(
                Intent(
                    target.context, FeedbackCreateActivity::class.java
                )
            )
            2 -> (target as PersonalInfoDialog).dismiss()
            6 -> (target as TrackerDateTimePickerDialog).openStartTimePicker()
        }

    }
}
