package ble.location;

/**
 * Provide means to check system location configuration.
 */
public interface LocationStatus {

    /**
     * Returns true if location is enabled, false otherwise.
     */
    boolean isLocationEnabled();

    /**
     * Returns true if the location permission is held, false otherwise.
     */
    boolean hasLocationPermission();
}
