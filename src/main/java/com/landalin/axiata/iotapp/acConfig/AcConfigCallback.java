/*
 * One object serves as a value consumer, an activity-result callback and a tab configuration
 * strategy, and each method forwards the call plus the stored target to a static method on a
 * screen class. The integer selector picks the screen inside each interface method, and the same
 * value is read by whichever method the framework calls. A caller must therefore pick a type that
 * fits both the interface the object is registered under and the target's class.
 */
package com.landalin.axiata.iotapp.acConfig;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.landalin.axiata.iotapp.addDevice.configuration.step_permission.PermissionStepFragment;
import com.landalin.axiata.iotapp.ble.BLEHome;
import com.landalin.axiata.iotapp.serviceRequest.ServiceRequestActivity;
import com.landalin.axiata.iotapp.smokeDetector.SmokeDetectorDeviceDetails;
import com.landalin.axiata.iotapp.trackerDevice.TrackerProfileFragment;

import java.util.Map;

import functions.ValueConsumer;

public final class AcConfigCallback implements ValueConsumer, ActivityResultCallback, TabLayoutMediator.TabConfigurationStrategy {
    public final int type;
    public final Object target;

    public AcConfigCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Only 1 routes to the permission step, which expects the result as a Map; every other
        // value treats it as an ActivityResult for the BLE screen.
        switch (this.type) {
            case 1:
                PermissionStepFragment.onPermissionsResult((PermissionStepFragment) this.target, (Map) obj);
                return;
            default:
                BLEHome.handleActivityResult((BLEHome) this.target, (ActivityResult) obj);
                return;
        }
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                AcConfigActivity.onResponseDelivered((AcConfigActivity) this.target, obj);
                return;
            case 3:
                ServiceRequestActivity.onResponse((ServiceRequestActivity) this.target, obj);
                return;
            default:
                TrackerProfileFragment.onSettingsResponse((TrackerProfileFragment) this.target, obj);
                return;
        }
    }

    /**
     * The selector is ignored here, so the target must always be a SmokeDetectorDeviceDetails.
     */
    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        SmokeDetectorDeviceDetails.configureTab((SmokeDetectorDeviceDetails) this.target, tab, i);
    }
}
