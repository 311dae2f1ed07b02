/*
 * Dialog button handler that ignores the button pressed and shows a snackbar on its fragment
 * saying storage permission is needed for the camera.
 */
package com.landalin.axiata.iotapp.addDevice.configuration.step_permission

import android.content.DialogInterface
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.showFragmentSnackbarRes

class StoragePermissionClickListener(@JvmField val fragment: PermissionStepFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.showFragmentSnackbarRes(R.string.text_storage_permission_for_camera)
    }
}
