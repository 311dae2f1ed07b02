/*
 * Each click on the bound view passes the PaymentConfirmationDialogBinding, the PayBillActivity
 * and the held c_2 dialog, in that order, to PayBillActivity.submitInvoice; the listener keeps no
 * other state and ignores the clicked View.
 */
package com.landalin.axiata.iotapp.payment;

import android.view.View;

import app.binding.PaymentConfirmationDialogBinding;

public final class PayClickListener implements View.OnClickListener {
    public final PaymentConfirmationDialogBinding binding;
    public final PayBillActivity activity;
    public final androidx.appcompat.app.c_2 dialog;

    public PayClickListener(PaymentConfirmationDialogBinding paymentConfirmationDialogBinding, PayBillActivity payBillActivity, androidx.appcompat.app.c_2 dialog) {
        this.binding = paymentConfirmationDialogBinding;
        this.activity = payBillActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PayBillActivity.submitInvoice(this.binding, this.activity, this.dialog);
    }
}
