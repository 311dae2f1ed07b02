/*
 * Answers location and permission queries by delegating to the location manager wrapper and the
 * permission checker, with a gate on SDK level and fallback flag.
 */
package ble.location;

import android.os.Build;

public final class LocationStatusImpl implements LocationStatus {

    final private LocationManagerWrapper locationManager;
    final private PermissionChecker permissions;
    final private int sdkInt;
    final private boolean locationFallback;

    LocationStatusImpl(LocationManagerWrapper locationManager,
                       PermissionChecker permissions,
                       int sdkInt,
                       boolean locationFallback) {
        this.locationManager = locationManager;
        this.permissions = permissions;
        this.sdkInt = sdkInt;
        this.locationFallback = locationFallback;
    }

    @Override
    public boolean isLocationEnabled() {

        // Only when the fallback is off and the SDK is at least M does it ask the location
        // manager. For example, fallback false with SDK 23 queries it, while SDK 22 or fallback
        // true returns true.
        if (!locationFallback && sdkInt >= Build.VERSION_CODES.M) {
            return locationManager.isLocationEnabled();
        } else {
            return true;
        }
    }

    @Override
    public boolean hasLocationPermission() {

        return permissions.hasPermission();
    }
}
