/*
 * An RxJava Consumer that ignores the emitted item and, for each one, calls
 * NotificationListActivity.onResultReceived with the boolean and activity captured at
 * construction.
 */
package com.landalin.axiata.iotapp.notifications.notification_list;

public final class NotificationFilterConsumer implements io.reactivex.functions.Consumer {
    public final boolean flag;
    public final NotificationListActivity activity;

    public NotificationFilterConsumer(boolean z, NotificationListActivity notificationListActivity) {
        this.flag = z;
        this.activity = notificationListActivity;
    }

    @Override
    public final void accept(Object obj) {
        NotificationListActivity.onResultReceived(this.flag, this.activity);
    }
}
