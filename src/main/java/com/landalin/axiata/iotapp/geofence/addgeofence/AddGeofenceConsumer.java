/*
 * Hands the results of RxJava streams back to a screen, with caseId fixing which class target is
 * cast to and which static handler receives the value. Both fields are final, so one instance
 * stays bound to one target for its whole life. A target of the wrong class fails only when accept
 * runs.
 */
package com.landalin.axiata.iotapp.geofence.addgeofence;

import com.landalin.axiata.iotapp.notifications.notification_settings.NotificationSettingsActivity;
import com.landalin.axiata.iotapp.serviceRequestCreate.ServiceRequestCreateActivity;
import com.landalin.axiata.iotapp.braneDor.fragments.BraneDorMyDeviceFragment;

/**
 * Passes each emitted value unchanged to a static handler of the target, chosen by caseId 0 to 2.
 * All other ids reach BraneDorMyDeviceFragment.
 */
public final class AddGeofenceConsumer implements io.reactivex.functions.Consumer {
    public final int caseId;

    public AddGeofenceConsumer(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }
    public final Object target;

    @Override
    public final void accept(Object value) {
        // Example: new AddGeofenceConsumer(activity, 1) sends each value to
        // NotificationSettingsActivity.onDataLoaded, while ids 3 and 7 both reach
        // forwardScheduleResponse.
        switch (caseId) {
            case 0:
                GeoFenceCreateActivity.onRepositoryResult((GeoFenceCreateActivity) target, value);
                break;
            case 1:
                NotificationSettingsActivity.onDataLoaded((NotificationSettingsActivity) target, value);
                break;
            case 2:
                ServiceRequestCreateActivity.relayCreateResponse((ServiceRequestCreateActivity) target, value);
                break;
            default:
                BraneDorMyDeviceFragment.forwardScheduleResponse((BraneDorMyDeviceFragment) target, value);
                break;
        }
    }
}
