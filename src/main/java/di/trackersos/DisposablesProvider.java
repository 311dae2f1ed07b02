/*
 * Provides a new CompositeDisposable on each get call, after a null check on the TrackerSOS
 * module; the module is not used otherwise.
 */
package di.trackersos;

import javax.inject.Provider;

import java.util.Objects;

@SuppressWarnings("unchecked")
public final class DisposablesProvider implements Provider<io.reactivex.disposables.CompositeDisposable> {
  private final TrackerSOSModule module;

  public DisposablesProvider(TrackerSOSModule module) {
    this.module = module;
  }

  @Override
  public io.reactivex.disposables.CompositeDisposable get() {
    Objects.requireNonNull(module);
    // Each call allocates a fresh container; sharing comes only from the DoubleCheck wrapper in
    // the component.
    return new io.reactivex.disposables.CompositeDisposable();
  }
}
