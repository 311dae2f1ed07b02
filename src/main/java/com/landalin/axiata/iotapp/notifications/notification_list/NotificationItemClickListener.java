/*
 * Per-row click listener: the adapter position is fixed when the listener is created, and each
 * click passes the view holder with that position to NotificationViewHolder.dispatchClick; the
 * clicked View is not used.
 */
package com.landalin.axiata.iotapp.notifications.notification_list;

import android.view.View;

public final class NotificationItemClickListener implements View.OnClickListener {
    public final NotificationListAdapter.NotificationViewHolder holder;
    public final int position;

    public NotificationItemClickListener(NotificationListAdapter.NotificationViewHolder notificationViewHolder, int i) {
        this.holder = notificationViewHolder;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        NotificationListAdapter.NotificationViewHolder.dispatchClick(this.holder, this.position);
    }
}
