/*
 * Shows the third toggle's new state in its label, switchScText3, using the switch_on or
 * switch_off string from the activity's resources.
 */
package com.landalin.axiata.iotapp.moko_switch.board_details;

import android.widget.CompoundButton;

import com.landalin.axiata.iotapp.R;

public final class SwitchSchedulerThirdCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SwitchSchedulerActivity activity;

    public SwitchSchedulerThirdCheckedListener(SwitchSchedulerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // For example, turning the switch on (z is true) sets the label to the text of
        // R.string.switch_on, and turning it off sets switch_off.
        activity.binding.switchScText3.setText(activity.getString(z ? R.string.switch_on : R.string.switch_off));
    }
}
