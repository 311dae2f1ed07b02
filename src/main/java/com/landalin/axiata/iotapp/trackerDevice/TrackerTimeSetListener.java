/*
 * Relays a picked time to TrackerDateTimePickerDialog.onTimeSet, together with a boolean flag
 * fixed when the listener was created.
 */
package com.landalin.axiata.iotapp.trackerDevice;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

public final class TrackerTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public TrackerTimeSetListener(boolean checked, TrackerDateTimePickerDialog trackerDateTimePickerDialog) {
        this.checked = checked;
        this.owner = trackerDateTimePickerDialog;
    }

    public final boolean checked;

    public final TrackerDateTimePickerDialog owner;

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        // The flag stays constant for this listener and precedes hourOfDay, which runs from 0 to
        // 23, and minute; for example, midnight arrives as 0 and 0.
        this.owner.onTimeSet(this.checked, hourOfDay, minute);
    }
}
