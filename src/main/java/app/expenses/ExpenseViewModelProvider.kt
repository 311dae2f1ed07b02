package app.expenses

import androidx.lifecycle.ViewModelProvider

import com.landalin.axiata.iotapp.tracker_expenses.ExpenseManagementActivity
import com.landalin.axiata.iotapp.tracker_expenses.ExpenseManagementViewModel

class ExpenseViewModelProvider(private val activity: ExpenseManagementActivity) {
    fun getExpenseViewModel(): ExpenseManagementViewModel {
        // Scoped to the activity, so repeated calls return the same instance until it finishes.
        return ViewModelProvider(activity).get(ExpenseManagementViewModel::class.java)
    }
}
