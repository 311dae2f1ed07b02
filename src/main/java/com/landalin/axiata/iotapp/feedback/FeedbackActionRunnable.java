/*
 * An RxJava Action that, when run, calls one static progress-hiding method on the object stored in
 * target, chosen by caseId. Action takes no argument, so no emitted value reaches the handlers.
 * Each branch casts target, so caseId and the target's runtime class must match.
 */
package com.landalin.axiata.iotapp.feedback;

import com.landalin.axiata.iotapp.moko_switch.board_details.UpdateSchedulerActivity;
import com.landalin.axiata.iotapp.trackerDevice.TrackerLocationHistoryFragmentV2;
import com.landalin.axiata.iotapp.trackerDevice.TrackerProfileFragment;

public final class FeedbackActionRunnable implements io.reactivex.functions.Action {
    public final int caseId;
    public final Object target;
    public FeedbackActionRunnable(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Ids 0 to 2 are explicit; every other id, negative ones included, goes to
        // TrackerProfileFragment.
        switch (caseId) {
            case 0:
                FeedbackCreateActivity.hideLoaderAfterCategory((FeedbackCreateActivity) this.target);
                break;
            case 1:
                UpdateSchedulerActivity.hideLoading((UpdateSchedulerActivity) this.target);
                break;
            case 2:
                TrackerLocationHistoryFragmentV2.hideProgressO((TrackerLocationHistoryFragmentV2) this.target);
                break;
            default:
                TrackerProfileFragment.hideProgressOnCancel((TrackerProfileFragment) this.target);
                break;
        }
    }
}
