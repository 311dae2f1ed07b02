/*
 * Relays a checkable view's change to the Wi-Fi password dialog's show-password handler, passing
 * only the new checked state. The dialog is fixed at construction.
 */
package com.landalin.axiata.iotapp.addDevice.configuration.step_wifi;

import android.widget.CompoundButton;

public final class WifiCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final WiFiPasswordDialog owner;

    public WifiCheckedListener(WiFiPasswordDialog wiFiPasswordDialog) {
        this.owner = wiFiPasswordDialog;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        this.owner.onShowPasswordToggled(z);
    }
}
