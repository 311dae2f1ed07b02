/*
 * Once the dialog is shown, sets a ConfirmButtonClickListener built from the dialog binding,
 * fragment and alertDialog on the view returned by alertDialog.h().
 */
package com.landalin.axiata.iotapp.landing_page.bill

import android.content.DialogInterface

import androidx.appcompat.app.c_2

import app.binding.PaymentConfirmationDialogBinding

class DialogShowListener(
    val alertDialog: c_2,
    val dialogView: PaymentConfirmationDialogBinding,
    val fragment: BillFragment
) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface?) {
        alertDialog.h().setOnClickListener(ConfirmButtonClickListener(dialogView, fragment, alertDialog))
    }

}
