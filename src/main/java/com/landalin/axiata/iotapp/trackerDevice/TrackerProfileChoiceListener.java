/*
 * Passes the position of the clicked dialog item or button to
 * TrackerProfileFragment.onDisarmChoice.
 */
package com.landalin.axiata.iotapp.trackerDevice;

import android.content.DialogInterface;

public final class TrackerProfileChoiceListener implements DialogInterface.OnClickListener {
    public TrackerProfileChoiceListener(TrackerProfileFragment trackerProfileFragment) {
        this.fragment = trackerProfileFragment;
    }

    public final TrackerProfileFragment fragment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // which is the item index for list dialogs, or a negative DialogInterface BUTTON_ constant
        // for buttons, and it is forwarded unchanged.
        TrackerProfileFragment.onDisarmChoice(this.fragment, which);
    }
}
