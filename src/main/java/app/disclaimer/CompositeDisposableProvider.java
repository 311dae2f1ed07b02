package app.disclaimer;

import inject.Provider;

import java.util.Objects;

public final class CompositeDisposableProvider implements Provider<io.reactivex.disposables.a_2> {
  private final DisclaimerViewModelProvider disclaimerModule;

  public CompositeDisposableProvider(DisclaimerViewModelProvider disclaimerModule) {
    this.disclaimerModule = disclaimerModule;
  }

  @Override
  public io.reactivex.disposables.a_2 get() {
    Objects.requireNonNull(disclaimerModule);
    return new io.reactivex.disposables.a_2();
  }
}
