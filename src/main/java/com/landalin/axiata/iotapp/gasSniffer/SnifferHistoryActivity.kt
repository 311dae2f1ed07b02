/*
 * Lets a user pick one date and a start and end time, then requests gas readings for the device
 * passed in the intent and plots them as a line chart. The date and time dialogs fill shared
 * fields: the date string, the time strings and the HHMM numbers. getHistoryPPMByDate checks these
 * fields before calling the injected view model, and a date must be picked before either time
 * dialog opens. The view model's Single runs on the IO scheduler, and its result arrives in
 * handleResponse, which routes by runtime type to plotting or a snackbar.
 */
package com.landalin.axiata.iotapp.gasSniffer

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.DatePicker
import android.widget.TimePicker
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.binding.GasSnifferHistoryActivityBinding
import app.di.AppComponent
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.logError
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.gas_ppm_history.HistoryByDate
import com.landalin.axiata.iotapp.model.user_devices.Device
import com.landalin.axiata.iotapp.showActivitySnackbar
import util.DateFormatter
import org.greenrobot.eventbus.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import ui.sniffer.SnifferHistoryComponent
import ui.sniffer.SnifferHistoryViewModelProvider

class SnifferHistoryActivity : AppCompatActivity(), DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    private lateinit var binding: GasSnifferHistoryActivityBinding

    private var handler: Handler? = Handler(Looper.myLooper()!!)

    private lateinit var datePickerDialog: DatePickerDialog
    private lateinit var timePickerDialog: TimePickerDialog
    private var selectedDate: String? = null
    private var startDateTime: String? = null
    private var endDateTime: String? = null
    /**
     * Tells onTimeSet which field the shared time dialog fills: DEFAULT_MODE + 1 means start and
     * DEFAULT_MODE + 2 means end. Any value other than +1 is treated as end.
     */
    private var timePickerMode = DEFAULT_MODE + 1
    private var device: Device? = null

    private var isDatePicked = false
    private var isEndTimePicked = false

    private var startTime: String? = null
    private var endTime: String? = null

    private var ppmList = ArrayList<HistoryByDate>()

    /**
     * Times as HHMM integers from onTimeSet, so 14:05 becomes 1405 and plain integer comparison
     * orders times within one day; both stay 0 until picked.
     */
    private var startTimeValue = 0
    private var endTimeValue = 0

    /**
     * Rebuilt by plotHistory; index i holds the formatted time of the entry plotted at x = i.
     */
    lateinit var timeEntries: ArrayList<String>

    /**
     * Set by the injection in onCreate; reading any of these lateinit fields before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appComponent: AppComponent

    lateinit var viewModel: SnifferHistoryActivityVM

    lateinit var compositeDisposable: CompositeDisposable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GasSnifferHistoryActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // injecting the dependency
        SnifferHistoryComponent
            .builder()
            .setHistoryModule(SnifferHistoryViewModelProvider(this))
            .setAppComponent(IotApp.getInstance().getComponent())
            .build()
            .injectMembers(this)

        // Null when the intent lacks this extra; getHistoryPPMByDate then sends nothing, because
        // it needs the device's TOPIC.
        device = intent?.extras?.getParcelable("arg_sniffer")

        val c = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)
        val h = c.get(Calendar.HOUR_OF_DAY)
        val m = c.get(Calendar.MINUTE)


        // Both dialogs start at the current date and time and report back to this activity's
        // onDateSet and onTimeSet; false makes the time dialog use a 12-hour display.
        datePickerDialog = DatePickerDialog(this,this, year, month, day)
        timePickerDialog = TimePickerDialog(this, this, h, m, false)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        binding.getHistoryButton.setOnClickListener {
            getHistoryPPMByDate()

        }
        binding.datePickerText.setOnClickListener {
            showDatePicker()
        }
        binding.startDatePicker.setOnClickListener {
            openStartTimePicker()
        }
        binding.endDatePicker.setOnClickListener {
            openEndTimePicker()
        }

    }

    /**
     * Start and end share one dialog instance, so the mode set here is what tells onTimeSet which
     * field to fill.
     */
    private fun openStartTimePicker(){
        if(isDatePicked){
            timePickerMode = DEFAULT_MODE + 1
            timePickerDialog.show()
        }else{
            Toast.makeText(this, "Please pick a date first", Toast.LENGTH_SHORT).show()
        }
    }

    private fun openEndTimePicker(){
        if(isDatePicked){
            timePickerMode = DEFAULT_MODE + 2
            timePickerDialog.show()
        }else{
            Toast.makeText(this, "Please pick a date first", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDateSet(picker: DatePicker?, year: Int, month: Int, day: Int) {
        isDatePicked = true
        // DatePicker months are zero-based, hence the +1; nothing is zero-padded, so month 0 and
        // day 5 give year-1-5.
        selectedDate = "$year-${month+1}-$day"
        binding.datePickerText.setText(selectedDate)
        if (startTime != null) startDateTime = "$selectedDate $startTime"
        if (endTime != null) endDateTime = "$selectedDate $endTime"
    }



    override fun onTimeSet(picker: TimePicker?, h: Int, min: Int) {
        if(timePickerMode == DEFAULT_MODE + 1){
            // For 9:05 this gives 905 and the string "9:5:00", since neither hour nor minute is
            // padded.
            startTimeValue = h * 100 + min
            startTime = "$h:$min:00"
            // The date is joined at pick time; onDateSet joins it again when another date is
            // picked afterwards.
            startDateTime = "$selectedDate $startTime"
            binding.startDatePicker.setText(startTime)
        }else {
            endTimeValue = h * 100 + min
            endTime = "$h:$min:00"
            // The time dialog opens only after a date pick, so selectedDate is already set when
            // this runs.
            endDateTime = "$selectedDate $endTime"
            // Only the end pick sets this flag, and getHistoryPPMByDate uses it as its first gate.
            isEndTimePicked = true
            binding.endDatePicker.setText(endTime)
        }

    }

    private fun showDatePicker(){
        datePickerDialog.show()
    }

    override fun onDestroy() {
        // Disposes any pending request so its callbacks do not touch the views of a destroyed
        // activity.
        compositeDisposable.clear()
        EventBus.getDefault().unregister(this)
        logVerbose("onDestroy called", "SnifferStatusActivity")
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        //removing and flushing data from Handler on pause of this Activity
        handler?.removeCallbacksAndMessages(null)
        handler = null

        super.onPause()
    }

    /**
     * Validates the picks and starts one request. First an end time must be picked, then a start
     * date-time must exist and the end must be later than the start in HHMM. For example, start
     * 1405 and end 930 is rejected. endDateTime!! cannot fail here, because it is set in the same
     * branch that sets isEndTimePicked. A null device or TOPIC skips the request with no message.
     * Results come back on the main thread, and the progress bar shows from subscription until
     * success or error.
     */
    private fun getHistoryPPMByDate() {
        if(isEndTimePicked){
            if(startDateTime != null && endTimeValue > startTimeValue){
                val startDate = startDateTime!!
                val endDate = endDateTime!!
                device?.TOPIC?.let { topic ->
                    compositeDisposable.add(
                        viewModel.getGasPpmHistoryByDate(
                            appComponent.apiService(),
                            appComponent.sharedPreferences(),
                            topic,
                            startDate,
                            endDate
                        )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe {
                                binding.progressBar.visibility = View.VISIBLE
                            }
                            .doFinally {
                                binding.progressBar.visibility = View.GONE
                            }
                            .subscribe({model->handleResponse(model)
                            },{error->handleResponse(error.message ?: getString(R.string.something_went_wrong))})
                    )
                }
            }else{
                Toast.makeText(this, "Please select start time and end time properly.", Toast.LENGTH_SHORT).show()
            }
        }else{
            Toast.makeText(this, "Please pick a date and time", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Takes whatever the view model's Single emitted, or an error message, and dispatches on
     * runtime type. A List is plotted and a single HistoryByDate goes to showGasLevel. Any String,
     * including the view model's error text, shows the same no-data snackbar, and other types are
     * ignored. Exceptions thrown while plotting, such as a non-numeric gas value, are caught and
     * only printed.
     */
    private fun handleResponse(apiResponse: Any?){
        logError("handleResponse() response: ${apiResponse}", "SnifferHistoryActivity")
        try {
            if (apiResponse is List<*>) {
                // The cast is unchecked, so elements that are not HistoryByDate fail inside
                // plotHistory and land in the catch below.
                this@SnifferHistoryActivity.plotHistory(apiResponse as List<HistoryByDate>)

            } else if(apiResponse is HistoryByDate){
                this@SnifferHistoryActivity.showGasLevel(apiResponse)

            } else if(apiResponse is String){
                showActivitySnackbar("No data found in this time frame!")

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showGasLevel(ppmLevel: HistoryByDate){
        try {
            val level = if (ppmLevel.gas.isEmpty()) this@SnifferHistoryActivity.getString(R.string.no_Data) else String.format("%.2f", ppmLevel.gas.toFloat())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun plotHistory(historyList: List<HistoryByDate>) {
        // Copies the list, so later changes to historyList do not reach ppmList.
        ppmList = ArrayList(historyList)
        timeEntries = ArrayList()

        val values = ArrayList<Entry>()
        //reversed loop
        for (position in ppmList.indices.reversed()) {
            val ppm = ppmList[position]
            val entry = Entry(
                (ppmList.size - 1 - position).toFloat(),
                ppm.gas.toFloat()
            )

            values.add(entry)

            val timeInUTCFormat = ppm.time

            val formattedTimeString = DateFormatter.formatHistoryTime(timeInUTCFormat)
            timeEntries.add(formattedTimeString)


        }
        Log.d("chart lines", values.toString())

        val set = LineDataSet(values, "Gas Level")
        set.mode = LineDataSet.Mode.CUBIC_BEZIER
        set.setDrawFilled(true)
        set.fillColor = ContextCompat.getColor(this, R.color.colorSecondary)
        set.color = ContextCompat.getColor(this, R.color.colorSecondary)
        set.setCircleColor(ContextCompat.getColor(this, R.color.colorSecondary))
        val data = LineData(set)

        binding.historyChart.data = data

        val description2 = Description()
        description2.text = "DD"
        description2.textSize = 12f
        binding.historyChart.description = description2

        val axis = binding.historyChart.xAxis

        axis.position = XAxis.XAxisPosition.BOTTOM
        axis.setDrawGridLines(false)
        axis.textSize = 8f
        axis.valueFormatter = TimeAxisFormatter(this)

        binding.historyChart.axisLeft.setDrawGridLines(true)

        // Redraws the chart so the new data set and axis settings appear.
        binding.historyChart.invalidate()

    }

    companion object{
        const val DEFAULT_MODE = 0
    }
}
