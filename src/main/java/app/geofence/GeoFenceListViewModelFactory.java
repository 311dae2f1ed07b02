/*
 * Produces the geofence list view model by delegating to the module's provideViewModel and
 * refusing a null result.
 */
package app.geofence;

import com.landalin.axiata.iotapp.geofence.geofencelist.GeoFenceListViewModel;
import javax.inject.Provider;

import java.util.Objects;

public final class GeoFenceListViewModelFactory implements Provider {
    private final GeoFenceListModule module;

    public GeoFenceListViewModelFactory(GeoFenceListModule geoFenceListModule) {
        this.module = geoFenceListModule;
    }

    /**
     * If provideViewModel returns null, this throws a NullPointerException with the given message
     * rather than letting null be injected.
     */
    @Override
    public final GeoFenceListViewModel get() {
        GeoFenceListViewModel viewModel = this.module.provideViewModel();
        Objects.requireNonNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
        return viewModel;
    }
}
