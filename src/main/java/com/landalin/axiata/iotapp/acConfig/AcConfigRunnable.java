/*
 * An RxJava Action that, when run, passes its stored target to one of three static stop-refresh or
 * hide-progress callbacks chosen by the integer selector; the target must be of the class that the
 * chosen case casts to.
 */
package com.landalin.axiata.iotapp.acConfig;

import com.landalin.axiata.iotapp.serviceRequest.ServiceRequestActivity;
import com.landalin.axiata.iotapp.trackerDevice.TrackerProfileFragment;

import io.reactivex.functions.Action;

public final class AcConfigRunnable implements Action {
    public final int type;
    public final Object target;

    public AcConfigRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Values other than 0 and 1 all reach the tracker profile callback.
        switch (this.type) {
            case 0:
                AcConfigActivity.onRefreshStopped((AcConfigActivity) this.target);
                return;
            case 1:
                ServiceRequestActivity.stopRefreshing((ServiceRequestActivity) this.target);
                return;
            default:
                TrackerProfileFragment.hideProgressOnEnd((TrackerProfileFragment) this.target);
                return;
        }
    }
}
