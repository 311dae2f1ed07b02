/*
 * Implements three callback interfaces for unrelated screens. As an RxJava Consumer it routes each
 * emitted value by type code to a static handler on the target. As a swipe-refresh listener it
 * reloads a tracker SOS screen, and as an activity-result callback it hands the result to the
 * switch configuration fragment. Only accept reads the type; the other two callbacks cast the
 * target directly, so each instance must be built with a target that matches the callback it is
 * registered for.
 */
package com.landalin.axiata.iotapp.addDevice.configuration.step_moko_switch;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.landalin.axiata.iotapp.geofence.addgeofence.GeoFenceCreateActivity;
import com.landalin.axiata.iotapp.notifications.notification_settings.NotificationSettingsActivity;
import com.landalin.axiata.iotapp.serviceRequestCreate.ServiceRequestCreateActivity;
import com.landalin.axiata.iotapp.braneDor.fragments.BraneDorMyDeviceFragment;
import com.landalin.axiata.iotapp.trackerSOS.TrackerSOSActivity;

import io.reactivex.functions.Consumer;

public final class SwitchResultDispatcher implements ActivityResultCallback, Consumer, SwipeRefreshLayout.OnRefreshListener {
    public final int type;
    public final Object target;

    public SwitchResultDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        int type = this.type;
        Object target = this.target;
        // Codes 1, 2 and 3 pick explicit handlers, and 0 or any other value falls to the
        // device-name handler. For example, type 4 with a target that is not a
        // BraneDorMyDeviceFragment throws ClassCastException on the first emission.
        switch (type) {
            case 1:
                GeoFenceCreateActivity.onViewModelResult((GeoFenceCreateActivity) target, obj);
                return;
            case 2:
                NotificationSettingsActivity.onDataUpdated((NotificationSettingsActivity) target, obj);
                return;
            case 3:
                ServiceRequestCreateActivity.relayDivisionResponse((ServiceRequestCreateActivity) target, obj);
                return;
            default:
                BraneDorMyDeviceFragment.forwardNameChangeResponse((BraneDorMyDeviceFragment) target, obj);
                return;
        }
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        TrackerSOSActivity.onRefresh((TrackerSOSActivity) this.target);
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // The callback value must be an ActivityResult, as produced by a start-activity-for-result
        // launcher; any other result type fails this cast.
        SwitchConfigurationStepFragment.onWifiSettingsResult((SwitchConfigurationStepFragment) this.target, (ActivityResult) obj);
    }
}
