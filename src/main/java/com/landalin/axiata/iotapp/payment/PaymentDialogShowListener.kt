/*
 * When the confirmation dialog is shown, attaches a PayClickListener, built from the dialog, its
 * binding and the activity, to the view that dialog.h() returns.
 */
package com.landalin.axiata.iotapp.payment

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.binding.PaymentConfirmationDialogBinding

class PaymentDialogShowListener(
    val dialog: AlertDialog,
    val dialogBinding: PaymentConfirmationDialogBinding,
    val activity: PayBillActivity
) : DialogInterface.OnShowListener {

    /**
     * Runs each time the dialog is shown, so the click listener is set again on every show.
     */
    override fun onShow(dialogInterface: DialogInterface?) {
        dialog.h()
            .setOnClickListener(
                PayClickListener(
                    dialogBinding,
                    activity,
                    dialog
                )
            )
    }
}
