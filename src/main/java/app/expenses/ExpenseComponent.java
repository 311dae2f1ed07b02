/*
 * Declares a single entry point that takes the expense management activity.
 */
package app.expenses;

import com.landalin.axiata.iotapp.tracker_expenses.ExpenseManagementActivity;

public interface ExpenseComponent {
  void injectMembers(ExpenseManagementActivity expenseManagementActivity);
}
