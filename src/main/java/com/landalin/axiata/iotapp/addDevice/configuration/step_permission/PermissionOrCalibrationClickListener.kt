/*
 * Dialog click handler whose target is typed Any. The caller must pass a PermissionStepFragment
 * for kind 0, which gets the location-for-Bluetooth/Wi-Fi snackbar, or a CalibrationAlmostDone for
 * any other kind, which is passed to CalibrationAlmostDone.cancelAndFinish.
 */
package com.landalin.axiata.iotapp.addDevice.configuration.step_permission

import android.content.DialogInterface
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.calibration.CalibrationAlmostDone
import com.landalin.axiata.iotapp.showFragmentSnackbarRes

// `kind` selects which of the two dialog actions runs.
class PermissionOrCalibrationClickListener(@JvmField val target: Any, @JvmField val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> showFragmentSnackbarRes(target as PermissionStepFragment, R.string.text_location_permission_for_bluetooth_wifi)
            else -> CalibrationAlmostDone.cancelAndFinish(target as CalibrationAlmostDone)
        }
    }
}
