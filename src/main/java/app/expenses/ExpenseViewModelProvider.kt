/*
 * Gets the expense view model scoped to the given activity, so every call on one activity instance
 * returns the same stored object, even across configuration changes.
 */
package app.expenses

import androidx.lifecycle.ViewModelProvider

import com.landalin.axiata.iotapp.tracker_expenses.ExpenseManagementActivity
import com.landalin.axiata.iotapp.tracker_expenses.ExpenseManagementActivityVM

class ExpenseViewModelProvider(private val activity: ExpenseManagementActivity) {
    fun getExpenseViewModel(): ExpenseManagementActivityVM {
        return ViewModelProvider(activity).get(ExpenseManagementActivityVM::class.java)
    }
}
