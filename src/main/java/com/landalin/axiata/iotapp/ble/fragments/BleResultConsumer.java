/*
 * An RxJava Consumer that routes each emitted value to one of four static response handlers. The
 * handler is picked by the type code and applied to the target, cast to that handler's class.
 */
package com.landalin.axiata.iotapp.ble.fragments;

import com.landalin.axiata.iotapp.geofence.geofencedetails.GeoFenceDetailsActivity;
import com.landalin.axiata.iotapp.login.registration.RegistrationActivity;
import com.landalin.axiata.iotapp.smokeDetector.deviceFragments.SmokeDetectorMyDeviceFragment;

import io.reactivex.functions.Consumer;

public final class BleResultConsumer implements Consumer {
    public final int type;
    public final Object target;

    public BleResultConsumer(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        int type = this.type;
        Object target = this.target;
        // Codes 0 to 2 are explicit, and any other value, for example 3, goes to the smoke
        // detector fragment. The target must match the chosen branch, or the first emission throws
        // ClassCastException.
        switch (type) {
            case 0:
                BLEMyDeviceFragment.onResponseReceived((BLEMyDeviceFragment) target, obj);
                return;
            case 1:
                GeoFenceDetailsActivity.handleDeleteResponse((GeoFenceDetailsActivity) target, obj);
                return;
            case 2:
                RegistrationActivity.onVerificationResponse((RegistrationActivity) target, obj);
                return;
            default:
                SmokeDetectorMyDeviceFragment.onDataReceived((SmokeDetectorMyDeviceFragment) target, obj);
                return;
        }
    }
}
