/*
 * Handles cancellation of the feedback dialog by storing the given time's toString() under
 * PREF_KEY_LAST_FEEDBACK_GIVEN_AT in the fragment's shared preferences, then dismissing the
 * dialog.
 */
package com.landalin.axiata.iotapp.landing_page.home

import android.app.Dialog
import android.content.DialogInterface
import java.util.Date

class FeedbackCancelListener(private val fragment: HomeFragment, private val time: Date, private val dialog: Dialog) :
    DialogInterface.OnCancelListener {

    override fun onCancel(p0: DialogInterface?) {
        // A cancelled feedback dialog still counts as the last feedback prompt
        fragment.appComponent.sharedPreferences().edit().putString(
            "PREF_KEY_LAST_FEEDBACK_GIVEN_AT", time.toString()
        ).apply()
        dialog.dismiss()
    }
}
