/*
 * When its dialog button is clicked, opens a second alert dialog over the fragment with the engine
 * disarm and resume choices. A pick goes to TrackerProfileChoiceListener, and cancel only closes
 * it.
 */
package com.landalin.axiata.iotapp.trackerDevice

import android.app.AlertDialog
import android.content.DialogInterface
import com.landalin.axiata.iotapp.R

class EngineOperationClickListener(val fragment: TrackerProfileFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // run makes the fragment the receiver, so context and getString resolve against it; the
        // clicked dialog and which are not read.
        fragment.run {
            val builder = AlertDialog.Builder(context)
            builder.setTitle(getString(R.string.choose_operation))
// add a list
            val animals =
                arrayOf(getString(R.string.engine_disarm), getString(R.string.engine_resume))
            // The listener receives the tapped index, 0 for disarm and 1 for resume, so the array
            // order matters.
            builder.setItems(animals, TrackerProfileChoiceListener(fragment))
            builder.setNegativeButton(getString(R.string.cancel), null)
// create and show the alert dialog
            val dialogEngineOperation = builder.create()
            dialogEngineOperation.show()
        }
    }

}
