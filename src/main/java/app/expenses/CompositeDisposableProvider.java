/*
 * Returns a new RxJava CompositeDisposable on each get, after requireNonNull checks the held
 * module, so a null module throws NullPointerException.
 */
package app.expenses;

import javax.inject.Provider;

import java.util.Objects;

public final class CompositeDisposableProvider implements Provider<io.reactivex.disposables.CompositeDisposable> {
  private final ExpenseViewModelProvider expenseModule;

  public CompositeDisposableProvider(ExpenseViewModelProvider expenseModule) {
    this.expenseModule = expenseModule;
  }

  @Override
  public io.reactivex.disposables.CompositeDisposable get() {
    Objects.requireNonNull(expenseModule);
    return new io.reactivex.disposables.CompositeDisposable();
  }
}
