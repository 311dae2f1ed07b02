/*
 * Creates a new LocationModeObservable on each get call from the current context and location
 * status sources.
 */
package ble.location;

import android.content.Context;

public final class LocationModeObservableFactory implements bleshadow.dagger.internal.c_2<LocationModeObservable> {
    private final d1.a_2<Context> contextProvider;

    private final d1.a_2<LocationStatus> locationStatusProvider;

    public LocationModeObservableFactory(d1.a_2<Context> contextProvider,
                                         d1.a_2<LocationStatus> locationStatusProvider) {
        this.contextProvider = contextProvider;
        this.locationStatusProvider = locationStatusProvider;
    }

    @Override
    public LocationModeObservable get() {
        // No caching here; each call asks both sources again and wraps their results in a fresh
        // instance.
        return new LocationModeObservable(contextProvider.get(), locationStatusProvider.get());
    }
}
