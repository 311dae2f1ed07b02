/*
 * An RxJava Action that picks a static completion handler by kind and calls it on the stored
 * target. Kind 0 calls DisclaimerFragment.hideProgress, 1 calls
 * UpdateSocketSchedule.onRequestFinished, and any other value calls
 * TrackerProfileFragment.onFirstRequestFinished.
 */
package com.landalin.axiata.iotapp.landing_page.disclaimer;

public final class DisclaimerTask implements io.reactivex.functions.Action {
    public final int kind;
    public final Object target;

    public DisclaimerTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each branch casts target to its own class, so target must match the kind given at
        // construction, or run throws ClassCastException.
        switch (kind) {
            case 0:
                DisclaimerFragment.hideProgress((DisclaimerFragment) target);
                return;
            case 1:
                com.landalin.axiata.iotapp.braneDor.UpdateSocketSchedule.onRequestFinished((com.landalin.axiata.iotapp.braneDor.UpdateSocketSchedule) target);
                return;
            default:
                com.landalin.axiata.iotapp.trackerDevice.TrackerProfileFragment.onFirstRequestFinished((com.landalin.axiata.iotapp.trackerDevice.TrackerProfileFragment) target);
                return;
        }
    }
}
