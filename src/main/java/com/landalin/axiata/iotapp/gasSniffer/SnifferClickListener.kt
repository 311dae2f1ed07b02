/*
 * Chooses what a click does from a kind code and acts on a target held as Any. Kinds 2 and 3 open
 * the phone dialer from a fragment, and kind 6 dismisses a SpeedLimitDialog.
 */
package com.landalin.axiata.iotapp.gasSniffer

import android.content.Intent
import android.net.Uri
import com.landalin.axiata.iotapp.geofence.addgeofence.GeoFenceCreateActivity
import com.landalin.axiata.iotapp.landing_page.home.HomeFragment
import com.landalin.axiata.iotapp.landing_page.more.MoreFragment
import com.landalin.axiata.iotapp.notifications.notification_settings.NotificationSettingsActivity
import com.landalin.axiata.iotapp.braneDor.UpdateSocketSchedule
import com.landalin.axiata.iotapp.trackerDevice.SpeedLimitDialog
import com.landalin.axiata.iotapp.trackerDevice.TrackerLocationHistoryFragmentV2
import com.landalin.axiata.iotapp.trackerDevice.TrackerProfileFragment
import com.landalin.axiata.iotapp.trackerSOS.AddSosNumberBottomSheet

class SnifferClickListener(
    val target: Any,
    val kind: Int
) : android.view.View.OnClickListener {

    override fun onClick(view: android.view.View) {
        when (kind) {
            // Kinds 2 and 3 build the same dial intent and differ only in the cast; a target of
            // the wrong type throws ClassCastException.
            2 -> {
                val fragment = target as HomeFragment
                // ACTION_DIAL only fills in the number in the dialer and places no call, so no
                // call permission is needed.
                val intent = Intent("android.intent.action.DIAL")
                intent.data = Uri.parse("tel:0100000000")
                fragment.startActivity(intent)
            }
            3 -> {
                val fragment = target as MoreFragment
                val intent = Intent("android.intent.action.DIAL")
                intent.data = Uri.parse("tel:0100000000")
                fragment.startActivity(intent)
            }
            // Any kind other than 2, 3 or 6 falls through, and the click does nothing.
            6 -> (target as SpeedLimitDialog).dismiss()
        }
    }
}
