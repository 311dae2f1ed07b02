/*
 * Forwards each time-picker change, as hour and minute, unchanged to
 * SwitchSchedulerActivity.onTimeChanged together with the stored activity; the picker argument is
 * not passed on.
 */
package com.landalin.axiata.iotapp.moko_switch.board_details;

import android.widget.TimePicker;

public final class SwitchSchedulerTimeListener implements TimePicker.OnTimeChangedListener {
    public final SwitchSchedulerActivity activity;

    public SwitchSchedulerTimeListener(SwitchSchedulerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeChanged(TimePicker timePicker, int i, int i2) {
        SwitchSchedulerActivity.onTimeChanged(activity, i, i2);
    }
}
