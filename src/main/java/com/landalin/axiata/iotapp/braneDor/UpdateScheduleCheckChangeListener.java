/*
 * Forwards each checked-state change of a CompoundButton to UpdateSocketSchedule.updateRepeatLabel
 * with the new state, so the label follows the toggle; the button itself is not passed on.
 */
package com.landalin.axiata.iotapp.braneDor;

import android.widget.CompoundButton;

public final class UpdateScheduleCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final UpdateSocketSchedule activity;

    public UpdateScheduleCheckChangeListener(UpdateSocketSchedule updateSocketSchedule) {
        this.activity = updateSocketSchedule;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        this.activity.updateRepeatLabel(z);
    }
}
