/*
 * An RxJava Action that, when run, hands its stored target to one of four static progress-hiding
 * callbacks; the integer selector chooses the callback and so fixes which class the target must
 * be.
 */
package com.landalin.axiata.iotapp.addDevice;

import com.landalin.axiata.iotapp.feedback.FeedbackCreateActivity;
import com.landalin.axiata.iotapp.moko_switch.board_details.MokoSwitchDetailsActivity;
import com.landalin.axiata.iotapp.trackerDevice.TrackerProfileFragment;

import io.reactivex.functions.Action;

public final class AddDeviceRunnable implements Action {
    public final int type;
    public final Object target;

    public AddDeviceRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Selector 3 and any unmatched value fall through to the tracker timeout callback, so the
        // target then has to be a TrackerProfileFragment.
        switch (this.type) {
            case 0:
                ConfigurationActivity.hideProgressView((ConfigurationActivity) this.target);
                return;
            case 1:
                FeedbackCreateActivity.hideLoaderAfterDeviceList((FeedbackCreateActivity) this.target);
                return;
            case 2:
                MokoSwitchDetailsActivity.hideProgressOnce((MokoSwitchDetailsActivity) this.target);
                return;
            default:
                TrackerProfileFragment.hideProgressOnTimeout((TrackerProfileFragment) this.target);
                return;
        }
    }
}
