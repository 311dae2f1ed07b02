/*
 * An RxJava Action that, when run, hides one progress indicator of a
 * TrackerLocationHistoryFragmentV2, chosen by its type code.
 */
package com.landalin.axiata.iotapp.trackerDevice;

public final class TrackerHistoryTask implements io.reactivex.functions.Action {
    public final int type;

    public TrackerHistoryTask(TrackerLocationHistoryFragmentV2 trackerLocationHistoryFragmentV2, int type) {
        this.type = type;
        this.fragment = trackerLocationHistoryFragmentV2;
    }

    public final TrackerLocationHistoryFragmentV2 fragment;

    @Override
    public final void run() {
        // Type 0 hides the refresh progress; every other value, for example 1 or -1, falls to
        // default and hides the location progress.
        switch (type) {
            case 0:
                TrackerLocationHistoryFragmentV2.hideRefreshProgress(this.fragment);
                break;
            default:
                TrackerLocationHistoryFragmentV2.hideLocationProgress(this.fragment);
                break;
        }
    }
}
