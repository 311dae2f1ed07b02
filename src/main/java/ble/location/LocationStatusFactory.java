/*
 * Creates a new LocationStatusImpl on each get call from four sources: location manager wrapper,
 * permission checker, SDK level and fallback flag.
 */
package ble.location;

public final class LocationStatusFactory implements bleshadow.dagger.internal.c_2<LocationStatusImpl> {
    private final d1.a_2<LocationManagerWrapper> locationManagerProvider;

    private final d1.a_2<PermissionChecker> permissionsProvider;

    private final d1.a_2<Integer> sdkIntProvider;

    private final d1.a_2<Boolean> fallbackProvider;

    public LocationStatusFactory(d1.a_2<LocationManagerWrapper> locationManagerProvider,
                                 d1.a_2<PermissionChecker> permissionsProvider,
                                 d1.a_2<Integer> sdkIntProvider, d1.a_2<Boolean> fallbackProvider) {
        this.locationManagerProvider = locationManagerProvider;
        this.permissionsProvider = permissionsProvider;
        this.sdkIntProvider = sdkIntProvider;
        this.fallbackProvider = fallbackProvider;
    }

    @Override
    public LocationStatusImpl get() {
        // The SDK level and fallback flag are unboxed for the constructor, so a null Integer or
        // Boolean from its source throws a NullPointerException here.
        return new LocationStatusImpl(locationManagerProvider.get(), permissionsProvider.get(), sdkIntProvider.get(), fallbackProvider.get());
    }
}
