/*
 * Ends a progress display on one of three activities, picked by caseId, when the Action runs. The
 * activity field keeps the caller's AppCompatActivity for as long as this object lives. Each
 * branch narrows it to the concrete class whose static method it calls.
 */
package com.landalin.axiata.iotapp.geofence.addgeofence;

import androidx.appcompat.app.AppCompatActivity;

import com.landalin.axiata.iotapp.notifications.notification_settings.NotificationSettingsActivity;
import com.landalin.axiata.iotapp.serviceRequestCreate.ServiceRequestCreateActivity;

public final class AddGeofenceRunnable implements io.reactivex.functions.Action {
    public final int caseId;
    public final AppCompatActivity activity;

    public AddGeofenceRunnable(AppCompatActivity appCompatActivity, int i) {
        this.caseId = i;
        this.activity = appCompatActivity;
    }

    @Override
    public final void run() {
        // Ids 0 and 1 are explicit; 2 and every other id call
        // ServiceRequestCreateActivity.hideProgressOnDivision.
        switch (caseId) {
            case 0:
                GeoFenceCreateActivity.hideProgressOverlay((GeoFenceCreateActivity) activity);
                break;
            case 1:
                NotificationSettingsActivity.hideProgressBar((NotificationSettingsActivity) activity);
                break;
            default:
                ServiceRequestCreateActivity.hideProgressOnDivision((ServiceRequestCreateActivity) activity);
                break;
        }
    }
}
