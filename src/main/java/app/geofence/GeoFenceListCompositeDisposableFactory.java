/*
 * Supplies a fresh CompositeDisposable for the geofence list screen, provided the module it was
 * built with is non-null.
 */
package app.geofence;

import io.reactivex.disposables.CompositeDisposable;
import javax.inject.Provider;

import java.util.Objects;

public final class GeoFenceListCompositeDisposableFactory implements Provider {
    private final GeoFenceListModule module;

    public GeoFenceListCompositeDisposableFactory(GeoFenceListModule geoFenceListModule) {
        this.module = geoFenceListModule;
    }

    @Override
    public final CompositeDisposable get() {
        GeoFenceListModule geoFenceListModule = this.module;
        // The result does not use the module; this check only makes a null module fail here with a
        // NullPointerException.
        Objects.requireNonNull(geoFenceListModule);
        return new CompositeDisposable();
    }
}
