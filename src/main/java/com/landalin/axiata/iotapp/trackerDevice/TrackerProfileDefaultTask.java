/*
 * An RxJava Action that, when run, hides progress on the captured TrackerProfileFragment in one of
 * two ways.
 */
package com.landalin.axiata.iotapp.trackerDevice;

public final class TrackerProfileDefaultTask implements io.reactivex.functions.Action {
    public TrackerProfileDefaultTask(TrackerProfileFragment trackerProfileFragment, int type) {
        this.type = type;
        this.fragment = trackerProfileFragment;
    }

    public final TrackerProfileFragment fragment;
    public final int type;

    @Override
    public final void run() {
        // Type 0 calls hideProgressOnSuccess; any other value, for example 1, calls
        // hideProgressOnDone.
        switch (type) {
            case 0:
                TrackerProfileFragment.hideProgressOnSuccess(this.fragment);
                break;
            default:
                TrackerProfileFragment.hideProgressOnDone(this.fragment);
                break;
        }
    }
}
