/*
 * An RxJava Action that, when run, hides progress on the captured TrackerProfileFragment in one of
 * two ways.
 */
package com.landalin.axiata.iotapp.trackerDevice;

public final class TrackerProfileTask implements io.reactivex.functions.Action {
    public TrackerProfileTask(TrackerProfileFragment trackerProfileFragment, int type) {
        this.type = type;
        this.fragment = trackerProfileFragment;
    }

    public final TrackerProfileFragment fragment;
    public final int type;

    @Override
    public final void run() {
        // Type 0 calls hideProgressOnComplete; any other value, for example 1, calls
        // hideProgressOnFinish.
        switch (type) {
            case 0:
                TrackerProfileFragment.hideProgressOnComplete(this.fragment);
                break;
            default:
                TrackerProfileFragment.hideProgressOnFinish(this.fragment);
                break;
        }
    }
}
