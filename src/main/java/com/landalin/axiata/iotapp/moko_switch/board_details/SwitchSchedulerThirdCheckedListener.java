package com.landalin.axiata.iotapp.moko_switch.board_details;

import android.widget.CompoundButton;

/**
 * Third toggle. Each toggle has its own listener class so that its state reaches the right
 * handler.
 */
public final class SwitchSchedulerThirdCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SwitchSchedulerActivity activity;

    public SwitchSchedulerThirdCheckedListener(SwitchSchedulerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SwitchSchedulerActivity.onThirdCheckedChanged(activity, z);
    }
}
