/*
 * Routes a view click to one action on a target chosen by an integer type code. The caller passes
 * a screen or dialog as an untyped target, and onClick casts it to the class that code expects
 * before dialling, going back or dismissing. Codes the when does not match do nothing on click.
 */
package com.landalin.axiata.iotapp.ble.fragments

import android.content.Intent
import android.net.Uri
import android.view.View
import com.landalin.axiata.iotapp.landing_page.more.AboutUSActivity
import com.landalin.axiata.iotapp.moko_switch.board_details.UpdateSchedulerActivity
import com.landalin.axiata.iotapp.braneDor.BraneDorHome
import com.landalin.axiata.iotapp.smokeDetector.SmokeDetectorDeviceDetails
import com.landalin.axiata.iotapp.trackerDevice.TrackerDateTimeDialog
import com.landalin.axiata.iotapp.trackerDevice.TrackerProfileFragment

/**
 * target must be an instance of the class that type selects, or the cast throws ClassCastException
 * when the view is clicked.
 */
class ActionClickListener (
    val target: Any, val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when(type){
            1-> {
                val activity = target as AboutUSActivity
                // Starting the dial intent can throw, for example when no app handles it; the
                // exception is printed and the click has no further effect.
                try {
                    activity.startActivity(Intent("android.intent.action.DIAL",
                        Uri.fromParts("tel", "+10000000000", null)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            3-> (target as BraneDorHome).onBackPressed()
            4-> (target as SmokeDetectorDeviceDetails).onBackPressed()
            5-> (target as TrackerDateTimeDialog).dismiss()
        }
    }

}
