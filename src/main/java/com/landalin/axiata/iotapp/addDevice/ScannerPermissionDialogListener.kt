/*
 * Handles a dialog button click, with type choosing how fragment is cast and what happens. Type 0
 * closes the dialog, shows a short toast that the camera permission was denied and finishes the
 * QRScannerActivity; any other type calls enableWifi on a PermissionStepFragment.
 */
package com.landalin.axiata.iotapp.addDevice

import android.content.DialogInterface
import android.widget.Toast

import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.addDevice.configuration.step_permission.PermissionStepFragment

class ScannerPermissionDialogListener(
    val fragment: Any, val type: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                (fragment as QRScannerActivity).run {
                    dialog.dismiss()
                    Toast.makeText(
                        this,
                        getString(R.string.text_camera_permission_denied),
                        Toast.LENGTH_SHORT
                    ).show()
                    finish()
                }

            }
            else -> {
                (fragment as PermissionStepFragment).enableWifi()
            }
        }

    }
}
