/*
 * Dialog button handler that ignores the dialog and button index and starts the location source
 * settings action from its fragment.
 */
package com.landalin.axiata.iotapp.addDevice.configuration.step_permission

import android.content.DialogInterface
import android.content.Intent

// Opens the system location settings screen.
class LocationSettingsClickListener(@JvmField val fragment: PermissionStepFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) = fragment.startActivity(Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS))
}
