/*
 * Forwards the new checked flag to UpdateSchedulerActivity.onSecondCheckedChanged.
 * RegistrationCheckedListener with a non-zero kind calls onCheckedChanged on the same activity
 * instead.
 */
package com.landalin.axiata.iotapp.moko_switch.board_details;

import android.widget.CompoundButton;

public final class UpdateSchedulerCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final UpdateSchedulerActivity activity;

    public UpdateSchedulerCheckedListener(UpdateSchedulerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        UpdateSchedulerActivity.onSecondCheckedChanged(activity, z);
    }
}
