/*
 * One class serves two roles. As an RxJava Consumer it forwards an emitted value to a result
 * handler, and as a SwipeRefreshLayout listener it reloads a list on a pull gesture. Both methods
 * read the same caseId and target, so the id picks a branch in whichever method the caller
 * invokes. The ids handled by accept and by onRefresh live in two separate switches.
 */
package com.landalin.axiata.iotapp.gasSniffer;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.landalin.axiata.iotapp.moko_switch.board_details.MokoSwitchDetailsActivity;
import com.landalin.axiata.iotapp.notifications.notification_list.NotificationListActivity;
import com.landalin.axiata.iotapp.braneDor.fragments.BraneDorActivityFragment;
import com.landalin.axiata.iotapp.tracker_expenses.AddExpenseBottomSheetDialog;
import com.landalin.axiata.iotapp.trackerDevice.TrackerDistanceHistoryFragment;

public final class SnifferRefreshListener implements io.reactivex.functions.Consumer, SwipeRefreshLayout.OnRefreshListener {
    public final int caseId;
    public final Object target;
    public SnifferRefreshListener(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object value) {
        // Ids 0, 3 and 4 are explicit; 1, 2 and all others land in
        // AddExpenseBottomSheetDialog.onResponseReceived, so calling accept on an instance built
        // with id 1 would cast its target to that dialog.
        switch (caseId) {
            case 0:
                SnifferStatusActivity.onUpdateResponse((SnifferStatusActivity) this.target, value);
                break;
            case 3:
                BraneDorActivityFragment.onScheduleResult((BraneDorActivityFragment) this.target, value);
                break;
            case 4:
                TrackerDistanceHistoryFragment.onResponseReceived((TrackerDistanceHistoryFragment) target, value);
                break;
            default:
                AddExpenseBottomSheetDialog.onResponseReceived((AddExpenseBottomSheetDialog) target, value);
                break;
        }
    }

    @Override
    public final void onRefresh() {
        // Only id 1 is explicit; any other id, including 0, 3 and 4 used by accept, reloads
        // NotificationListActivity.
        switch (caseId) {
            case 1:
                MokoSwitchDetailsActivity.refreshSchedules((MokoSwitchDetailsActivity) this.target);
                break;
            default:
                NotificationListActivity.reloadNotifications((NotificationListActivity) target);
                break;
        }
    }
}
