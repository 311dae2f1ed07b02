/*
 * An RxJava Action that routes to one of five completion handlers by kind. Kind 0 hides the
 * SwitchSchedulerActivity progress, 1 finishes a ServiceRequestCreateActivity request, 2 hides the
 * TrackerLocationHistoryFragmentV2 loading progress, 3 finishes a TrackerSOSActivity request, and
 * any other value finishes an ExpenseManagementActivity request.
 */
package com.landalin.axiata.iotapp.moko_switch.board_details;

public final class SwitchSchedulerDispatchTask implements io.reactivex.functions.Action {
    public final int kind;
    public final Object target;

    public SwitchSchedulerDispatchTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Target is a plain Object cast per branch, so the creator must match it to kind. For
        // example, kind 2 needs a TrackerLocationHistoryFragmentV2; anything else makes run throw
        // ClassCastException.
        switch (kind) {
            case 0:
                SwitchSchedulerActivity.hideProgress((SwitchSchedulerActivity) target);
                return;
            case 1:
                com.landalin.axiata.iotapp.serviceRequestCreate.ServiceRequestCreateActivity.onRequestFinished((com.landalin.axiata.iotapp.serviceRequestCreate.ServiceRequestCreateActivity) target);
                return;
            case 2:
                com.landalin.axiata.iotapp.trackerDevice.TrackerLocationHistoryFragmentV2.hideLoadingProgress((com.landalin.axiata.iotapp.trackerDevice.TrackerLocationHistoryFragmentV2) target);
                return;
            case 3:
                com.landalin.axiata.iotapp.trackerSOS.TrackerSOSActivity.onRequestFinished((com.landalin.axiata.iotapp.trackerSOS.TrackerSOSActivity) target);
                return;
            default:
                com.landalin.axiata.iotapp.tracker_expenses.ExpenseManagementActivity.onRequestFinished((com.landalin.axiata.iotapp.tracker_expenses.ExpenseManagementActivity) target);
                return;
        }
    }
}
