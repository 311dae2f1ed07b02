/*
 * Calls one static loader-hiding method on target when the Action runs, with caseId choosing the
 * owner class: the geofence details screen, the registration screen or a smoke detector device
 * fragment. A caseId that does not match target's runtime class throws ClassCastException in run.
 */
package com.landalin.axiata.iotapp.geofence.geofencedetails;

import com.landalin.axiata.iotapp.login.registration.RegistrationActivity;
import com.landalin.axiata.iotapp.smokeDetector.deviceFragments.SmokeDetectorMyDeviceFragment;

public final class GeoFenceDetailsActionRunnable implements io.reactivex.functions.Action {
    public final int caseId;
    public final Object target;
    public GeoFenceDetailsActionRunnable(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Anything other than 0 or 1 falls through to SmokeDetectorMyDeviceFragment.hideLoader.
        switch (caseId) {
            case 0:
                GeoFenceDetailsActivity.hideProgressBar((GeoFenceDetailsActivity) this.target);
                break;
            case 1:
                RegistrationActivity.hideLoadingIndicator((RegistrationActivity) this.target);
                break;
            default:
                SmokeDetectorMyDeviceFragment.hideLoader((SmokeDetectorMyDeviceFragment) this.target);
                break;
        }
    }
}
