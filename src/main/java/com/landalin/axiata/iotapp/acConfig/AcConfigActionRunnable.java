/*
 * An RxJava Action that carries a target object and an integer selector, and when run passes the
 * target to one of four static callbacks on different screens. The selector picks the callback, so
 * the target's runtime class must match the chosen case or the cast throws ClassCastException.
 */
package com.landalin.axiata.iotapp.acConfig;

import com.landalin.axiata.iotapp.serviceRequestCreate.ServiceRequestCreateActivity;
import com.landalin.axiata.iotapp.smokeDetector.SmokeDetectorHome;
import com.landalin.axiata.iotapp.trackerDevice.TrackerProfileFragment;

import io.reactivex.functions.Action;

public final class AcConfigActionRunnable implements Action {
    public final int type;
    public final Object target;

    public AcConfigActionRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Any value other than 0, 1 or 2, negatives included, falls to the tracker profile
        // callback.
        switch (this.type) {
            case 0:
                AcConfigActivity.resetLoadingState((AcConfigActivity) this.target);
                return;
            case 1:
                ServiceRequestCreateActivity.hideProgressOnDistrict((ServiceRequestCreateActivity) this.target);
                return;
            case 2:
                SmokeDetectorHome.hideProgressBar((SmokeDetectorHome) this.target);
                return;
            default:
                TrackerProfileFragment.hideProgressOnRetry((TrackerProfileFragment) this.target);
                return;
        }
    }
}
