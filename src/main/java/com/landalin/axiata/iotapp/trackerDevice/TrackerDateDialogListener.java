/*
 * Relays a date chosen in a DatePickerDialog to TrackerDateTimeDialog.setSelectedDate.
 */
package com.landalin.axiata.iotapp.trackerDevice;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public final class TrackerDateDialogListener implements DatePickerDialog.OnDateSetListener {
    public TrackerDateDialogListener(TrackerDateTimeDialog trackerDateTimeDialog) {
        this.owner = trackerDateTimeDialog;
    }

    public final TrackerDateTimeDialog owner;

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // The month arrives from the Android picker zero-based, so January is 0, and it is
        // forwarded unchanged.
        this.owner.setSelectedDate(year, month, dayOfMonth);
    }
}
