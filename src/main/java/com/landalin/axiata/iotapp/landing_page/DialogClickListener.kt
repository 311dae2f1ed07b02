package com.landalin.axiata.iotapp.landing_page

import android.app.Dialog
import android.view.View
import android.widget.CheckBox

/**
 * The field types depend on xClickId. With 0 they must be a CheckBox and a HomeActivity; any other
 * id does nothing. Wrong types throw ClassCastException on click.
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
        }
    }


}
