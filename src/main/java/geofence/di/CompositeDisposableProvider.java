/*
 * Creates a new, empty CompositeDisposable on each get() for GeoFenceCreateComponentImpl, where
 * DoubleCheck keeps one per component.
 */
package geofence.di;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Objects;

public final class CompositeDisposableProvider implements Provider<CompositeDisposable> {
  private final GeoFenceCreateModule module;

  public CompositeDisposableProvider(GeoFenceCreateModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    // The module is only null-checked here.
    Objects.requireNonNull(module);
    return new CompositeDisposable();
  }
}
