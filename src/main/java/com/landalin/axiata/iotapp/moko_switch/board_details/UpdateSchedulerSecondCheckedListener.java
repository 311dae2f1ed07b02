/*
 * Forwards the new checked flag to UpdateSchedulerActivity.onThirdCheckedChanged. Here the
 * listener named "second" reaches the activity's third handler, so the two numberings are offset
 * by one.
 */
package com.landalin.axiata.iotapp.moko_switch.board_details;

import android.widget.CompoundButton;

public final class UpdateSchedulerSecondCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final UpdateSchedulerActivity activity;

    public UpdateSchedulerSecondCheckedListener(UpdateSchedulerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        UpdateSchedulerActivity.onThirdCheckedChanged(activity, z);
    }
}
