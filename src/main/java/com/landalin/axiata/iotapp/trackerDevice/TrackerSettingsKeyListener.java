/*
 * A key listener that calls TrackerInfoDialog.clearRegNoError on every key event and returns
 * false, so the view still handles the key itself.
 */
package com.landalin.axiata.iotapp.trackerDevice;

import android.view.KeyEvent;
import android.view.View;

public final class TrackerSettingsKeyListener implements View.OnKeyListener {
    public TrackerSettingsKeyListener(TrackerInfoDialog trackerInfoDialog) {
        this.owner = trackerInfoDialog;
    }

    public final TrackerInfoDialog owner;

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        this.owner.clearRegNoError();
        return false;
    }
}
