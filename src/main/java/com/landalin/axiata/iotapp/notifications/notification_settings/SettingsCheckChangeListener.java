/*
 * Per-row switch listener: holds the adapter and the row position fixed at bind time, and on each
 * toggle passes both with the new checked state to NotificationTypeListAdapter.updateAction; the
 * button argument is ignored.
 */
package com.landalin.axiata.iotapp.notifications.notification_settings;

import android.widget.CompoundButton;

public final class SettingsCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final NotificationTypeListAdapter adapter;
    public final int position;

    public SettingsCheckChangeListener(NotificationTypeListAdapter notificationTypeListAdapter, int i) {
        this.adapter = notificationTypeListAdapter;
        this.position = i;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        NotificationTypeListAdapter.updateAction(this.adapter, this.position, z);
    }
}
