/*
 * A View click listener that forwards each click to one of four static handlers. The stored
 * integer selector picks the handler, which receives the stored target cast to its screen class;
 * the clicked View is not passed on.
 */
package com.landalin.axiata.iotapp.addDevice;

import android.view.View;

import com.landalin.axiata.iotapp.moko_switch.board_details.MokoSwitchDetailsActivity;
import com.landalin.axiata.iotapp.smokeDetector.SmokeDetectorHome;
import com.landalin.axiata.iotapp.trackerDevice.TrackerProfileFragment;

public final class AddDeviceClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public AddDeviceClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Anything outside 0 to 2 opens the tracker reset dialog, so an unexpected selector with a
        // non-tracker target throws on the cast.
        switch (this.type) {
            case 0:
                AddNGangDeviceSheet.submitAddRequest((AddNGangDeviceSheet) this.target);
                return;
            case 1:
                MokoSwitchDetailsActivity.showUpdateNGangDialog((MokoSwitchDetailsActivity) this.target);
                return;
            case 2:
                SmokeDetectorHome.startDeviceConfiguration((SmokeDetectorHome) this.target);
                return;
            default:
                TrackerProfileFragment.showResetDialog((TrackerProfileFragment) this.target);
                return;
        }
    }
}
