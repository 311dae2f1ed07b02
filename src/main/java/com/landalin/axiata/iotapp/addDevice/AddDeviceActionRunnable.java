/*
 * An RxJava Action holding a target and an integer selector; running it casts the target to one of
 * five screen classes and calls that class's static method that hides loading or stops refreshing.
 * The same class serves several unrelated screens, so the selector and the target's class must
 * agree, or the cast fails with ClassCastException when the action fires.
 */
package com.landalin.axiata.iotapp.addDevice;

import com.landalin.axiata.iotapp.feedback.FeedbackCreateActivity;
import com.landalin.axiata.iotapp.map_extra_api.destination_api.SearchDestinationActivity;
import com.landalin.axiata.iotapp.moko_switch.board_details.MokoSwitchDetailsActivity;
import com.landalin.axiata.iotapp.trackerDevice.TrackerProfileFragment;

import io.reactivex.functions.Action;

public final class AddDeviceActionRunnable implements Action {
    public final int type;
    public final Object target;

    public AddDeviceActionRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Selector 4 and any other unmatched value take the default branch.
        switch (this.type) {
            case 0:
                ConfigurationActivity.hideLoading((ConfigurationActivity) this.target);
                return;
            case 1:
                FeedbackCreateActivity.hideLoaderAfterComplain((FeedbackCreateActivity) this.target);
                return;
            case 2:
                SearchDestinationActivity.hideProgressBar((SearchDestinationActivity) this.target);
                return;
            case 3:
                MokoSwitchDetailsActivity.stopRefreshing((MokoSwitchDetailsActivity) this.target);
                return;
            default:
                TrackerProfileFragment.hideProgressOnFailure((TrackerProfileFragment) this.target);
                return;
        }
    }
}
