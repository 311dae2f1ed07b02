/*
 * Handles a view click by passing the text input, the TrackerProfileFragment and the AlertDialog
 * to the fragment's static addAdminNumber.
 */
package com.landalin.axiata.iotapp.trackerDevice;

import android.app.AlertDialog;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

public final class TrackerProfileUpdateClickListener implements View.OnClickListener {
    public TrackerProfileUpdateClickListener(TextInputEditText textInputEditText, TrackerProfileFragment trackerProfileFragment, AlertDialog alertDialog) {
        this.input = textInputEditText;
        this.fragment = trackerProfileFragment;
        this.dialog = alertDialog;
    }

    public final AlertDialog dialog;
    public final TrackerProfileFragment fragment;
    public final TextInputEditText input;

    @Override
    public final void onClick(View view) {
        // The input view is passed rather than its text, so the callee reads the content at click
        // time; the dialog is not dismissed here.
        TrackerProfileFragment.addAdminNumber(this.input, this.fragment, this.dialog);
    }
}
