/*
 * Implements the adapter's delete callback by asking the user to confirm before anything is
 * removed; only the Yes button hands off to DeleteSosClickListener with the slot serial and
 * number.
 */
package com.landalin.axiata.iotapp.trackerSOS

import android.util.Log
import androidx.appcompat.app.AlertDialog

/**
 * Custom deleting click listener.
 */
class SosDeleteHandler internal constructor(private val activity: TrackerSOSActivity) :
    TrackerSOSAdapter.SosSelectionListener {

    override fun onDeleteSelected(sosSerial: String, sosNumber: String) {

        Log.i("TrackerSOSActivity", "onDeleteSelected() sosSerial: $sosSerial sosNumber: $sosNumber")

        val builder = AlertDialog.Builder(activity)
        // Back or an outside tap dismisses the dialog without deleting, like No.
        builder.setCancelable(true)
        builder.setTitle("Delete SOS Number")
        builder.setMessage("Do you really want to remove $sosNumber from slot $sosSerial?")
        builder.setPositiveButton(
            "Yes",
            DeleteSosClickListener(activity, sosSerial, sosNumber)
        )

        builder.setNegativeButton(
            "No"
        ) { _, _ ->
        }

        builder.show()

    }

}
