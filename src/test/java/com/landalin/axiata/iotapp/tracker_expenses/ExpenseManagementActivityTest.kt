/*
 * Drives ExpenseManagementActivity against the backend stub. addThroughSheet opens the add-expense
 * sheet, picks a category by spinner position, fills the amount and remarks and presses Next. The
 * tests read the stub's stored expenses together with the list, the total and the date-range
 * label. One test adds an old expense through ExpenseManagementActivityVM and then widens the
 * range with the date picker.
 */
package com.landalin.axiata.iotapp.tracker_expenses

import android.app.DatePickerDialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.model.expense_management.AddExpenseRequestModel
import com.landalin.axiata.iotapp.trackerDevice.signIn
import com.landalin.axiata.iotapp.trackerDevice.tracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendStub
import stubs.backend.trackerWorld

@RunWith(RobolectricTestRunner::class)
class ExpenseManagementActivityTest {
    private fun addThroughSheet(activity: ExpenseManagementActivity, category: Int, amount: String, remarks: String) {
        activity.findViewById<View>(R.id.fabAddExpense).performClick()
        ShadowLooper.idleMainLooper()
        // The sheet is taken as the first DialogFragment the activity holds.
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().first()
        val view = sheet.requireView()
        view.findViewById<Spinner>(R.id.expenseCategorySPNR).setSelection(category)
        // Idled after the selection so that whatever the spinner posts runs before the fields are
        // filled.
        ShadowLooper.idleMainLooper()
        view.findViewById<EditText>(R.id.amountET).setText(amount)
        view.findViewById<EditText>(R.id.remarksET).setText(remarks)
        view.findViewById<View>(R.id.tvNext).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun addsExpensesAndShowsTheirTotal() = BackendStub().use { backend ->
        backend.signIn()
        val device = tracker()
        val activity = Robolectric.buildActivity(ExpenseManagementActivity::class.java,
            Intent().putExtra("tracker_info", device)).setup().get()

        addThroughSheet(activity, 1, "100", "Full tank")
        // Category positions 1 and 3 are stored as "Fuel" and "Toll", as checked below.
        addThroughSheet(activity, 3, "50.5", "Bridge toll")

        assertEquals(listOf("Fuel", "Toll"), backend.trackerWorld.tracker(device.TOPIC).expenses.map { it.get("category").asString })
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.expenseList).adapter!!.itemCount)
        // 100 plus 50.5 gives 150.5.
        assertEquals("150.5 BDT", activity.findViewById<TextView>(R.id.tvTotal).text.toString())
        // The pull-to-refresh indicator stops once the list is in.
        assertFalse((activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as SwipeRefreshLayout).isRefreshing)
    }

    @Test
    fun theRangeStartsOnThePickedDayAndEndsToday() = BackendStub().use { backend ->
        val app = backend.signIn()
        val device = tracker()
        val vm = ExpenseManagementActivityVM()
        val component = app.getComponent()
        // Added through the view model before the activity starts, dated 2020-01-05, so it lies
        // outside the opening range.
        vm.addExpense(component.apiService(), component.sharedPreferences(),
            AddExpenseRequestModel(device.TOPIC, "Parking", "20", "Airport", "2020-01-05 10:00:00.000")).blockingGet()
        val activity = Robolectric.buildActivity(ExpenseManagementActivity::class.java,
            Intent().putExtra("tracker_info", device)).setup().get()
        // This month's range leaves out the 2020 expense.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.noDataView).visibility)

        activity.findViewById<View>(R.id.fabSearchExpense).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months count from 0, so this is 1 January 2020.
        picker.updateDate(2020, 0, 1)
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()

        // Only the 20 parking expense falls in the widened range.
        assertEquals("20.0 BDT", activity.findViewById<TextView>(R.id.tvTotal).text.toString())
        // Only the start of the label is fixed, since the end is the current time.
        assert(activity.findViewById<TextView>(R.id.tvDateRange).text.startsWith("01-Jan-2020 12:00 AM to "))
    }

    @Test
    fun anAmountIsRequired() = BackendStub().use { backend ->
        backend.signIn()
        val device = tracker()
        val activity = Robolectric.buildActivity(ExpenseManagementActivity::class.java,
            Intent().putExtra("tracker_info", device)).setup().get()

        // A blank amount counts as missing, so nothing is saved.
        addThroughSheet(activity, 1, " ", "Nothing")

        assertEquals(0, backend.trackerWorld.tracker(device.TOPIC).expenses.size)
    }
}
