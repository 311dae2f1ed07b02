/*
 * Relays a picked time to TrackerDateTimeDialog.onTimePicked, together with a boolean flag fixed
 * when the listener was created.
 */
package com.landalin.axiata.iotapp.trackerDevice;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

public final class TrackerTimeDialogListener implements TimePickerDialog.OnTimeSetListener {
    public TrackerTimeDialogListener(boolean checked, TrackerDateTimeDialog trackerDateTimeDialog) {
        this.checked = checked;
        this.owner = trackerDateTimeDialog;
    }

    public final boolean checked;

    public final TrackerDateTimeDialog owner;

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        // The flag goes first, then hourOfDay in 0 to 23 and minute; for example, 2:30 pm arrives
        // as 14 and 30.
        this.owner.onTimePicked(this.checked, hourOfDay, minute);
    }
}
