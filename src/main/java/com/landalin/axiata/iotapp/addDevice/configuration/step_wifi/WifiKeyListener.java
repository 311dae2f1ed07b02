/*
 * Clears the Wi-Fi password dialog's error on every key event, for both key down and key up.
 */
package com.landalin.axiata.iotapp.addDevice.configuration.step_wifi;

import android.view.KeyEvent;
import android.view.View;

public final class WifiKeyListener implements View.OnKeyListener {
    public final WiFiPasswordDialog owner;

    public WifiKeyListener(WiFiPasswordDialog wiFiPasswordDialog) {
        this.owner = wiFiPasswordDialog;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        this.owner.clearPasswordError();
        // Returning false leaves the event unconsumed, so the field still receives the key
        // normally.
        return false;
    }
}
