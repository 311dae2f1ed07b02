/*
 * Creates a new RxJava CompositeDisposable on every get call, after requireNonNull checks the
 * module given at construction, so a null module throws NullPointerException.
 */
package app.disclaimer;

import javax.inject.Provider;

import java.util.Objects;

public final class CompositeDisposableProvider implements Provider<io.reactivex.disposables.CompositeDisposable> {
  private final DisclaimerViewModelProvider disclaimerModule;

  public CompositeDisposableProvider(DisclaimerViewModelProvider disclaimerModule) {
    this.disclaimerModule = disclaimerModule;
  }

  @Override
  public io.reactivex.disposables.CompositeDisposable get() {
    Objects.requireNonNull(disclaimerModule);
    return new io.reactivex.disposables.CompositeDisposable();
  }
}
