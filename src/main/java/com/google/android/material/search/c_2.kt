package com.google.android.material.search

import androidx.core.app.ShareCompat

import com.landalin.axiata.iotapp.addDevice.QRScannerActivity
import com.landalin.axiata.iotapp.landing_page.more.AboutUSActivity

/**
 * Dispatches a click to the handler chosen by action. Target must be the type that branch casts
 * to, or the click throws ClassCastException. Any other action does nothing.
 */
class c_2(@JvmField val target: Any, @JvmField val action: Int) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        when (action) {
            1 -> QRScannerActivity.submitManualImei(target as QRScannerActivity)
            3 -> {
                val activity = target as AboutUSActivity
                // Any exception from the builder calls is printed and dropped, so this click never
                // crashes the activity.
                try {
                    val builder = ShareCompat.IntentBuilder(activity)
                    builder.setType("message/rfc822")
                    builder.startChooser()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            5 -> (target as android.app.AlertDialog).dismiss()
        }
    }
}
