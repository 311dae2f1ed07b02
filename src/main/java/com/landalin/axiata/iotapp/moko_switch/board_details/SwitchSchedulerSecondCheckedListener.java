package com.landalin.axiata.iotapp.moko_switch.board_details;

import android.widget.CompoundButton;

import com.landalin.axiata.iotapp.R;

/**
 * Shows the second toggle's new state in its label. The button reference is dropped.
 */
public final class SwitchSchedulerSecondCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SwitchSchedulerActivity activity;

    public SwitchSchedulerSecondCheckedListener(SwitchSchedulerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        activity.binding.switchScText2.setText(activity.getString(z ? R.string.switch_on : R.string.switch_off));
    }
}
