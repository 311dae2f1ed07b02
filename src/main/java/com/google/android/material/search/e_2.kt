package com.google.android.material.search

import android.content.Intent
import android.net.Uri

import androidx.fragment.app.Fragment

import com.landalin.axiata.iotapp.addDevice.configuration.step_permission.DataUsageSettingsClickListener
import com.landalin.axiata.iotapp.gasSniffer.SnifferStatusActivity
import com.landalin.axiata.iotapp.geofence.addgeofence.GeoFenceCreateActivity
import com.landalin.axiata.iotapp.landing_page.more.MoreDialogClickListener
import com.landalin.axiata.iotapp.landing_page.more.MoreFragment
import com.landalin.axiata.iotapp.braneDor.SocketScheduleCreate
import com.landalin.axiata.iotapp.braneDor.UpdateSocketSchedule
import com.landalin.axiata.iotapp.braneDor.fragments.BraneDorMyDeviceFragment
import com.landalin.axiata.iotapp.trackerDevice.SpeedLimitDialog
import com.landalin.axiata.iotapp.trackerDevice.TrackerLocationHistoryFragmentV2
import com.landalin.axiata.iotapp.trackerDevice.TrackerProfileFragment

import java.util.Objects

/**
 * Dispatches a click to the handler chosen by action. Target must be the type that branch casts
 * to, or the click throws ClassCastException. Any action outside 0–9 is handled as a
 * TrackerProfileFragment.
 */
class e_2(@JvmField val target: Any, @JvmField val action: Int) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        when (action) {
            0 -> {
                val searchView = target as SearchView
                // The query field is emptied first, so l() always runs after the text is cleared.
                searchView.x.setText("")
                searchView.l()
            }
            1 -> SnifferStatusActivity.openHistory(target as SnifferStatusActivity)
            2 -> GeoFenceCreateActivity.startLocationUpdates(target as GeoFenceCreateActivity)
            3 -> {
                val fragment: Fragment = target as MoreFragment
                val builder = androidx.appcompat.app.c_2.a_2(fragment.requireContext())
                builder.p("Account Delete in Process")
                // The phone number in this message also appears in the dial intent of the else
                // branch. Keep the two in step.
                builder.h("If you change your mind to active again\nthen call us: 0100000000 within 15\ndays. Otherwise it will delete\nparmanently")
                builder.l(DataUsageSettingsClickListener(fragment, 1))
                builder.i(MoreDialogClickListener.INSTANCE)
                builder.s()
            }
            4 -> (target as com.landalin.axiata.iotapp.notifications.notification_settings.NotificationSettingsActivity).onBackPressed()
            5 -> SocketScheduleCreate.showTimePicker(target as SocketScheduleCreate)
            6 -> (target as UpdateSocketSchedule).onBackPressed()
            7 -> BraneDorMyDeviceFragment.retryFetchSocketData(target as BraneDorMyDeviceFragment)
            8 -> SpeedLimitDialog.onConfirmClicked(target as SpeedLimitDialog)
            9 -> TrackerLocationHistoryFragmentV2.onInfoPanelClicked(target as TrackerLocationHistoryFragmentV2)
            else -> {
                val fragment = target as TrackerProfileFragment
                Objects.requireNonNull(fragment)
                // ACTION_DIAL only opens the dialer with the number filled in. The user still
                // places the call, so no call permission is needed.
                val dialIntent = Intent(Intent.ACTION_DIAL)
                // The "tel:" scheme is what lets the dialer recognise the data as a phone number.
                dialIntent.data = Uri.parse("tel:0100000000")
                fragment.startActivity(dialIntent)
            }
        }
    }
}
