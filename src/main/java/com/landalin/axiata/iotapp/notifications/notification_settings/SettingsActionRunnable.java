/*
 * Lets one RxJava Action class serve four screens: the id chosen at construction selects the
 * static callback run() calls and the type the stored target is cast to.
 */
package com.landalin.axiata.iotapp.notifications.notification_settings;

import com.landalin.axiata.iotapp.serviceRequestCreate.ServiceRequestCreateActivity;
import com.landalin.axiata.iotapp.braneDor.fragments.BraneDorMyDeviceFragment;
import com.landalin.axiata.iotapp.smokeDetector.SmokeDetectorHome;

public final class SettingsActionRunnable implements io.reactivex.functions.Action {
    public final Object target;
    // Selects which callback run() invokes.
    public final int id;

    /**
     * Mapping: 0 NotificationSettingsActivity.onLoadFinished, 1
     * ServiceRequestCreateActivity.onSubmitFinished, 2 BraneDorMyDeviceFragment.onLoadFinished,
     * anything else SmokeDetectorHome.onLoadFinished; for example id 5 with a SmokeDetectorHome
     * target still reaches the last branch, while id 0 with that target throws ClassCastException.
     */
    public SettingsActionRunnable(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.id;
        if (i == 0) {
            NotificationSettingsActivity.onLoadFinished((NotificationSettingsActivity) this.target);
        } else if (i == 1) {
            ServiceRequestCreateActivity.onSubmitFinished((ServiceRequestCreateActivity) this.target);
        } else if (i == 2) {
            BraneDorMyDeviceFragment.onLoadFinished((BraneDorMyDeviceFragment) this.target);
        } else {
            SmokeDetectorHome.onLoadFinished((SmokeDetectorHome) this.target);
        }
    }
}
