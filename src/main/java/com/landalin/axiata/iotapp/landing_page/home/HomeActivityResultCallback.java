/*
 * A shared, stateless activity-result callback. It reads the HomeFragment companion and checks
 * that the result is non-null, throwing NullPointerException if it is null, and does nothing else
 * with the result.
 */
package com.landalin.axiata.iotapp.landing_page.home;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.Objects;

public final class HomeActivityResultCallback implements ActivityResultCallback<ActivityResult> {
    public static final HomeActivityResultCallback instance = new HomeActivityResultCallback();

    private HomeActivityResultCallback() {
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        ActivityResult result = (ActivityResult) obj;
        HomeFragment.Companion companion = HomeFragment.Companion;
        Objects.requireNonNull(result);
    }
}
