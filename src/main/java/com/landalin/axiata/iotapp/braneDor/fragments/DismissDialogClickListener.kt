package com.landalin.axiata.iotapp.braneDor.fragments

import android.app.AlertDialog
import android.view.View

/**
 * Every variant dismisses the dialog the same way; variant only records which screen the listener
 * was built for.
 */
class DismissDialogClickListener (val alertDialog: AlertDialog, val variant: Int) : View.OnClickListener
{
    override fun onClick(view: View?)
    {
        // For Smart Socket Analytics Screen
        if(variant == 0) {
            alertDialog.dismiss()
        }

        // For Tracker Location screen
        else if(variant == 1) {
            alertDialog.dismiss()
        }

        // For Tracker Profile screen
        else {
            alertDialog.dismiss()
        }
    }
}
