/*
 * Stateless dialog button listener shared through INSTANCE, which the private constructor keeps as
 * the only instance. Whatever button is pressed, it dismisses the dialog that raised the event.
 */
package com.landalin.axiata.iotapp.landing_page.bill;

import android.content.DialogInterface;

public final class BillDismissListener implements DialogInterface.OnClickListener {
    public static final BillDismissListener INSTANCE = new BillDismissListener();

    private BillDismissListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BillFragment.Companion companion = BillFragment.Companion;
        dialogInterface.dismiss();
    }
}
