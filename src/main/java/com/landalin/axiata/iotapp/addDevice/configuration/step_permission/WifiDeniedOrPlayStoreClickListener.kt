/*
 * Dialog click handler with two actions picked by kind. Kind 0 casts the target to
 * PermissionStepFragment and shows a long snackbar about Wi-Fi being denied. Any other value casts
 * it to HomeActivity, opens the app's Play Store page with an ACTION_VIEW intent and finishes the
 * activity.
 */
package com.landalin.axiata.iotapp.addDevice.configuration.step_permission

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.landing_page.HomeActivity
import com.landalin.axiata.iotapp.showFragmentLongSnackbar

// `kind` selects which of the two dialog actions runs.
class WifiDeniedOrPlayStoreClickListener(@JvmField val target: Any, @JvmField val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                val f = target as PermissionStepFragment
                f.showFragmentLongSnackbar(f.getString(R.string.text_enable_wifi_denied))
            }
            else -> {
                val activity = target as HomeActivity
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.example.iotapp")
                    activity.startActivity(intent)
                    // Runs only if startActivity returns normally; if it throws, for example when
                    // no app handles the URL, the activity stays open.
                    activity.finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                    activity.getString(R.string.error_occured_please_try_later)
                }
            }
        }
    }
}
