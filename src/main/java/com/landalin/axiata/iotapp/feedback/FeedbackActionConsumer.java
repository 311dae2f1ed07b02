/*
 * Routes each value an RxJava stream emits to one static handler on the object held in target,
 * with caseId choosing the handler. Each branch casts target to that handler's class, so caseId
 * and the target's runtime class must agree or the cast throws ClassCastException.
 */
package com.landalin.axiata.iotapp.feedback;

import com.landalin.axiata.iotapp.moko_switch.board_details.UpdateSchedulerActivity;
import com.landalin.axiata.iotapp.trackerDevice.TrackerProfileFragment;

public final class FeedbackActionConsumer implements io.reactivex.functions.Consumer {
    public final int caseId;

    public FeedbackActionConsumer(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }
    public final Object target;

    @Override
    public final void accept(Object value) {
        // Only ids 0 and 2 have their own cases; 1 and any other id go to the
        // TrackerProfileFragment handler.
        switch (caseId) {
            case 0:
                FeedbackCreateActivity.handleCategoryResponse((FeedbackCreateActivity) target, value);
                break;
            case 2:
                UpdateSchedulerActivity.onDataReceived((UpdateSchedulerActivity) target, value);
                break;
            default:
                TrackerProfileFragment.onProfileResponse((TrackerProfileFragment) target, value);
                break;
        }
    }
}
