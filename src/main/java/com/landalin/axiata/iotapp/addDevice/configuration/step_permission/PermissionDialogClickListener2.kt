/*
 * Dialog click handler with two actions picked by kind. Kind 0 treats the target as a
 * PermissionStepFragment and shows a snackbar saying location permission is needed for Bluetooth
 * and Wi-Fi. Any other value treats it as a TrackerProfileFragment and calls rebootTracker.
 */
package com.landalin.axiata.iotapp.addDevice.configuration.step_permission

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.showFragmentSnackbarRes
import com.landalin.axiata.iotapp.trackerDevice.TrackerProfileFragment

// `kind` selects which of the two dialog actions runs.
class PermissionDialogClickListener2(
    @JvmField val target: Fragment,
    @JvmField val kind: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                val f = target as PermissionStepFragment
                showFragmentSnackbarRes(f, R.string.text_location_permission_for_bluetooth_wifi)
            }
            else -> {
                (target as TrackerProfileFragment).rebootTracker()
            }
        }
    }
}
