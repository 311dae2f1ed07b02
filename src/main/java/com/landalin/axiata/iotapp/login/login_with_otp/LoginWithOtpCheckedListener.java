/*
 * Forwards each checked-state change to the static LoginWithOTPActivity.onCheckedChanged, passing
 * the stored activity and the new checked flag; the button reference itself is dropped.
 */
package com.landalin.axiata.iotapp.login.login_with_otp;

import android.widget.CompoundButton;

public final class LoginWithOtpCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final LoginWithOTPActivity activity;

    public LoginWithOtpCheckedListener(LoginWithOTPActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        LoginWithOTPActivity.onCheckedChanged(activity, z);
    }
}
