/*
 * A key listener that calls TrackerInfoDialog.clearNameError on every key event and returns false,
 * so the view still handles the key itself.
 */
package com.landalin.axiata.iotapp.trackerDevice;

import android.view.KeyEvent;
import android.view.View;

public final class TrackerSettingsFocusListener implements View.OnKeyListener {
    public TrackerSettingsFocusListener(TrackerInfoDialog trackerInfoDialog) {
        this.owner = trackerInfoDialog;
    }

    public final TrackerInfoDialog owner;

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        this.owner.clearNameError();
        return false;
    }
}
