/*
 * Handles a view click by calling TrackerLocationHistoryFragmentV2.confirmModeChange with the
 * captured fragment and AlertDialog.
 */
package com.landalin.axiata.iotapp.trackerDevice;

import android.app.AlertDialog;
import android.view.View;

public final class TrackerHistoryDialogClickListener implements View.OnClickListener {
    public TrackerHistoryDialogClickListener(TrackerLocationHistoryFragmentV2 trackerLocationHistoryFragmentV2, AlertDialog alertDialog) {
        this.fragment = trackerLocationHistoryFragmentV2;
        this.dialog = alertDialog;
    }

    public final AlertDialog dialog;
    public final TrackerLocationHistoryFragmentV2 fragment;

    @Override
    public final void onClick(View view) {
        // This listener does not dismiss the dialog itself; it only hands the dialog over to the
        // static method.
        TrackerLocationHistoryFragmentV2.confirmModeChange(this.fragment, this.dialog);
    }
}
