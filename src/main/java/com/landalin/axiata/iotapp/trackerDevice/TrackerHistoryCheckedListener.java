/*
 * Maps a compound button's checked state onto TrackerLocationHistoryFragmentV2.setTrafficEnabled
 * for the captured fragment. Checking the button passes true, and unchecking it passes false.
 */
package com.landalin.axiata.iotapp.trackerDevice;

import android.widget.CompoundButton;

public final class TrackerHistoryCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final TrackerLocationHistoryFragmentV2 fragment;

    public TrackerHistoryCheckedListener(TrackerLocationHistoryFragmentV2 trackerLocationHistoryFragmentV2) {
        this.fragment = trackerLocationHistoryFragmentV2;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        TrackerLocationHistoryFragmentV2.setTrafficEnabled(this.fragment, isChecked);
    }
}
