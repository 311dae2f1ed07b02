/*
 * On each click passes the fragment, the EditText and the AlertDialog to
 * BraneDorMyDeviceFragment.submitNameChange; the listener reads nothing itself, so what is
 * submitted and whether the dialog closes depend entirely on that method.
 */
package com.landalin.axiata.iotapp.braneDor.fragments;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

public final class MyDeviceDialogClickListener implements View.OnClickListener {
    public final BraneDorMyDeviceFragment fragment;
    public final EditText editText;
    public final AlertDialog dialog;

    public MyDeviceDialogClickListener(BraneDorMyDeviceFragment braneDorMyDeviceFragment, EditText editText, AlertDialog alertDialog) {
        this.fragment = braneDorMyDeviceFragment;
        this.editText = editText;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        BraneDorMyDeviceFragment.submitNameChange(this.fragment, this.editText, this.dialog);
    }
}
