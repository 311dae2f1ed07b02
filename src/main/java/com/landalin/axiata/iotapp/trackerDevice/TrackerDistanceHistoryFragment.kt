/*
 * Shows a tracker's distance history for one month as a bar chart, with a total distance and a
 * month heading. onViewCreated takes the view model, DI component, tracker topic and disposable
 * container from the host activity, then wires swipe-to-refresh and a month/year picker. Both of
 * these, and the first display, call loadDistanceHistory, which runs the request off the main
 * thread and passes either the response or a mapped error string to handleResponse. handleResponse
 * builds the bars with buildChartData, which also refills dateLabels for the axis formatter, and
 * then calls setupChart, or it clears the chart when no entry has a usable date.
 */
package com.landalin.axiata.iotapp.trackerDevice

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.github.dewinjm.monthyearpicker.MonthFormat
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.utils.ColorTemplate
import com.github.dewinjm.monthyearpicker.MonthYearPickerDialogFragment
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.logError
import com.landalin.axiata.iotapp.logInfo
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.showLongToast
import com.landalin.axiata.iotapp.model.tracker_distance_history.CarDistanceHistory
import com.landalin.axiata.iotapp.model.tracker_distance_history.CarDistanceHistoryResponseModel

import app.binding.TrackerDistanceHistoryBinding
import app.di.AppComponent
import io.reactivex.disposables.CompositeDisposable

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

class TrackerDistanceHistoryFragment : Fragment() {
    private lateinit var viewModel: TrackerDeviceActivityVM

    private lateinit var appComponent: AppComponent

    private lateinit var compositeDisposable: CompositeDisposable
    private var _binding: TrackerDistanceHistoryBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    private lateinit var trackerTopic: String
    /**
     * Holds the selected month as a 1-based number without a leading zero (for example "3"), the
     * same form the picker listener writes.
     */
    private var month: String
    private var year: String

    init {
        val outputMonthFormat: DateFormat = SimpleDateFormat("MM", Locale.getDefault())
        // toInt drops the leading zero from the "MM" output, so "03" becomes "3".
        month = "" + outputMonthFormat.format(Date()).toInt()
        val outputYearFormat: DateFormat = SimpleDateFormat("yyyy", Locale.getDefault())
        year = outputYearFormat.format(Date())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TrackerDistanceHistoryBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the fragment is hosted by any other activity, so this fragment must
        // live in TrackerDeviceActivity.
        val b = activity as TrackerDeviceActivity
        viewModel = b.viewModel
        appComponent = b.appComponent
        trackerTopic = b.trackerTopic
        // Requests are added to the activity's container, so their disposal follows the activity
        // rather than this fragment's view.
        compositeDisposable = b.compositeDisposable

        binding.swipeRefresh.setColorSchemeResources(
                R.color.colorPrimary,
                R.color.colorAccent,
                R.color.colorSecondary
        )

        binding.swipeRefresh.setOnRefreshListener {
            // Refreshes the month currently selected, which may differ from the calendar month
            // after a pick.
            loadDistanceHistory(month, year)
        }

        val calendar = Calendar.getInstance()
        // Calendar.MONTH is zero-based (0 to 11). The picker is seeded with it, and its listener
        // adds 1 back.
        val currentMonth = calendar.get(Calendar.MONTH)
        val currentYear = calendar.get(Calendar.YEAR)
        val monthFormat = MonthFormat.SHORT

        // month/year picker opened on the current month, without date limits or title
        val monthPicker = MonthYearPickerDialogFragment()
        val pickerArgs = Bundle()
        pickerArgs.putInt("month", currentMonth)
        pickerArgs.putInt("year", currentYear)
        pickerArgs.putLong("min_date", -1L)
        pickerArgs.putLong("max_date", -1L)
        pickerArgs.putString("title", null)
        pickerArgs.putSerializable("monthFormat", monthFormat)
        monthPicker.arguments = pickerArgs

        binding.fabDateTime.setOnClickListener {
            // The same dialog instance is shown on every tap.
            monthPicker.show(childFragmentManager, null)
        }

        monthPicker.setOnDateSetListener { selectedYear, selectedMonth ->
            this.month = (selectedMonth + 1).toString()
            this.year = selectedYear.toString()
            loadDistanceHistory(this.month, this.year)
            logVerbose("onDateSet Month: + $selectedMonth  and year $selectedYear", "TrackerDistanceHistoryFragment")
        }

        loadDistanceHistory(month, year)

    }

    /**
     * Filled by buildChartData in the order bars are added. setupChart and DistanceAxisFormatter
     * read it through this fragment, so it must be rebuilt before the chart is set up.
     */
    val dateLabels = ArrayList<String>()

