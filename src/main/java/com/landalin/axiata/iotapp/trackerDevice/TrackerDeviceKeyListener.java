/*
 * On every key event from the watched view, asks the AdminNumberDialogFragment to clear its error
 * through clearErrorIfNotEmpty.
 */
package com.landalin.axiata.iotapp.trackerDevice;

import android.view.KeyEvent;
import android.view.View;

public final class TrackerDeviceKeyListener implements View.OnKeyListener {
    public TrackerDeviceKeyListener(AdminNumberDialogFragment adminNumberDialogFragment) {
        this.owner = adminNumberDialogFragment;
    }

    public final AdminNumberDialogFragment owner;

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        this.owner.clearErrorIfNotEmpty();
        // Returning false leaves the event unconsumed, so the view still handles the key normally;
        // the callback fires on both key down and key up.
        return false;
    }
}
