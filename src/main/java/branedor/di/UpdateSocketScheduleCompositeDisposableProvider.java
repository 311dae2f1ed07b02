/*
 * Returns a fresh, empty CompositeDisposable on each get(); UpdateSocketScheduleComponentImpl's
 * DoubleCheck keeps one per component.
 */
package branedor.di;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Objects;

public final class UpdateSocketScheduleCompositeDisposableProvider implements Provider<CompositeDisposable> {
  private final ActivityModule module;

  public UpdateSocketScheduleCompositeDisposableProvider(ActivityModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    // The ActivityModule is only null-checked; none of its methods are called.
    Objects.requireNonNull(module);
    return new CompositeDisposable();
  }
}
