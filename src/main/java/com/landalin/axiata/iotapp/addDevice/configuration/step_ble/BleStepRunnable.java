/*
 * An RxJava Action that, when run, resets or hides a loading state on one of four screens. It
 * chooses the screen by the integer selector and casts the stored target to that screen's class. A
 * mismatch between selector and target class only shows up when the action is invoked, as a
 * ClassCastException.
 */
package com.landalin.axiata.iotapp.addDevice.configuration.step_ble;

import com.landalin.axiata.iotapp.geofence.addgeofence.GeoFenceCreateActivity;
import com.landalin.axiata.iotapp.notifications.notification_settings.NotificationSettingsActivity;
import com.landalin.axiata.iotapp.serviceRequestCreate.ServiceRequestCreateActivity;

import io.reactivex.functions.Action;

public final class BleStepRunnable implements Action {
    public final int type;
    public final Object target;

    public BleStepRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // 3 and any unlisted value go to the service request creation callback.
        switch (this.type) {
            case 0:
                BleStepFragment.resetConfiguring((BleStepFragment) this.target);
                return;
            case 1:
                GeoFenceCreateActivity.hideProgressBar((GeoFenceCreateActivity) this.target);
                return;
            case 2:
                NotificationSettingsActivity.hideLoader((NotificationSettingsActivity) this.target);
                return;
            default:
                ServiceRequestCreateActivity.hideProgressOnSubscribe((ServiceRequestCreateActivity) this.target);
                return;
        }
    }
}
