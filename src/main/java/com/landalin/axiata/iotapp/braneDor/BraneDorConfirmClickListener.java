/*
 * Wraps a click into a static call: it holds the EditText, BraneDorHome and AlertDialog given at
 * construction and passes all three to BraneDorHome.onDialogConfirmed on every click.
 */
package com.landalin.axiata.iotapp.braneDor;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

public final class BraneDorConfirmClickListener implements View.OnClickListener {
    public final EditText editText;
    public final AlertDialog dialog;
    public final BraneDorHome home;

    public BraneDorConfirmClickListener(EditText editText, BraneDorHome braneDorHome, AlertDialog alertDialog) {
        this.editText = editText;
        this.home = braneDorHome;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        BraneDorHome.onDialogConfirmed(this.editText, this.home, this.dialog);
    }
}
