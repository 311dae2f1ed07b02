/*
 * A dialog button listener that runs one of three static actions chosen by the type code, casting
 * the stored target to the class that owns the action. The button index is never read, so every
 * button of the dialog triggers the same action.
 */
package com.landalin.axiata.iotapp.addDevice.configuration.step_moko_switch;

import android.content.DialogInterface;

import com.landalin.axiata.iotapp.notifications.notification_list.NotificationListActivity;
import com.landalin.axiata.iotapp.trackerDevice.TrackerProfileFragment;

public final class SwitchStepDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;

    public SwitchStepDialogClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int type = this.type;
        Object obj = this.target;
        // Only case 0 receives the dialog itself, which lets that handler act on it. The other
        // actions get just the target, and any code other than 0 or 1 falls to the disarm alert.
        switch (type) {
            case 0:
                SwitchConfigurationStepFragment.onGoToSettingsClicked((SwitchConfigurationStepFragment) obj, dialogInterface);
                return;
            case 1:
                NotificationListActivity.markAllAsRead((NotificationListActivity) obj);
                return;
            default:
                TrackerProfileFragment.showDisarmAlert((TrackerProfileFragment) obj);
                return;
        }
    }
}
