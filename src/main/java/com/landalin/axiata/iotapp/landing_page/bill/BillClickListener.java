/*
 * Click listener that holds a payment confirmation dialog binding, the owning BillFragment and the
 * dialog field. On each click it hands all three to one static BillFragment method, and the
 * clicked View itself is not passed on.
 */
package com.landalin.axiata.iotapp.landing_page.bill;

import android.view.View;

import app.binding.PaymentConfirmationDialogBinding;

public final class BillClickListener implements View.OnClickListener {
    public final PaymentConfirmationDialogBinding billGroup;
    public final BillFragment billFragment;
    public final androidx.appcompat.app.c_2 dialog;
    public BillClickListener(PaymentConfirmationDialogBinding paymentConfirmationDialogBinding, BillFragment billFragment, androidx.appcompat.app.c_2 appCompatDialog) {
        this.billGroup = paymentConfirmationDialogBinding;
        this.billFragment = billFragment;
        this.dialog = appCompatDialog;
    }

    @Override
    public final void onClick(View view) {
        BillFragment.showPaymentDialog$lambda$6$lambda$5$lambda$4(this.billGroup, this.billFragment, this.dialog);
    }
}
