package com.landalin.axiata.iotapp.addDevice.configuration.step_permission

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import androidx.fragment.app.Fragment
import com.landalin.axiata.iotapp.landing_page.more.MoreFragment

// `kind` selects which of the two dialog actions runs.
class DataUsageSettingsClickListener(@JvmField val target: Fragment, @JvmField val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Kind 0 needs a PermissionStepFragment and any other kind a MoreFragment; a mismatched
        // target fails the cast.
        when (kind) {
            0 -> {
                val f = target as PermissionStepFragment
                val intent = Intent()
                // Explicit component for the settings app's data usage screen; startActivity
                // throws ActivityNotFoundException if no such activity exists.
                intent.component = ComponentName("com.android.settings", "com.android.settings.Settings\$DataUsageSummaryActivity")
                f.startActivity(intent)
            }
            else -> {
                (target as MoreFragment).deleteAppAccount()
            }
        }
    }
}
