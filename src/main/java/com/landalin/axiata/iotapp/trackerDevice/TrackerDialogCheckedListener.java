/*
 * Forwards a compound button's checked state to TrackerDateTimeDialog.toggleTimeSection, calling
 * it on every toggle with the new value.
 */
package com.landalin.axiata.iotapp.trackerDevice;

import android.widget.CompoundButton;

public final class TrackerDialogCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public TrackerDialogCheckedListener(TrackerDateTimeDialog trackerDateTimeDialog) {
        this.owner = trackerDateTimeDialog;
    }

    public final TrackerDateTimeDialog owner;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.owner.toggleTimeSection(isChecked);
    }
}
