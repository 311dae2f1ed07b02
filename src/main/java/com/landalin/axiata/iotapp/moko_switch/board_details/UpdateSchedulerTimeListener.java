/*
 * Forwards each time-picker change, as hour and minute, to UpdateSchedulerActivity.onTimeChanged
 * together with the stored activity; the picker argument itself is not passed on.
 */
package com.landalin.axiata.iotapp.moko_switch.board_details;

import android.widget.TimePicker;

public final class UpdateSchedulerTimeListener implements TimePicker.OnTimeChangedListener {
    public final UpdateSchedulerActivity activity;

    public UpdateSchedulerTimeListener(UpdateSchedulerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeChanged(TimePicker timePicker, int i, int i2) {
        UpdateSchedulerActivity.onTimeChanged(activity, i, i2);
    }
}
