/*
 * Lists a tracker's expenses for a date range and lets the user add an entry or pick a new range.
 * onCreate injects dependencies and reads the tracker. onResume, pull-to-refresh and the date
 * picker all call loadExpenses, which posts the owner id and range with the stored token. It then
 * routes either the result or a mapped error message through handleResponse. A success code shows
 * the rows, a total and the range text, and anything else ends up as a toast. fromDate and toDate
 * are shared between the picker and each request as api-format strings, and every request's
 * disposable is released in onDestroy.
 */
package com.landalin.axiata.iotapp.tracker_expenses

import io.reactivex.schedulers.Schedulers

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.DatePicker
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ExpenseManagementBinding
import app.di.AppComponent
import app.expenses.ExpenseComponentImpl
import app.expenses.ExpenseViewModelProvider
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.logInfo
import com.landalin.axiata.iotapp.model.expense_management.GetExpensesRequestModel
import com.landalin.axiata.iotapp.model.expense_management.GetExpensesResponseModel
import com.landalin.axiata.iotapp.model.expense_management.TrackerExpenseModel
import com.landalin.axiata.iotapp.model.user_devices.Device
import com.landalin.axiata.iotapp.showLongToast
import io.reactivex.disposables.CompositeDisposable
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Calendar
import javax.inject.Inject
import io.reactivex.android.schedulers.AndroidSchedulers
import util.DateFormatter

class ExpenseManagementActivity : AppCompatActivity(), DatePickerDialog.OnDateSetListener {

    companion object {
        /**
         * Response code that marks success; any other code is shown as the generic error toast.
         */
        private const val DEFAULT_FLAG = 0
    }

    private lateinit var dateRangePickerDialog:DatePickerDialog
    @Inject
    lateinit var appComponent: AppComponent
    @Inject
    lateinit var viewModel: ExpenseManagementActivityVM
    @Inject
    lateinit var compositeDisposable: CompositeDisposable
    private lateinit var binding: ExpenseManagementBinding
    private var addExpenseDialog = AddExpenseBottomSheetDialog()
    private var expenseAdapter = ExpenseListAdapter()
    private val calendar = Calendar.getInstance()
    lateinit var trackerInfo: Device
    /**
     * Pattern used only for the range label under the total.
     */
    private var displayDateFormat = "dd-MMM-yyyy hh:mm a"
    /**
     * Format that fromDate and toDate are held and sent in; it is also the source format when the
     * label is built.
     */
    private var apiDateFormat = "yyyy-MM-dd HH:mm:ss.SSS"
    /**
     * Starts at the first day of the current month: Calendar.MONTH is zero-based, so index 0
     * yields Y-1-01, which is then reparsed from yyyy-MM-dd into the api format.
     */
    private var fromDate = DateFormatter.convertDate((calendar.get(Calendar.YEAR).toString()
            +"-"
            +(calendar.get(Calendar.MONTH) + 1)
            +"-01"), "yyyy-MM-dd", apiDateFormat)
    private var toDate = DateFormatter.today()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ExpenseManagementBinding.inflate(layoutInflater)
        setContentView(binding.root)
        (ExpenseComponentImpl.builder()
                .setExpenseModule(ExpenseViewModelProvider(this))
                .setAppModule(IotApp.getInstance().getComponent())
                .build() as ExpenseComponentImpl).injectMembers(this)
        // Injection above must finish before onResume calls loadExpenses, which uses appComponent
        // and compositeDisposable; the tracker extra is required, and its absence throws here.
        trackerInfo = intent.getParcelableExtra<Device>("tracker_info")!!

        // showSearchDialog opens the add-expense sheet; the search picks the range's first day.
        binding.fabAddExpense.setOnClickListener {
            showSearchDialog()
        }

        binding.fabSearchExpense.setOnClickListener {
            showDateRangePicker()
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.expenses)

        binding.swipeRefresh.setColorSchemeResources(R.color.colorPrimary,
                R.color.colorAccent,
                R.color.colorSecondary)

        binding.swipeRefresh.setOnRefreshListener{
            loadExpenses()
        }
        binding.expenseList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.expenseList.adapter = expenseAdapter

