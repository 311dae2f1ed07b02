/*
 * Hands out a new, empty CompositeDisposable on each get(); the DoubleCheck in
 * BraneDorMyDeviceComponentImpl limits that to one per component.
 */
package branedor.di;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Objects;

public final class BraneDorMyDeviceCompositeDisposableProvider implements Provider<CompositeDisposable> {
  private final BraneDorMyDeviceModule module;

  public BraneDorMyDeviceCompositeDisposableProvider(BraneDorMyDeviceModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    // The module is null-checked here but none of its methods are called.
    Objects.requireNonNull(module);
    return new CompositeDisposable();
  }
}
