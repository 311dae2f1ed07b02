/*
 * A click listener that hands a name field and its dialog to the BLE device fragment's
 * saveDeviceName, so that method gets both the input and the dialog to act on.
 */
package com.landalin.axiata.iotapp.ble.fragments;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

public final class BleRenameClickListener implements View.OnClickListener {
    public final BLEMyDeviceFragment fragment;
    /**
     * The field itself is passed on rather than its text, so the value is taken at click time, not
     * at construction.
     */
    public final EditText nameInput;
    public final AlertDialog dialog;

    public BleRenameClickListener(BLEMyDeviceFragment bLEMyDeviceFragment, EditText editText, AlertDialog alertDialog) {
        this.fragment = bLEMyDeviceFragment;
        this.nameInput = editText;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.saveDeviceName(this.nameInput, this.dialog);
    }
}
