/*
 * Forwards a click to registerDeviceWithName on the captured SmokeDetectorHome, supplying the text
 * field, a fixed string and the dialog given at construction.
 */
package com.landalin.axiata.iotapp.smokeDetector;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

public final class SmokeDetectorEditClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final EditText editText;
    public final String value;
    public final SmokeDetectorHome home;

    public SmokeDetectorEditClickListener(EditText editText, SmokeDetectorHome home, String value, AlertDialog dialog) {
        this.editText = editText;
        this.home = home;
        this.value = value;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The string value is fixed when the listener is built, while the EditText is passed as a
        // live view whose content the callee can read at click time.
        this.home.registerDeviceWithName(this.editText, this.value, this.dialog);
    }
}
