package ble.location;

/**
 * A simple {@link LocationStatus} implementation that reports that all the requested configuration is enabled.
 */
public final class PermissiveLocationStatus implements LocationStatus {

    /**
     * The constructor is package-private, so instances come from PermissiveLocationStatusFactory
     * or from this package.
     */
    PermissiveLocationStatus() {
    }

    @Override
    public boolean isLocationEnabled() {
        return true;
    }

    @Override
    public boolean hasLocationPermission() {
        return true;
    }
}
