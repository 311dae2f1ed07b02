/*
 * Dispatches a parameterless RxJava Action to a static progress-ending method on target, selected
 * by caseId. The possible targets are an activity, two fragments and a bottom sheet dialog.
 * Because target is a plain Object, its type is checked only by the cast inside the branch that
 * runs.
 */
package com.landalin.axiata.iotapp.gasSniffer;

import com.landalin.axiata.iotapp.braneDor.fragments.BraneDorActivityFragment;
import com.landalin.axiata.iotapp.tracker_expenses.AddExpenseBottomSheetDialog;
import com.landalin.axiata.iotapp.trackerDevice.TrackerDistanceHistoryFragment;

public final class SnifferFragmentRunnable implements io.reactivex.functions.Action {
    public final int caseId;
    public final Object target;
    public SnifferFragmentRunnable(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Ids 0, 1 and 2 are explicit; 3 and every other id go to
        // AddExpenseBottomSheetDialog.hideProgress.
        switch (caseId) {
            case 0:
                SnifferStatusActivity.hideProgressOnComplete((SnifferStatusActivity) this.target);
                break;
            case 1:
                BraneDorActivityFragment.hideProgress((BraneDorActivityFragment) this.target);
                break;
            case 2:
                TrackerDistanceHistoryFragment.onLoadingFinished((TrackerDistanceHistoryFragment) this.target);
                break;
            default:
                AddExpenseBottomSheetDialog.hideProgress((AddExpenseBottomSheetDialog) this.target);
                break;
        }
    }
}
