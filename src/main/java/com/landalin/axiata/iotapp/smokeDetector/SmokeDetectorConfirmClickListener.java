/*
 * Forwards a click to SmokeDetectorHome.validateWifiCredentials. It passes along the home screen,
 * the two text fields and the dialog that were captured at construction.
 */
package com.landalin.axiata.iotapp.smokeDetector;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

public final class SmokeDetectorConfirmClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final EditText firstEditText;
    public final SmokeDetectorHome home;
    public final EditText secondEditText;

    public SmokeDetectorConfirmClickListener(SmokeDetectorHome home, EditText firstEditText, EditText secondEditText, AlertDialog dialog) {
        this.home = home;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The EditText views are passed rather than their text, so the callee can see whatever has
        // been typed by the moment of the click.
        SmokeDetectorHome.validateWifiCredentials(this.home, this.firstEditText, this.secondEditText, this.dialog);
    }
}
