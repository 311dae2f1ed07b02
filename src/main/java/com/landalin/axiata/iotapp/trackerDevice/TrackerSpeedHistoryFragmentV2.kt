/*
 * Fetches one tracker's per-hour minimum and maximum speeds for a single day and draws them as a
 * grouped bar chart of two series. onViewCreated borrows the view model, app component, topic and
 * disposable container from the host TrackerDeviceActivity, then refreshData turns a date into a
 * whole-day window for requestSpeedHistory. That request runs on the IO scheduler and hands either
 * the response model or a mapped error message to processResponse on the main thread.
 * processResponse fills hourLabels through buildChartData and then calls showChart, which sizes
 * the x axis from hourLabels and passes the fragment itself to the axis formatter.
 */
package com.landalin.axiata.iotapp.trackerDevice

import io.reactivex.schedulers.Schedulers

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.logInfo
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.tracker_speed_history.CarSpeedHistoryResponseModelV2
import com.landalin.axiata.iotapp.model.tracker_speed_history.CarSpeedHistoryV2
import com.landalin.axiata.iotapp.showLongToast
import chartcomponents.ChartDescription
import chartdata.BarSeries
import chartdata.GroupedBarData
import chartsets.BarSet
import app.binding.TrackerSpeedHistoryBinding
import app.di.AppComponent
import io.reactivex.android.schedulers.AndroidSchedulers

@SuppressLint("SetTextI18n")
class TrackerSpeedHistoryFragmentV2 : androidx.fragment.app.Fragment() {

    /**
     * Set in onCreateView; every later use dereferences it with !!, so those calls assume the view
     * exists.
     */
    private var binding: TrackerSpeedHistoryBinding? = null
    /**
     * These four are assigned only in onViewCreated from the host activity; calling
     * requestSpeedHistory earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: TrackerDeviceActivityVM
    private lateinit var appComponent: AppComponent
    private lateinit var trackerTopic: String
    private lateinit var compositeDisposable: io.reactivex.disposables.CompositeDisposable

    /**
     * One label per plotted hour, rebuilt on each load; its size drives the x-axis maximum and
     * label count.
     */
    val hourLabels = ArrayList<String>()
    /**
     * Defaults to the current date in yyyy-MM-dd, using the default locale; it is public and is
     * what swipe refresh reloads.
     */
    var selectedDate: String =
        java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(java.util.Date())
    /**
     * Reused between loads and cleared in buildChartData, so sets never pile up across refreshes.
     */
    private val chartDataSets = ArrayList<BarSet>()

    /**
     * In showChart barWidth goes in as the group gap, barSpacing as the bar gap and groupSpace as
     * the bar width, so the names do not match their roles.
     */
    private val barWidth = 0.04f
    private val barSpacing = 0.02f
    private val groupSpace = 0.46f

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TrackerSpeedHistoryBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hosting this fragment in any other activity makes this cast throw ClassCastException.
        val activity = activity as TrackerDeviceActivity
        viewModel = activity.viewModel
        appComponent = activity.appComponent
        trackerTopic = activity.trackerTopic
        compositeDisposable = activity.compositeDisposable