        // Opens on the calendar's current day; this activity is the listener, so a pick lands in
        // onDateSet.
        dateRangePickerDialog = DatePickerDialog(this,
                this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH))
    }


    fun showDateRangePicker() {
        binding.fabMenu.close(true)
        dateRangePickerDialog.show()
    }

    private fun showSearchDialog(){
        binding.fabMenu.close(true)
        addExpenseDialog.show(supportFragmentManager,"")
    }

    // The picked day starts the range, today ends it.
    override fun onDateSet(datePicker: DatePicker?, year: Int, month: Int, d: Int) {

        // DatePicker months are zero-based: month 2 becomes 3, then month and day are zero-padded,
        // so month 2 with day 5 gives -03-05.
        val m = month+1

        fromDate = year.toString() +
                "-" +
                (if(m<10) "0$m" else m.toString()) +
                "-" +
                (if(d<10) "0$d" else d.toString()) +
                " 00:00:00.000"


        // The end of the range comes from the calendar field created with the activity, extended
        // to the last second of that day.
        val y = calendar.get(Calendar.YEAR)
        val mt = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        toDate =  y.toString() +
                "-" +
                (if(mt<10) "0$mt" else mt.toString()) +
                "-" +
                (if(day<10) "0$day" else day.toString()) +
                " 23:59:59.000"


        // Refetches right away with the new range.
        loadExpenses()
    }

    private fun stopRefreshing(){
        binding.swipeRefresh.isRefreshing = false
    }

    @SuppressLint("SetTextI18n")
    private fun handleResponse(response:Any) {
        // Accepts either a response model or a ready message string, and ignores any other type; a
        // failure while showing rows is caught and replaced by the generic toast.
        logInfo("handleResponse() response: $response",this::class.java.simpleName)
        try {
            when(response){
                is GetExpensesResponseModel ->{
                    if (response.code==DEFAULT_FLAG){
                        showExpenses(response.message)
                    }else{
                        showLongToast(getString(R.string.error_occured_please_try_later))
                    }
                }
                is String ->{
                    showLongToast(response)
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
            showLongToast(getString(R.string.error_occured_please_try_later))
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showExpenses(response:List<TrackerExpenseModel>) {
        // An empty list hides both the list and the summary and shows the empty view instead.
        if(response.isNotEmpty()){
            binding.expenseList.visibility=View.VISIBLE
            binding.noDataView.visibility=View.GONE
            binding.expenseSummery.visibility=View.VISIBLE
            expenseAdapter.setExpenses(ArrayList(response))

            var total = 0.0
            response.forEach { total+=it.amount.toDouble() }
            binding.tvTotal.text="$total BDT"

            // Both ends are converted from the api format back to the display pattern.
            val dateRangeText = DateFormatter.convertDate(fromDate, apiDateFormat, displayDateFormat) +
                    " to " +
                    DateFormatter.convertDate(toDate, apiDateFormat, displayDateFormat)

            binding.tvDateRange.text = dateRangeText
        }else{
            binding.expenseList.visibility=View.GONE
            binding.expenseSummery.visibility = View.GONE
            binding.noDataView.visibility=View.VISIBLE
        }
    }

    @SuppressLint("CheckResult")
    fun loadExpenses(){
        // The tracker's TOPIC field is sent as the owner id.
        val ownerId=trackerInfo.TOPIC
        val requestBody = GetExpensesRequestModel(ownerId,fromDate,toDate)
        // A missing token falls back to an empty string rather than null. The work runs on the io
        // scheduler and results come back on the main thread, where the refresh spinner starts on
        // subscribe and stops after success or error.
        val disposable=appComponent.apiService()
                .getExpenseList(appComponent.sharedPreferences()
                        .getString("pref_key_auth_token","") ?: "", requestBody)
                .map(GetExpensesResponseMapper())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    binding.swipeRefresh.isRefreshing=true
                }.doAfterTerminate { stopRefreshing() }
                .subscribe({ data -> handleResponse(data) }){
                    // Same mapping as AddExpenseErrorHandler: each error becomes a string that
                    // handleResponse shows as a toast.
                    when(it){
                        is UnknownHostException -> handleResponse(getString(R.string.data_connection_error))
                        is SocketTimeoutException -> handleResponse(getString(R.string.text_request_time_out_try_again))
                        else -> handleResponse(getString(R.string.error_occured_please_try_later))
                    }
                }
        // Tracked so that onDestroy can cancel an in-flight request.
        compositeDisposable.add(disposable)
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the screen returns to the foreground, including the first display
        // after onCreate.
        loadExpenses()
    }

    override fun onDestroy() {
        // Disposes all pending requests before the views go away.
        compositeDisposable.dispose()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId== android.R.id.home){
            finish()
        }
        // Home only finishes the screen; the item still reaches the superclass.
        return super.onOptionsItemSelected(item)
    }
}
