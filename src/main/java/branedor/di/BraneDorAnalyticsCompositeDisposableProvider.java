/*
 * Returns a fresh, empty CompositeDisposable per get() call; the DoubleCheck wrapper in
 * BraneDorAnalyticsComponentImpl keeps the first one per component.
 */
package branedor.di;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Objects;

public final class BraneDorAnalyticsCompositeDisposableProvider implements Provider<CompositeDisposable> {
  private final BraneDorAnalyticsModule module;

  public BraneDorAnalyticsCompositeDisposableProvider(BraneDorAnalyticsModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    // The module is only null-checked; none of its methods are called.
    Objects.requireNonNull(module);
    return new CompositeDisposable();
  }
}
