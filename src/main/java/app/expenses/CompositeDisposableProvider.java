package app.expenses;

import inject.Provider;

import java.util.Objects;

public final class CompositeDisposableProvider implements Provider<io.reactivex.disposables.a_2> {
  private final ExpenseViewModelProvider expenseModule;

  public CompositeDisposableProvider(ExpenseViewModelProvider expenseModule) {
    this.expenseModule = expenseModule;
  }

  @Override
  public io.reactivex.disposables.a_2 get() {
    Objects.requireNonNull(expenseModule);
    return new io.reactivex.disposables.a_2();
  }
}