        binding!!.refreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent, R.color.colorSecondary)
        binding!!.refreshLayout.setOnRefreshListener({
            refreshData(selectedDate)
        })

        binding!!.dateTimeFab.setOnClickListener({
            showDatePicker()
        })

        refreshData(selectedDate)
    }

    /**
     * For a date D the window runs from "D 00:00:00" to "D 23:59:59"; the bare date is kept for
     * the description text.
     */
    private fun refreshData(date: String) {
        requestSpeedHistory(
            date,
            "$date 00:00:00",
            "$date 23:59:59"
        )
    }

    /**
     * The picker cannot be dismissed by tapping outside it, and its result reaches this fragment
     * only through the wrapping listener.
     */
    fun showDatePicker() {
        val dateTimePicker = TrackerDateTimePickerDialog()
        dateTimePicker.isCancelable = false
        dateTimePicker.initialDate = getString(R.string.speed_history)
        dateTimePicker.trackerDateTimeListenerV2 = SpeedHistoryDateTimeListener(this)
        dateTimePicker.show(childFragmentManager, "time-date")
    }

    @SuppressLint("CheckResult")
    fun requestSpeedHistory(date: String, startTime: String, endTime: String) {
        // The spinner starts on subscribe and doFinally stops it after success or error. Errors
        // become String messages, so processResponse shows them as toasts: no host becomes the
        // connection message, a socket timeout the timeout message, and anything else the generic
        // one.
        val disposable = viewModel
            .getCarSpeedHistoryV2(
                appComponent.apiService(),
                appComponent.sharedPreferences(),
                trackerTopic,
                startTime,
                endTime
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe({ binding!!.refreshLayout.setRefreshing(true) })
            .doFinally({ onLoadingFinished() })
            .subscribe(
                { data -> processResponse(data, date) },
                { error ->
                    when (error) {
                        is java.net.UnknownHostException -> processResponse(
                            getString(R.string.data_connection_error),
                            date
                        )

                        is java.net.SocketTimeoutException -> processResponse(
                            getString(R.string.text_request_time_out_try_again),
                            date
                        )

                        else -> processResponse(
                            getString(R.string.error_occured_please_try_later),
                            date
                        )
                    }
                }
            )
        // The activity owns this container, so disposing it cancels an in-flight request.
        compositeDisposable.add(disposable)
    }

    /**
     * A response model redraws or clears the chart, a String becomes a toast, and any other type
     * is only logged.
     */
    private fun processResponse(response: Any, date: String) {
        logInfo(response.toString(), "TrackerSpeedHistoryFrag")
        try {
            if (response is CarSpeedHistoryResponseModelV2) {
                try {
                    logVerbose("response ${response}", "TrackerSpeedHistoryFrag")
                    val chartData = buildChartData(response.message)
                    if (chartData != null) {
                        binding!!.xAxisLabel.visibility = View.VISIBLE
                        binding!!.yAxisLabel.visibility = View.VISIBLE
                        binding!!.carSpeedDetails.visibility = View.VISIBLE
                        showChart(chartData)
                    } else {
                        // With no plottable hour the old chart is wiped and the axis labels and
                        // details are hidden.
                        binding!!.speedHistoryChart.invalidate()
                        binding!!.speedHistoryChart.clear()
                        binding!!.xAxisLabel.visibility = View.GONE
                        binding!!.yAxisLabel.visibility = View.GONE
                        binding!!.carSpeedDetails.visibility = View.GONE
                    }
                    // Runs whether or not data was found, so the description always names the
                    // requested date.
                    binding!!.speedHistoryDescription.text =
                        getString(R.string.showing_speed_history_for_the_date) + " " + date
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }

            } else if (response is String) {
                showLongToast(response)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showLongToast(getString(R.string.error_occured_please_try_later))
        }
    }

    /**
     * doFinally calls this on both success and error paths, so the card becomes visible even after
     * a failed load.
     */
    private fun onLoadingFinished() {
        binding!!.refreshLayout.setRefreshing(false)
        binding!!.cardSpeedHistory.visibility = View.VISIBLE
    }

    /**
     * Keeps entries with a non-empty hour of "0" to "23" and at least one positive speed,
     * labelling them in 12-hour form. Each bar's x is the entry's index in the list, not a running
     * count. For example, valid hours at indices 3 and 7 give bars at x 3 and 7 and two labels.
     */
    private fun buildChartData(list: List<CarSpeedHistoryV2>): GroupedBarData? {
        hourLabels.clear()
        val minEntries = ArrayList<com.github.mikephil.charting.data.BarEntry>()
        val maxEntries = ArrayList<com.github.mikephil.charting.data.BarEntry>()
        var maxSpeed = 0.0
        var maxSpeedHour = ""
        var hourToDisplay: String
        for (i in 0 until list.size) {
            if (list[i].hour.isNotEmpty() && (list[i].max_speed > 0.0f || list[i].min_speed > 0.0f)) {
                hourToDisplay = when (list[i].hour) {
                    "0" -> "12 AM"
                    "1" -> "1 AM"
                    "2" -> "2 AM"
                    "3" -> "3 AM"
                    "4" -> "4 AM"
                    "5" -> "5 AM"
                    "6" -> "6 AM"
                    "7" -> "7 AM"
                    "8" -> "8 AM"
                    "9" -> "9 AM"
                    "10" -> "10 AM"
                    "11" -> "11 AM"
                    "12" -> "12 PM"
                    "13" -> "1 PM"
                    "14" -> "2 PM"
                    "15" -> "3 PM"
                    "16" -> "4 PM"
                    "17" -> "5 PM"
                    "18" -> "6 PM"
                    "19" -> "7 PM"
                    "20" -> "8 PM"
                    "21" -> "9 PM"
                    "22" -> "10 PM"
                    "23" -> "11 PM"
                    else -> ""
                }
                if (hourToDisplay.isNotEmpty()) {
                    hourLabels.add(hourToDisplay)
                    minEntries.add(com.github.mikephil.charting.data.BarEntry(i.toFloat(), list[i].min_speed))
                    maxEntries.add(com.github.mikephil.charting.data.BarEntry(i.toFloat(), list[i].max_speed))
                    // Strict comparison keeps the first hour on ties; if no max_speed is positive,
                    // maxSpeed stays 0.0 and the hour label stays empty.
                    if (list[i].max_speed > maxSpeed) {
                        maxSpeed = list[i].max_speed.toDouble()
                        maxSpeedHour = hourToDisplay
                    }
                }
            }
        }

        // Written before the empty check, so an empty day shows 0.00 with no hour; the number uses
        // the default locale's decimal format.
        binding!!.maxSpeedText.text =
            getString(R.string.max_speed) + ": " + String.format("%.2f", maxSpeed) + " km/h at " + maxSpeedHour
        // Returning null tells processResponse to clear the chart instead of drawing it.
        if (hourLabels.size == 0) return null
        val minSet = BarSeries(minEntries, getString(R.string.min_speed))
        minSet.setColor(
            androidx.core.content.ContextCompat.getColor(
                binding!!.speedHistoryChart.context,
                R.color.green
            )
        )
        minSet.applyStyle()
        val maxSet = BarSeries(maxEntries, getString(R.string.max_speed))
        maxSet.setColor(
            androidx.core.content.ContextCompat.getColor(
                binding!!.speedHistoryChart.context,
                R.color.red
            )
        )
        maxSet.applyStyle()
        chartDataSets.clear()
        chartDataSets.add(minSet)
        chartDataSets.add(maxSet)
        return GroupedBarData(chartDataSets)
    }

    private fun showChart(chartData: GroupedBarData) {
        // MPAndroidChart API configuration
        binding!!.speedHistoryChart.setData(chartData)
        binding!!.speedHistoryChart.setDrawBarShadow(false)
        binding!!.speedHistoryChart.setDrawValueAboveBar(true)
        // An empty description suppresses the chart's default corner text.
        val dummy = ChartDescription()
        dummy.setText("")
        binding!!.speedHistoryChart.setDescription(dummy)
        binding!!.speedHistoryChart.setPinchZoom(false)
        binding!!.speedHistoryChart.setDrawGridBackground(false)
        binding!!.speedHistoryChart.setFitBars(true)
        binding!!.speedHistoryChart.axisRight.setDrawGridLines(false)
        binding!!.speedHistoryChart.axisLeft.setDrawGridLines(false)
        binding!!.speedHistoryChart.xAxis.setDrawGridLines(false)
        // Under MPAndroidChart grouping, each group spans 0.04 + 2 × (0.46 + 0.02) = 1.0, so the
        // axis maximum below equals hourLabels.size.
        binding!!.speedHistoryChart.barData.setBarWidth(groupSpace)
        binding!!.speedHistoryChart.groupBars(0f, barWidth, barSpacing)
        val xAxis = binding!!.speedHistoryChart.xAxis
        xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.TOP)
        xAxis.setDrawAxisLine(true)
        xAxis.setGranularity(1f)
        xAxis.setCenterAxisLabels(true)
        xAxis.setAxisMinimum(0f)
        xAxis.setAxisMaximum(0.0f + binding!!.speedHistoryChart.barData.getGroupWidth(
            barWidth,
            barSpacing
        ) * hourLabels.size)
        // Asks for one label per bar group, and centred labels place each label under the middle
        // of its group.
        xAxis.setLabelCount(hourLabels.size)
        xAxis.setGranularityEnabled(true)
        xAxis.setTextSize(8.0f)
        xAxis.setValueFormatter(SpeedAxisFormatter(this))
        val leftYAxis = binding!!.speedHistoryChart.axisLeft
        leftYAxis.setDrawGridLines(false)
        leftYAxis.setDrawAxisLine(true)
        leftYAxis.setAxisMinimum(0f)
        binding!!.speedHistoryChart.axisRight.setEnabled(false)
        binding!!.speedHistoryChart.animateY(1000)
        binding!!.speedHistoryChart.invalidate()
    }
}
