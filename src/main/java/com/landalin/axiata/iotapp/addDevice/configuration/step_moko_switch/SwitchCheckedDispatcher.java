/*
 * Routes a compound button's checked change to one of two static handlers, chosen by the type code
 * given at construction. The target is cast to the class that branch expects, so a mismatched type
 * and target pair throws ClassCastException only when the switch is toggled, not when the listener
 * is built.
 */
package com.landalin.axiata.iotapp.addDevice.configuration.step_moko_switch;

import android.widget.CompoundButton;

import com.landalin.axiata.iotapp.moko_switch.board_details.SwitchSchedulerActivity;

public final class SwitchCheckedDispatcher implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final Object target;

    public SwitchCheckedDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int type = this.type;
        Object obj = this.target;
        // Type 0 goes to the configuration fragment's blinking handler, and any other value, not
        // only 1, goes to the scheduler activity's label update.
        switch (type) {
            case 0:
                SwitchConfigurationStepFragment.onSwitchBlinkingChanged((SwitchConfigurationStepFragment) obj, z);
                return;
            default:
                SwitchSchedulerActivity.updateFirstSwitchLabel((SwitchSchedulerActivity) obj, z);
                return;
        }
    }
}
