/*
 * Maps an integer type to one click action on an untyped target. It opens an external web page
 * from the about screen, dismisses a verification bottom sheet, or submits a date-time dialog.
 */
package com.landalin.axiata.iotapp.ble.fragments

import android.content.Intent
import android.net.Uri
import android.view.View
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.landing_page.home.HomeFragment
import com.landalin.axiata.iotapp.landing_page.more.AboutUSActivity
import com.landalin.axiata.iotapp.showShortToast
import com.landalin.axiata.iotapp.trackerDevice.OtpVerificationBottomSheetDialog
import com.landalin.axiata.iotapp.trackerDevice.TrackerDateTimeDialog
import com.landalin.axiata.iotapp.trackerDevice.TrackerProfileFragment
import com.landalin.axiata.iotapp.trackerDevice.TrackerSpeedHistoryFragmentV2

class NavigationClickListener (
    val target: Any, val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type){
            2 -> {
                val activity = target as AboutUSActivity
                // If no activity can handle the VIEW intent, startActivity throws; the error is
                // printed and the user sees a short toast instead of a crash.
                try {
                    val intent = Intent("android.intent.action.VIEW")
                    intent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.landalin.axiata.iotapp")
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    showShortToast(activity.getString(R.string.error_occured_please_try_later))
                }
            }
            // Types other than 2, 3 and 4 do nothing.
            3 -> (target as OtpVerificationBottomSheetDialog).dismiss()
            4 -> (target as TrackerDateTimeDialog).submit()
        }
    }
}
