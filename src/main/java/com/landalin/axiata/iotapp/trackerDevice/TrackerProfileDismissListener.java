/*
 * A dialog click listener that calls TrackerProfileFragment.setDefaultAdminNumber for the captured
 * fragment, whichever button or item was pressed.
 */
package com.landalin.axiata.iotapp.trackerDevice;

import android.content.DialogInterface;

public final class TrackerProfileDismissListener implements DialogInterface.OnClickListener {
    public TrackerProfileDismissListener(TrackerProfileFragment trackerProfileFragment) {
        this.fragment = trackerProfileFragment;
    }

    public final TrackerProfileFragment fragment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        TrackerProfileFragment.setDefaultAdminNumber(this.fragment);
    }
}
