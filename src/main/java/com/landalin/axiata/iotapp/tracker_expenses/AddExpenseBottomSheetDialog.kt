/*
 * Bottom sheet for entering one tracker expense. It borrows the view model, API component, tracker
 * device and disposable from its host ExpenseManagementActivity. It checks the amount, category
 * and remarks, then sends an AddExpenseRequestModel through the view model on the IO scheduler and
 * handles the result on the main thread. The category arrives through CategorySelectionListener,
 * and the date comes from a date picker followed by a time picker that together rebuild entryDate.
 * However the sheet closes, its dismissal makes the activity reload its expense list.
 */
package com.landalin.axiata.iotapp.tracker_expenses

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import app.binding.AddExpensesDialogBinding
import app.di.AppComponent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.logInfo
import com.landalin.axiata.iotapp.model.expense_management.AddExpenseRequestModel
import com.landalin.axiata.iotapp.model.expense_management.AddExpenseResponseModel
import com.landalin.axiata.iotapp.model.user_devices.Device
import com.landalin.axiata.iotapp.showLongToast
import util.DateFormatter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class AddExpenseBottomSheetDialog: BottomSheetDialogFragment() {
    companion object {
        /**
         * Success response code in handleResponse; any other numeric code counts as a failed add.
         */
        private const val DEFAULT_VALUE = 0
    }
    internal var binding: AddExpensesDialogBinding? = null
    private lateinit var viewModel: ExpenseManagementActivityVM
    private lateinit var appComponent: AppComponent
    private lateinit var trackerInfo: Device
    private lateinit var compositeDisposable: CompositeDisposable
    private var selectedCategory: String = ""
    /**
     * Set when the sheet is built, so an expense submitted without using the pickers carries that
     * moment in inputDateFormat.
     */
    private var entryDate: String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(
        Date())
    /**
     * Built in two steps: onDateSet writes the date part and onTimeSet appends the time.
     */
    private var expenseDate: String = ""
    private val displayDateFormat = "dd-MMM-yyyy hh:mm a"
    private val inputDateFormat = "yyyy-MM-dd HH:mm:ss.SSS"
    private val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, day ->
        onDateSet(year, month, day)
    }
    private val timeSetListener = TimePickerDialog.OnTimeSetListener { _, hour, minute ->
        onTimeSet(hour, minute)
    }
    private lateinit var timePickerDialog: TimePickerDialog
    private lateinit var datePickerDialog: DatePickerDialog
    /**
     * Read only once, when the pickers are built, so they open on the sheet's creation time rather
     * than on the last pick.
     */
    private val calendar: Calendar = Calendar.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host must be ExpenseManagementActivity or this cast throws; later subscriptions go
        // into the activity's disposable, not one owned by this sheet.
        val activity = activity as ExpenseManagementActivity
        viewModel = activity.viewModel
        appComponent = activity.appComponent
        trackerInfo = activity.trackerInfo
        compositeDisposable = activity.compositeDisposable
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AddExpensesDialogBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val activity = activity as ExpenseManagementActivity
        // Runs on every dismissal, whether after a successful add or a cancel, so the list is
        // reloaded either way.
        activity.loadExpenses()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val categoryAdapter: ArrayAdapter<CharSequence> = ArrayAdapter.createFromResource(
            requireContext(), R.array.expense_category_array,
            android.R.layout.simple_spinner_item
        )
        categoryAdapter.setDropDownViewResource(
            android.R.layout.simple_spinner_dropdown_item
        )
        binding!!.categorySpinner.adapter = categoryAdapter
        binding!!.categorySpinner.setSelection(0)
        binding!!.categorySpinner.onItemSelectedListener = CategorySelectionListener(this)

        // Shows the current time, matching the default entryDate until a pick is made.
        binding!!.expenseDateText.text = DateFormatter.convertDate(DateFormatter.currentDate(),
            inputDateFormat, displayDateFormat)

        datePickerDialog = DatePickerDialog(requireContext(), dateSetListener,
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH))

        timePickerDialog = TimePickerDialog(context, timeSetListener,
            calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false)

        // Only the date picker opens here; onDateSet then opens the time picker, so the date is
        // always chosen first.
        binding!!.dateButton.setOnClickListener {
            datePickerDialog.show()
        }

        binding!!.cancelText.setOnClickListener { dismiss() }
        binding!!.nextText.setOnClickListener { submitExpense() }
    }

    fun showDatePicker() = datePickerDialog.show()

    fun submitExpense() {
            // The checks stop at the first failure and show its toast; the amount is then sent as
            // typed, without the trim used in this check.
            if (binding!!.amountField.text.toString().trim().isEmpty()) {
                showLongToast(getString(R.string.please_insert_valid_amount))
            } else if (selectedCategory == "Select Category") {
                showLongToast(getString(R.string.please_select_a_category))
            } else if (binding!!.remarksField.text.toString().trim().isEmpty()) {
                showLongToast(getString(R.string.please_insert_valid_remarks))
            } else {
                val addExpenseRequestModel = AddExpenseRequestModel(
                    trackerInfo.TOPIC,
                    selectedCategory,
                    binding!!.amountField.text.toString(),
                    binding!!.remarksField.text.toString(),
                    entryDate,
                )

                val addExpenseResponseModelSingle: Single<Any> = viewModel.addExpense(
                    appComponent.apiService(),
                    appComponent.sharedPreferences(),
                    addExpenseRequestModel
                )
                // The progress bar shows on subscribe and doFinally hides it on success or error;
                // transport failures reach onError, while server error text arrives in
                // handleResponse as a String.
                addExpenseResponseModelSingle
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { onSubscribe() }
                    .doFinally { binding!!.progressBar.visibility = View.GONE }
                    .subscribe({ data -> handleResponse(data) }, { throwable -> onError(throwable) })
                    .apply {
                        compositeDisposable.add(this)
                    }
            }
        }

    private fun onSubscribe(): Unit {
        binding!!.progressBar.visibility = View.VISIBLE
    }

    private fun onError(throwable: Throwable): Unit {
        showLongToast("Error Occurred!! ${throwable.localizedMessage}")
    }

    internal fun handleResponse(response: Any?) {
        logInfo("handleResponse() response: $response", "AddExpenseBottomSheetDialog")
        try {
            if (response is AddExpenseResponseModel) {
                // A non-numeric code makes toInt throw, and the catch turns that into the generic
                // toast; only a success dismisses the sheet, so a failure leaves it open.
                if (response.code.toInt() == DEFAULT_VALUE) {
                    showLongToast(getString(R.string.expense_add_success))
                    dismiss()
                } else {
                    showLongToast(getString(R.string.expense_add_failed))
                }
            } else if (response is String) {
                // Strings are the view model's error text; a response of any other type is
                // ignored.
                showLongToast(response)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showLongToast(getString(R.string.error_occured_please_try_later))
        }
    }


    internal fun setSelectedCategory(category: String) {
        selectedCategory = category
    }


    internal fun onDateSet(year: Int, month: Int, day: Int) {
        // Picker months start at zero, so month 4 becomes 5 and pads to "05"; day 7 pads to "07".
        val trueMonth: Int = month + 1
        expenseDate = "$year-${if (trueMonth < 10) "0$trueMonth" else trueMonth}-${if (day < 10) "0$day" else day}"
        timePickerDialog.show()
    }

    internal fun onTimeSet(hour: Int, minute: Int) {
        val strHour: String =  if(hour<10) "0$hour" else hour.toString()
        val strMinute: String = if(minute<10) "0$minute" else minute.toString()
        // The picker reports hours 0-23 even with the 12-hour display, so hour 9 and minute 5
        // append "09:05", which fits the "yyyy-MM-dd HH:mm" parse below.
        expenseDate = "$expenseDate $strHour:$strMinute"
        entryDate = DateFormatter.convertDate(expenseDate, "yyyy-MM-dd HH:mm", inputDateFormat)
        binding!!.expenseDateText.text = DateFormatter.convertDate(entryDate, inputDateFormat, displayDateFormat)
    }

}
