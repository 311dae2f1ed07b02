/*
 * Dialog button handler that, whichever button is pressed, shows a long snackbar on its fragment
 * saying configuration cannot proceed with mobile data on.
 */
package com.landalin.axiata.iotapp.addDevice.configuration.step_permission

import android.content.DialogInterface
import com.landalin.axiata.iotapp.showFragmentLongSnackbar

class MobileDataWarningClickListener(@JvmField val fragment: PermissionStepFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.showFragmentLongSnackbar("Can't configure IoT device with mobile data ON")
    }
}
