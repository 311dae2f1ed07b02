/*
 * Wraps the module's getExpenseViewModel as a javax.inject Provider and throws
 * NullPointerException, with the @Provides message, when that call returns null. A null module
 * surfaces only on get.
 */
package app.expenses;

import com.landalin.axiata.iotapp.tracker_expenses.ExpenseManagementActivityVM;

import javax.inject.Provider;

import java.util.Objects;

public final class ExpenseManagementProvider implements Provider<ExpenseManagementActivityVM> {
  private final ExpenseViewModelProvider expenseModule;

  public ExpenseManagementProvider(ExpenseViewModelProvider expenseModule) {
    this.expenseModule = expenseModule;
  }

  @Override
  public ExpenseManagementActivityVM get() {
    ExpenseManagementActivityVM expenseViewModel =
        Objects.requireNonNull(
            expenseModule.getExpenseViewModel(),
            "Cannot return null from a non-@Nullable @Provides method");
    return expenseViewModel;
  }
}
