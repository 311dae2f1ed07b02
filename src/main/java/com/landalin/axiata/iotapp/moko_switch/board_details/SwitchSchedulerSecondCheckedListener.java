package com.landalin.axiata.iotapp.moko_switch.board_details;

import android.widget.CompoundButton;

/**
 * Routes the second toggle's new state to onSecondCheckedChanged. The button reference is dropped.
 */
public final class SwitchSchedulerSecondCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SwitchSchedulerActivity activity;

    public SwitchSchedulerSecondCheckedListener(SwitchSchedulerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SwitchSchedulerActivity.onSecondCheckedChanged(activity, z);
    }
}
