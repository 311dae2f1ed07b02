/*
 * Passes each checked-state change of a compound button to the owning
 * TrackerDateTimePickerDialog's onAllDayChecked, ignoring which button fired it.
 */
package com.landalin.axiata.iotapp.trackerDevice;

import android.widget.CompoundButton;

public final class TrackerCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public TrackerCheckedListener(TrackerDateTimePickerDialog trackerDateTimePickerDialog) {
        this.owner = trackerDateTimePickerDialog;
    }

    public final TrackerDateTimePickerDialog owner;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.owner.onAllDayChecked(isChecked);
    }
}
