/*
 * A single shared dialog button listener that closes whichever dialog fires it; the button index
 * is ignored, so it can be attached to any button.
 */
package com.landalin.axiata.iotapp.payment;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final com.landalin.axiata.iotapp.payment.DismissClickListener INSTANCE = new com.landalin.axiata.iotapp.payment.DismissClickListener();

    private DismissClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
