package com.landalin.axiata.iotapp.landing_page

import android.app.AlertDialog
import android.app.Dialog
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.landalin.axiata.iotapp.smokeDetector.deviceFragments.SmokeDetectorMyDeviceFragment

/**
 * The field types depend on xClickId. With 0 they must be a CheckBox and a HomeActivity. Any other
 * id needs a SmokeDetectorMyDeviceFragment, an EditText and an AlertDialog. Wrong types throw
 * ClassCastException on click.
 */
class DialogClickListener(
        val outerClass: Any,
        val xClick: Any,
        val xDialog: Dialog,
        val xClickId: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (xClickId) {
            0 -> {
                with(outerClass as CheckBox) {
                    val activity = xClick as HomeActivity

                    // Only ever writes true, so leaving the box unticked keeps an earlier choice.
                    if (isChecked) {
                        activity.appComponent.sharedPreferences()
                            .edit()
                            .putBoolean("notification_tip_dont_show", true)
                            .apply()
                    }
                    xDialog.dismiss()
                    return
                }

            }

            else -> {

                with(outerClass as SmokeDetectorMyDeviceFragment) {
                    val editText = xClick as EditText
                    val dialog = xDialog as AlertDialog
                    SmokeDetectorMyDeviceFragment.changeDeviceName(this, editText, dialog)
                }

            }
        }
    }


}
