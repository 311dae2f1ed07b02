/*
 * Calls SpeedLimitDialog.onSpeedTextChanged for each key event coming from the watched view.
 */
package com.landalin.axiata.iotapp.trackerDevice;

import android.view.KeyEvent;
import android.view.View;

public final class TrackerGroupKeyListener implements View.OnKeyListener {
    public TrackerGroupKeyListener(SpeedLimitDialog speedLimitDialog) {
        this.owner = speedLimitDialog;
    }

    public final SpeedLimitDialog owner;

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        this.owner.onSpeedTextChanged();
        // Returning false lets the view still process the key after the callback.
        return false;
    }
}