    private fun handleResponse(response: Any) {
        logError("handleResponse() response: " + response, "TrackerDistanceHistoryFragment")
        try {
            if (response is CarDistanceHistoryResponseModel) {
                val data = response.message
                val activity = activity
                // If the activity is gone or finishing, the response is dropped and the view is
                // left unchanged.
                if (activity?.isFinishing == false) {
                    logVerbose("response$activity", "TrackerDistanceHistoryFragment")
                    val chartData = buildChartData(data)
                    if (chartData != null) {
                        binding.xAxisLabel.visibility = View.VISIBLE
                        binding.yAxisLabel.visibility = View.VISIBLE
                        binding.carDistanceDetails.visibility = View.VISIBLE
                        setupChart(chartData)
                    } else {
                        binding.distanceChart.invalidate()
                        binding.distanceChart.clear()
                        binding.xAxisLabel.visibility = View.GONE
                        binding.yAxisLabel.visibility = View.GONE
                        binding.carDistanceDetails.visibility = View.GONE
                    }
                }
            } else if (response is String) {
                // Only error messages from loadDistanceHistory's error handler arrive here as a
                // String.
                showLongToast(response)
            }
        } catch (e: Exception) {
            // Any failure while binding the result falls back to a generic error toast.
            e.printStackTrace()
            val message = getString(R.string.error_occured_please_try_later)
            showLongToast(message)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun buildChartData(data: List<CarDistanceHistory>): BarData? {

        // Cleared first so labels from a previously shown month do not stay behind.
        dateLabels.clear()
        val bars = ArrayList<BarEntry>()
        val size = data.size
        var totalDistance = 0.0
        for (i in 0 until size) {
            // Entries with an empty date are skipped, and their distance is left out of the total.
            if (data[i].date.isNotEmpty()) {
                // incoming date is yyyy-MM-dd
                val dateString = data[i].date

                val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val outputFormat = SimpleDateFormat("dd-MMM", Locale.getDefault())
                // A date that fails to parse becomes "", so the check below drops that entry as
                // well.
                val date = try {
                    val dateValue = inputFormat.parse(dateString)!!
                    outputFormat.format(dateValue)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }

                if (date.isNotEmpty()) {
                    dateLabels.add(date)
                    // The bar's x value is its index in the response list, not its position in
                    // dateLabels.
                    bars.add(BarEntry(i.toFloat(), data[i].distance))
                    totalDistance += data[i].distance
                    logInfo("totalDistance: $totalDistance", "totalDistance")
                }
            }
        }
        // Returning null tells handleResponse to clear the chart.
        if (dateLabels.size == 0) {
            return null
        } else {
            val barDataSet = BarDataSet(bars, getString(R.string.distance))
            barDataSet.setColors(ColorTemplate.MATERIAL_COLORS.toList())
            barDataSet.setDrawValues(true)


            // The total covers only the entries that produced a bar and is shown with two
            // decimals, so 12.5 is shown as "12.50".
            binding.reportDistance.text = "${getString(R.string.distance)}: ${"%.2f".format(
                totalDistance
            )} km"

            return BarData(barDataSet)
        }
    }

    private fun setupChart(data: BarData) {

        binding.distanceChart.apply {
            setData(data)
            val description = Description()
            description.setText("")
            setDescription(description)
            setPinchZoom(false)
            setDrawGridBackground(false)
            axisRight.setDrawGridLines(false)
            axisLeft.setDrawGridLines(false)
            xAxis.setDrawGridLines(false)

            xAxis.apply {
                position = XAxis.XAxisPosition.TOP
                setDrawAxisLine(true)
                setGranularity(1f)
                // One label slot per bar, with granularity 1 so each integer x gets at most one
                // label.
                setLabelCount(dateLabels.size)
                setGranularityEnabled(true)
                setTextSize(8f)
                // The formatter is given the fragment so it can read dateLabels.
                setValueFormatter(DistanceAxisFormatter(this@TrackerDistanceHistoryFragment))
            }

            axisLeft.apply {
                setDrawGridLines(false)
                setDrawAxisLine(true)
                // The bars start from zero, so the heights compare true distances.
                setAxisMinimum(0f)
            }

            // Only the left axis is shown, so the values are not drawn twice.
            axisRight.setEnabled(false)
            animateY(1000)
            invalidate()
        }
    }

    @SuppressLint("CheckResult")
    private fun loadDistanceHistory(month: String, year: String) {

        try {
            // The month may lack a leading zero. The "MM" pattern still parses a single digit, so
            // a month of "3" is read as March.
            val inputDate = "$year-$month"
            val inputFormat = SimpleDateFormat("yyyy-MM", Locale.getDefault())
            val outputFormat = SimpleDateFormat("MMMM, yyyy", Locale.getDefault())
            val date = inputFormat.parse(inputDate)
            val outputDate = outputFormat.format(date)

            binding.reportMonth.text = getString(R.string.roaming_report_of_month, outputDate)

        } catch (e: Exception) {
            e.printStackTrace()
            // On a parse failure, the heading is still set, with an empty month text.
            binding.reportMonth.text = getString(R.string.roaming_report_of_month, "")
        }

        // The request runs on the IO scheduler, and its results and callbacks are delivered on the
        // main thread, where the binding is touched.
        val request = viewModel.getCarDistanceHistory(
                appComponent.apiService(),
                appComponent.sharedPreferences(),
                trackerTopic,
                month,
                year
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // Shows the refresh spinner for both the pull gesture and picker or initial
                    // loads.
                    binding.swipeRefresh.isRefreshing = true
                }.doFinally {
                    // doFinally runs after success, error or disposal, so the spinner always stops
                    // and the history container becomes visible.
                    binding.swipeRefresh.isRefreshing = false
                    binding.carDistanceHistory.visibility = View.VISIBLE
                }.subscribe({ data ->
                    handleResponse(data)
                }, {
                    // Network failures are turned into localized messages and sent through
                    // handleResponse as a String, which shows them as a toast.
                    if (it is UnknownHostException) {
                        handleResponse(getString(R.string.data_connection_error))
                    } else if (it is SocketTimeoutException) {
                        handleResponse(getString(R.string.text_request_time_out_try_again))
                    } else {
                        handleResponse(getString(R.string.error_occured_please_try_later))
                    }
                })
        // Added so that disposing the shared container cancels a request still in flight.
        compositeDisposable.add(request)
    }

}
