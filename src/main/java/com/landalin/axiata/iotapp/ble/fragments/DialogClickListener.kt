/*
 * Maps an integer type to one click action on an untyped target. The actions are opening the about
 * screen from a fragment, going back from a schedule screen, or leaving a smoke detector screen
 * for the home screen. The target is cast to the expected class only when the click happens.
 */
package com.landalin.axiata.iotapp.ble.fragments

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.landing_page.HomeActivity
import com.landalin.axiata.iotapp.landing_page.more.AboutUSActivity
import com.landalin.axiata.iotapp.landing_page.more.MoreFragment
import com.landalin.axiata.iotapp.login.registration.RegistrationActivity
import com.landalin.axiata.iotapp.braneDor.BraneDorHome
import com.landalin.axiata.iotapp.braneDor.SocketScheduleCreate
import com.landalin.axiata.iotapp.braneDor.fragments.BraneDorMyDeviceFragment
import com.landalin.axiata.iotapp.smokeDetector.SmokeDetectorHome
import com.landalin.axiata.iotapp.smokeDetector.deviceFragments.SmokeDetectorMyDeviceFragment
import com.landalin.axiata.iotapp.trackerDevice.TrackerLocationHistoryFragmentV2

class DialogClickListener(
    val target: Any, val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when(type){
            1-> {
                val fragment = target as MoreFragment
                fragment.startActivity(Intent(fragment.activity, AboutUSActivity::class.java))
            }
            4-> (target as SocketScheduleCreate).onBackPressed()
            6-> {
                val activity = target as SmokeDetectorHome
                val intent = Intent(activity, HomeActivity::class.java)
                // FLAG_ACTIVITY_CLEAR_TOP reuses an existing home activity in the back stack and
                // closes the activities above it; finish then also removes this screen.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                activity.startActivity(intent)
                activity.finish()
            }
        }
    }
}
