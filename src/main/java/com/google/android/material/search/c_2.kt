package com.google.android.material.search

import androidx.core.app.f0

import com.landalin.axiata.iotapp.addDevice.QRScannerActivity
import com.landalin.axiata.iotapp.ble.fragments.BLEMyDeviceFragment
import com.landalin.axiata.iotapp.landing_page.more.AboutUSActivity
import com.landalin.axiata.iotapp.braneDor.BraneDorHome
import com.landalin.axiata.iotapp.trackerDevice.TrackerProfileFragment

/**
 * Dispatches a click to the handler chosen by action. Target must be the type that branch casts
 * to, or the click throws ClassCastException. Any action outside 0–5 goes to the else branch.
 */
class c_2(@JvmField val target: Any, @JvmField val action: Int) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        when (action) {
            0 -> SearchView.e(target as SearchView)
            1 -> QRScannerActivity.submitManualImei(target as QRScannerActivity)
            2 -> BLEMyDeviceFragment.showNameChangeDialog(target as BLEMyDeviceFragment)
            3 -> {
                val activity = target as AboutUSActivity
                // Any exception from the builder calls is printed and dropped, so this click never
                // crashes the activity.
                try {
                    val builder = f0(activity)
                    builder.d()
                    builder.a()
                    builder.c()
                    builder.e()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            4 -> BraneDorHome.powerOnAll(target as BraneDorHome)
            5 -> (target as android.app.AlertDialog).dismiss()
            else -> TrackerProfileFragment.openFeedbackScreen(target as TrackerProfileFragment)
        }
    }
}
