/*
 * An RxJava Action that dispatches on kind to a completion handler on the stored target. Kind 0
 * hides the MoreFragment progress indicator, 1 calls SocketScheduleHome.onRequestFinished, and any
 * other value calls TrackerProfileFragment.onSecondRequestFinished.
 */
package com.landalin.axiata.iotapp.landing_page.more;

public final class MoreDispatchTask implements io.reactivex.functions.Action {
    public final int kind;
    public final Object target;

    public MoreDispatchTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Target is cast to the class each branch expects, so kind and target must be paired
        // correctly when the task is built.
        switch (kind) {
            case 0:
                MoreFragment.hideProgressIndicator((MoreFragment) target);
                return;
            case 1:
                com.landalin.axiata.iotapp.braneDor.SocketScheduleHome.onRequestFinished((com.landalin.axiata.iotapp.braneDor.SocketScheduleHome) target);
                return;
            default:
                com.landalin.axiata.iotapp.trackerDevice.TrackerProfileFragment.onSecondRequestFinished((com.landalin.axiata.iotapp.trackerDevice.TrackerProfileFragment) target);
                return;
        }
    }
}
