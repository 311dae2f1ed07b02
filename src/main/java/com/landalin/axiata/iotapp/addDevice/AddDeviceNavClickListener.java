/*
 * A View click listener shared by six screens: on each click it reads the integer selector and
 * calls the matching handler with the stored target cast to that screen's class. Case 0 calls an
 * instance method on the bottom sheet directly, while the other cases go through static methods
 * that take the target as an argument.
 */
package com.landalin.axiata.iotapp.addDevice;

import android.view.View;

import com.landalin.axiata.iotapp.calibration.CalibrationAlmostDone;
import com.landalin.axiata.iotapp.geofence.geofencelist.GeoFenceListActivity;
import com.landalin.axiata.iotapp.login.login_with_otp.LoginWithOTPActivity;
import com.landalin.axiata.iotapp.trackerDevice.TrackerProfileFragment;
import com.landalin.axiata.iotapp.trackerSOS.TrackerSOSActivity;

public final class AddDeviceNavClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public AddDeviceNavClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Values 0 to 4 are matched explicitly; 5 and any other value reach the SOS slot handler.
        switch (this.type) {
            case 0:
                ((AddDeviceBottomSheet) this.target).validateAndSubmit();
                return;
            case 1:
                CalibrationAlmostDone.startCountdown((CalibrationAlmostDone) this.target);
                return;
            case 2:
                GeoFenceListActivity.openCreateGeofence((GeoFenceListActivity) this.target);
                return;
            case 3:
                LoginWithOTPActivity.onSubmitClicked((LoginWithOTPActivity) this.target);
                return;
            case 4:
                TrackerProfileFragment.openProfileEdit((TrackerProfileFragment) this.target);
                return;
            default:
                TrackerSOSActivity.onSlot2Clicked((TrackerSOSActivity) this.target);
                return;
        }
    }
}
