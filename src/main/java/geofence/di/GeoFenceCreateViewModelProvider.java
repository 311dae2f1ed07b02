/*
 * Adapts GeoFenceCreateModule.provideViewModel() to the Provider interface, calling the module on
 * every get() without caching of its own.
 */
package geofence.di;

import com.landalin.axiata.iotapp.geofence.addgeofence.GeoFenceCreateViewModel;

import javax.inject.Provider;

import java.util.Objects;

public final class GeoFenceCreateViewModelProvider implements Provider<GeoFenceCreateViewModel> {
  private final GeoFenceCreateModule module;

  public GeoFenceCreateViewModelProvider(GeoFenceCreateModule module) {
    this.module = module;
  }

  @Override
  public GeoFenceCreateViewModel get() {
    // A null result becomes a NullPointerException with this message instead of reaching the
    // activity's field.
    return Objects.requireNonNull(
        module.provideViewModel(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
