/*
 * Forwards a switch's new checked state to the configuration fragment's static mobile-data
 * handler, passing the fragment held since construction as the first argument. The button itself
 * is not passed on.
 */
package com.landalin.axiata.iotapp.addDevice.configuration.step_moko_switch;

import android.widget.CompoundButton;

public final class SwitchFragmentCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SwitchConfigurationStepFragment fragment;

    public SwitchFragmentCheckedListener(SwitchConfigurationStepFragment switchConfigurationStepFragment) {
        this.fragment = switchConfigurationStepFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SwitchConfigurationStepFragment.onMobileDataChanged(this.fragment, z);
    }
}
