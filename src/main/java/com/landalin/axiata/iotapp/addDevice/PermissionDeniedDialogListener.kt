/*
 * Handles a permission dialog button click, with type choosing how fragment is cast. Type 0 asks
 * QRScannerActivity to request the camera permission again; any other type dismisses the dialog
 * and shows a long denial snackbar on a PermissionStepFragment.
 */
package com.landalin.axiata.iotapp.addDevice

import android.content.DialogInterface

import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.addDevice.configuration.step_permission.PermissionStepFragment
import com.landalin.axiata.iotapp.showFragmentLongSnackbar

class PermissionDeniedDialogListener(
    val fragment: Any, val type: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                // The cast throws ClassCastException if fragment is not a QRScannerActivity, so
                // type must match the object passed in.
                QRScannerActivity.requestCameraPermission(fragment as QRScannerActivity)

            }
            else -> {
                (fragment as PermissionStepFragment).run {
                    dialog.dismiss()
                    showFragmentLongSnackbar(getString(R.string.text_camera_permission_denied))
                }
            }
        }
    }
}
