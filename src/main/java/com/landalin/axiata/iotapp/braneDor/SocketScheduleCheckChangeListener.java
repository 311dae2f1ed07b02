/*
 * Forwards each checked-state change of a CompoundButton to SocketScheduleCreate.updateRepeatLabel
 * with the new state, so the label follows the toggle; the button itself is not passed on.
 */
package com.landalin.axiata.iotapp.braneDor;

import android.widget.CompoundButton;

public final class SocketScheduleCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final SocketScheduleCreate activity;

    public SocketScheduleCheckChangeListener(SocketScheduleCreate socketScheduleCreate) {
        this.activity = socketScheduleCreate;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        this.activity.updateRepeatLabel(z);
    }
}
