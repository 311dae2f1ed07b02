/*
 * A shared, stateless dialog click listener. Its onClick only reads the MoreFragment companion and
 * ignores both the dialog and the button index it receives.
 */
package com.landalin.axiata.iotapp.landing_page.more;

import android.content.DialogInterface;

public final class MoreDialogClickListener implements DialogInterface.OnClickListener {
    public static final MoreDialogClickListener instance = new MoreDialogClickListener();

    private MoreDialogClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MoreFragment.Companion companion = MoreFragment.Companion;
    }
}
