/*
 * Routes an RxJava completion to one of two screens: id 0 calls
 * NotificationListActivity.onLoadFinished, and every other id calls
 * TrackerProfileFragment.onLoadFinished.
 */
package com.landalin.axiata.iotapp.notifications.notification_list;

import com.landalin.axiata.iotapp.trackerDevice.TrackerProfileFragment;

public final class NotificationListActionRunnable implements io.reactivex.functions.Action {
    public final Object target;
    // Selects which callback run() invokes.
    public final int id;

    /**
     * target is untyped, so the caller must pair it with the matching id; a wrong pairing surfaces
     * as a ClassCastException only when run() fires.
     */
    public NotificationListActionRunnable(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.id;
        if (i == 0) {
            NotificationListActivity.onLoadFinished((NotificationListActivity) this.target);
        } else {
            TrackerProfileFragment.onLoadFinished((TrackerProfileFragment) this.target);
        }
    }
}
