/*
 * A dialog button listener shared as one INSTANCE; its onClick reads
 * TrackerProfileFragment.defaultCode into a local and makes no further call.
 */
package com.landalin.axiata.iotapp.trackerDevice;

import android.content.DialogInterface;

public final class TrackerEmptyClickListener implements DialogInterface.OnClickListener {
    public static final TrackerEmptyClickListener INSTANCE = new TrackerEmptyClickListener();

    private TrackerEmptyClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int code = TrackerProfileFragment.defaultCode;
    }
}
