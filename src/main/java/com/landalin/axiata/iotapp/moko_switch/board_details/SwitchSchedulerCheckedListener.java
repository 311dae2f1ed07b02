package com.landalin.axiata.iotapp.moko_switch.board_details;

import android.widget.CompoundButton;

/**
 * Handles one of three toggles on the scheduler screen. This one passes the new state to
 * onCheckedChanged.
 */
public final class SwitchSchedulerCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SwitchSchedulerActivity activity;

    public SwitchSchedulerCheckedListener(SwitchSchedulerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SwitchSchedulerActivity.onCheckedChanged(activity, z);
    }
}
