/*
 * Relays a date chosen in a DatePickerDialog to TrackerDateTimePickerDialog.onDateSet.
 */
package com.landalin.axiata.iotapp.trackerDevice;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public final class TrackerDateSetListener implements DatePickerDialog.OnDateSetListener {
    public TrackerDateSetListener(TrackerDateTimePickerDialog trackerDateTimePickerDialog) {
        this.owner = trackerDateTimePickerDialog;
    }

    public final TrackerDateTimePickerDialog owner;

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // The month is the Android picker's zero-based value, so December arrives as 11, and it is
        // passed on unchanged.
        this.owner.onDateSet(year, month, dayOfMonth);
    }
}
