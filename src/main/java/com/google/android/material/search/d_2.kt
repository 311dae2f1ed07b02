package com.google.android.material.search

import androidx.fragment.app.Fragment

import com.landalin.axiata.iotapp.addDevice.QRScannerActivity
import com.landalin.axiata.iotapp.addDevice.configuration.step_permission.PermissionDialogClickListener
import com.landalin.axiata.iotapp.geofence.addgeofence.GeoFenceCreateActivity
import com.landalin.axiata.iotapp.landing_page.more.MoreDialogClickListener
import com.landalin.axiata.iotapp.landing_page.more.MoreFragment
import com.landalin.axiata.iotapp.login.registration.RegistrationActivity
import com.landalin.axiata.iotapp.payment.PayBillActivity
import com.landalin.axiata.iotapp.braneDor.SocketScheduleCreate
import com.landalin.axiata.iotapp.braneDor.fragments.BraneDorMyDeviceFragment
import com.landalin.axiata.iotapp.smokeDetector.deviceFragments.SmokeDetectorMyDeviceFragment
import com.landalin.axiata.iotapp.trackerDevice.TrackerLocationHistoryFragmentV2
import com.landalin.axiata.iotapp.trackerDevice.TrackerProfileFragment
import com.tuya.sdk.log.R

/**
 * Dispatches a click to the handler chosen by action. Target must be the type that branch casts
 * to, or the click throws ClassCastException. Any action outside 0–9 is handled as a
 * TrackerProfileFragment.
 */
class d_2(@JvmField val target: Any, @JvmField val action: Int) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        when (action) {
            0 -> SearchView.b(target as SearchView)
            1 -> QRScannerActivity.resumeScanning(target as QRScannerActivity)
            2 -> GeoFenceCreateActivity.requestLocationPermissions(target as GeoFenceCreateActivity)
            3 -> {
                // requireContext() throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                val fragment: Fragment = target as MoreFragment
                val builder = androidx.appcompat.app.c_2.a_2(fragment.requireContext())
                builder.p("Sign Out")
                // The app name is resolved through the imported com.tuya.sdk.log.R class, not
                // through this package's own resources.
                builder.h("Do you really want to sign out from " + fragment.getString(R.string.app_name) + "?")
                // Confirming hands the fragment to PermissionDialogClickListener. Dismissal goes
                // through the shared MoreDialogClickListener instance.
                builder.l(PermissionDialogClickListener(fragment, 1))
                builder.i(MoreDialogClickListener.INSTANCE)
                builder.s()
            }
            4 -> RegistrationActivity.onSendOtpClicked(target as RegistrationActivity)
            5 -> PayBillActivity.showPaymentDialog(target as PayBillActivity)
            6 -> SocketScheduleCreate.toggleSwitchState(target as SocketScheduleCreate)
            7 -> BraneDorMyDeviceFragment.togglePower(target as BraneDorMyDeviceFragment)
            8 -> SmokeDetectorMyDeviceFragment.loadSmokeDetectorDetails(target as SmokeDetectorMyDeviceFragment)
            9 -> TrackerLocationHistoryFragmentV2.openSearchDestination(target as TrackerLocationHistoryFragmentV2)
            else -> TrackerProfileFragment.showSpeedLimitDialog(target as TrackerProfileFragment)
        }
    }
}
