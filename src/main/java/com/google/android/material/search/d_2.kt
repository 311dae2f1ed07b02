package com.google.android.material.search

import androidx.fragment.app.Fragment

import com.landalin.axiata.iotapp.addDevice.QRScannerActivity
import com.landalin.axiata.iotapp.addDevice.configuration.step_permission.PermissionDialogClickListener
import com.landalin.axiata.iotapp.landing_page.more.MoreDialogClickListener
import com.landalin.axiata.iotapp.landing_page.more.MoreFragment
import com.tuya.sdk.log.R

/**
 * Dispatches a click to the handler chosen by action. Target must be the type that branch casts
 * to, or the click throws ClassCastException. Any other action does nothing.
 */
class d_2(@JvmField val target: Any, @JvmField val action: Int) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        when (action) {
            1 -> QRScannerActivity.resumeScanning(target as QRScannerActivity)
            3 -> {
                // requireContext() throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                val fragment: Fragment = target as MoreFragment
                val builder = androidx.appcompat.app.AlertDialog.Builder(fragment.requireContext())
                builder.setTitle("Sign Out")
                // The app name is resolved through the imported com.tuya.sdk.log.R class, not
                // through this package's own resources.
                builder.setMessage("Do you really want to sign out from " + fragment.getString(R.string.app_name) + "?")
                // Confirming hands the fragment to PermissionDialogClickListener. Dismissal goes
                // through the shared MoreDialogClickListener instance.
                builder.setPositiveButton(R.string.yes_alert, PermissionDialogClickListener(fragment, 1))
                builder.setNegativeButton(R.string.cancel, MoreDialogClickListener.instance)
                builder.show()
            }
        }
    }
}
