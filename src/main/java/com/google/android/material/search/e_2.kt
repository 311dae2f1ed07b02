/*
 * Lets one listener class serve several screens: the action code fixed at construction picks the
 * handler, and the target is cast only when the click arrives, so a wrong target and action
 * pairing fails at click time, not at creation.
 */
package com.google.android.material.search

import android.content.Intent
import android.net.Uri

import androidx.fragment.app.Fragment

import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.addDevice.configuration.step_permission.DataUsageSettingsClickListener
import com.landalin.axiata.iotapp.landing_page.more.MoreDialogClickListener
import com.landalin.axiata.iotapp.landing_page.more.MoreFragment
import com.landalin.axiata.iotapp.braneDor.UpdateSocketSchedule
import com.landalin.axiata.iotapp.trackerDevice.SpeedLimitDialog
import com.landalin.axiata.iotapp.trackerDevice.TrackerProfileFragment

import java.util.Objects

/**
 * Dispatches a click to the handler chosen by action. Target must be the type that branch casts
 * to, or the click throws ClassCastException. Any action but 3, 4, 6 and 8 is handled as a
 * TrackerProfileFragment.
 */
class e_2(@JvmField val target: Any, @JvmField val action: Int) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        when (action) {
            // The dialog only asks; the positive button passes the fragment and code 1 to
            // DataUsageSettingsClickListener, and cancel uses the shared MoreDialogClickListener
            // instance.
            3 -> {
                val fragment: Fragment = target as MoreFragment
                val builder = androidx.appcompat.app.AlertDialog.Builder(fragment.requireContext())
                builder.setTitle("Account Delete in Process")
                builder.setMessage("If you change your mind to active again\nthen call us: 0100000000 within 15\ndays. Otherwise it will delete\nparmanently")
                builder.setPositiveButton(R.string.yes_alert, DataUsageSettingsClickListener(fragment, 1))
                builder.setNegativeButton(R.string.cancel, MoreDialogClickListener.instance)
                builder.show()
            }
            4 -> (target as com.landalin.axiata.iotapp.notifications.notification_settings.NotificationSettingsActivity).onBackPressed()
            6 -> (target as UpdateSocketSchedule).onBackPressed()
            8 -> (target as SpeedLimitDialog).onConfirmClicked()
            else -> {
                val fragment = target as TrackerProfileFragment
                Objects.requireNonNull(fragment)
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                val dialIntent = Intent(Intent.ACTION_DIAL)
                dialIntent.data = Uri.parse("tel:0100000000")
                fragment.startActivity(dialIntent)
            }
        }
    }
}
