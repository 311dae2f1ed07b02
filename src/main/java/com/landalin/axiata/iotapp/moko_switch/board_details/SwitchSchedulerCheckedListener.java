package com.landalin.axiata.iotapp.moko_switch.board_details;

import android.widget.CompoundButton;

import com.landalin.axiata.iotapp.R;

/**
 * Handles one of three toggles on the scheduler screen. This one shows the first switch's new
 * state in its label.
 */
public final class SwitchSchedulerCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SwitchSchedulerActivity activity;

    public SwitchSchedulerCheckedListener(SwitchSchedulerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        activity.binding.switchScText1.setText(activity.getString(z ? R.string.switch_on : R.string.switch_off));
    }
}
