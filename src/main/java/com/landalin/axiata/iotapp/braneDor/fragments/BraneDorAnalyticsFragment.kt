/*
 * Shows a device's socket usage history. It fetches a summary and per-day records for a chosen
 * period, fills the summary labels and a line chart, exports the records to a PDF, and computes a
 * bill from a unit price the user types. onViewCreated injects viewModel, appComponent and
 * compositeDisposable and then starts a fetch. The result passes through handleResponse into
 * renderHistory, which fills historyData, timeEntries and totalConsumption. exportPdf, the chart's
 * axis formatter and showBill read that shared state later. The companion object lets callers
 * outside the class reach private members by passing the fragment in explicitly.
 */
package com.landalin.axiata.iotapp.braneDor.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.ContextCompat.checkSelfPermission
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import ui.BraneDorAnalyticsBinding
import app.di.AppComponent
import util.DateFormatter
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.itextpdf.kernel.geom.PageSize
import com.itextpdf.kernel.pdf.PdfDocument
import com.itextpdf.kernel.pdf.PdfWriter
import com.itextpdf.layout.Document
import com.itextpdf.layout.element.Paragraph
import com.itextpdf.layout.element.Table
import com.itextpdf.layout.property.TextAlignment
import com.itextpdf.layout.property.UnitValue
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.calibration.ClickHandler
import com.landalin.axiata.iotapp.device_list.DeviceListClickListener
import com.landalin.axiata.iotapp.logDebug
import com.landalin.axiata.iotapp.logInfo
import com.landalin.axiata.iotapp.showFragmentLongSnackbar
import com.landalin.axiata.iotapp.showFragmentSnackbar
import com.landalin.axiata.iotapp.showLongToast
import com.landalin.axiata.iotapp.braneDor.model.BraneDor
import com.landalin.axiata.iotapp.braneDor.model.SocketHistory
import com.landalin.axiata.iotapp.braneDor.model.SocketHistoryResponse
import com.landalin.axiata.iotapp.braneDor.model.SocketHistoryType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers
import branedor.di.BraneDorAnalyticsComponentImpl
import branedor.di.BraneDorAnalyticsModule
import java.io.File
import java.io.FileOutputStream
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Calendar

@SuppressLint("SetTextI18n")
class BraneDorAnalyticsFragment : Fragment() {

    /**
     * Set in onCreateView. Every later access uses !!, so these paths must run only while the view
     * exists.
     */
    private var binding: BraneDorAnalyticsBinding? = null
    private val tag = "BraneDorAnalyticsFragment"
    /**
     * Filled by the component injection in onViewCreated. Each fetch adds its observer here so the
     * subscription can be disposed as a group.
     */
    lateinit var compositeDisposable: CompositeDisposable
    /**
     * Read from the "device" argument. fetchSocketData dereferences it with !!, so the fragment
     * must be created with that argument.
     */
    private var device: BraneDor? = null
    /**
     * Holds the truncated consumption from the last renderHistory call. It stays 0 until a
     * response has been rendered.
     */
    private var totalConsumption = 0f
    lateinit var viewModel: BraneDorAnalyticsViewModel
    lateinit var appComponent: AppComponent

    /**
     * Created in renderHistory. Reading it through getTimeEntries before the first render throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var timeEntries: ArrayList<String> // array for time

    // 1 means 24hr, 7 means 7 days, 30 means 30 days
    private var period = 1

    // for pdf
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // Registered as a field initializer, so registration happens before the fragment
            // starts, as the Activity Result API requires. The granted map is handed to
            // onPermissionsResult.
            onPermissionsResult(this, it)
        }
    /**
     * Keeps the records in the order the server sent them; exportPdf writes rows in this order.
     */
    private var historyData = ArrayList<SocketHistory>()
    /**
     * Assigned only in exportPdf, right before the file is written.
     */
    lateinit var filePath: File // The path where the PDF file will be saved

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The cast fails if the argument is missing or has a different type.
            device = it.getSerializable("device") as BraneDor
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BraneDorAnalyticsBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection has to run before fetchSocketData, because that method uses viewModel,
        // appComponent and compositeDisposable.
        BraneDorAnalyticsComponentImpl.builder()
            .setBraneDorAnalyticsModule(BraneDorAnalyticsModule(this))
            .setAppModule(IotApp.getInstance().getComponent())
            .build()
            .injectMembers(this)

        val t = binding!!.summaryLayout.billLabel
        val v = binding!!.summaryLayout.usageLabel
        val a = binding!!.summaryLayout.titleText
        t.text = "Est. Bill(BDT)"
        v.text = "Usage (Watt)"
        a.text = "Power"

        val adapter1 = ArrayAdapter.createFromResource(
            requireContext(),
            R.array.socket_history,
            android.R.layout.simple_spinner_item
        )

        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        val spinner = binding!!.periodSpinner
        spinner.adapter = adapter1
        // Position 0 is selected by default; the first fetch below requests period 1 directly.
        spinner.setSelection(0)
        spinner.onItemSelectedListener = PeriodSelectionListener(this)

        // fetch data
        fetchSocketData(1)

        // toolbar
        binding!!.toolbarButton.setOnClickListener(DeviceListClickListener(this, 4))

        // create pdf
        binding!!.exportPdfButton.setOnClickListener(ClickHandler(this, 6))
    }

    /**
     * The period code picks the start date sent with the request: 1 is yesterday, 2 is seven days
     * back, 3 is one month back, and any other value uses the fallback below. The end of the range
     * is not sent.
     */
    private fun fetchSocketData(period: Int) {
        val previousDate =
            Calendar.getInstance()
        var day = previousDate[Calendar.DATE]
        // Calendar.MONTH is zero-based, so adding 1 gives the current month number (1–12).
        val previousMonth = previousDate[Calendar.MONTH] + 1
        var date: String
        val previousYear = previousDate[Calendar.YEAR]
        when (period) {
            1 -> {
                // Yesterday.
                date = startDate(Calendar.DATE, -1)
            }
            2 -> {
                // Seven days back.
                date = startDate(Calendar.DATE, -7)
            }
            3 -> {
                // One month back; a day past the end of that month is clamped to its last day.
                date = startDate(Calendar.MONTH, -1)
            }
            else -> {
                // Moves back seven days on a 30-day scale. Day 10 gives 3; day 3 gives
                // 30-(7-3)=26.
                day = if (day - 7 > 0) day - 7 else 30 - (7 - day)
                // Only January switches to December of the previous year. For other months the
                // current month stays, so day 3 of month 1 gives "(year-1)-12-26", and day 10 of
                // month 3 gives "year-3-3".
                date =
                    if (previousMonth == 1) "${previousYear - 1}-12-$day" else "$previousYear-$previousMonth-$day"
            }
        }

        // The device topic is split on "/" into at most three parts, and the second part is sent
        // as the device token. A topic without "/" makes index 1 throw.
        val apiToken = device!!.topic.split("/", limit = 3)

        val socketHistory =
            viewModel.getSocketHistory(
                appComponent.apiService(),
                appComponent.sharedPreferences(),
                apiToken[1],
                date
            )

        // The same handleResponse receives both outcomes. Network failures are turned into a
        // user-facing string, and handleResponse shows that string as a toast.
        val observer = ConsumerSingleObserver<Any>(
            { response: Any ->
                handleResponse(response)
            },
            { throwable: Throwable ->
                if (throwable is UnknownHostException) {
                    handleResponse(getString(R.string.data_connection_error))
                } else if (throwable is SocketTimeoutException) {
                    handleResponse(getString(R.string.text_request_time_out_try_again))
                } else {
                    handleResponse(
                        throwable.message ?: getString(R.string.error_occured_please_try_later)
                    )
                }
            }
        )

        // The request runs on the io scheduler and results arrive on the main thread. The progress
        // bar is shown when the subscription starts. doFinally hides it after success, error or
        // disposal.
        socketHistory.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                binding!!.progressBar.visibility = View.VISIBLE
            }
            .doFinally {
                binding!!.progressBar.visibility = View.GONE
            }
            .subscribe(observer)
        // The observer is itself a Disposable, so adding it lets compositeDisposable cancel a
        // request that is still running.
        compositeDisposable.add(observer)
    }

    /**
     * The date is formatted without zero padding: month 1, day 5 becomes "<year>-1-5". Adding to
     * Calendar rolls the month and year over as needed.
     */
    private fun startDate(field: Int, amount: Int): String {
        val c = Calendar.getInstance()
        c.add(field, amount)
        return "${c[Calendar.YEAR]}-${c[Calendar.MONTH] + 1}-${c[Calendar.DATE]}"
    }

    /**
     * Runs only after storage permissions are granted. With no rendered records it shows a
     * snackbar and writes nothing.
     */
    private fun exportPdf() {
        if (historyData.size > 0) {
            // Writes into the app-specific external files directory, replacing any earlier
            // socket_report.pdf.
            filePath = File(context?.getExternalFilesDir(null), "socket_report.pdf")
            val outputStream = FileOutputStream(filePath)
            val writer = PdfWriter(outputStream)
            val pdf = PdfDocument(writer)
            val pdfInfo = pdf.documentInfo
            pdfInfo.setTitle("Socket History Creation")
            pdfInfo.setAuthor("Examplecorp")
            pdfInfo.setSubject("Socket History")
            pdfInfo.setKeywords("Socket History")
            pdfInfo.setCreator("PDF")
            // doc will be the main object
            val document = Document(pdf, PageSize.A4)

            val title = Paragraph("The Examplecorp Company\n")
            title.setFontSize(14f)
            title.setBold()
            document.add(title.setTextAlignment(TextAlignment.CENTER))

            val pointColumnWidth =
                arrayOfNulls<UnitValue>(5) // We can specify the width of the 5 columns later(here)

            // This code is for a generic column width
            val w = 100f / pointColumnWidth.size
            // 100/5 = 20 columns width in percentage

            var count = 0
            while (count < pointColumnWidth.size) {
                pointColumnWidth[count] = UnitValue.createPercentValue(w)
                count++
            }
            // The header row and each record fill exactly five cells, so every record starts a new
            // row.
            val table = Table(pointColumnWidth)
            // setting width to the table
            table.setProperty(
                77,
                UnitValue.createPercentValue(100f)
            ) //Width hundred percent of available space

            // adding cells
            table.addCell("Date")
            table.addCell("Online H")
            table.addCell("Offline H")
            table.addCell("Consumtion")
            table.addCell("Bill")
            // loop to add the history rows
            for (user in historyData) {
                table.addCell(user.service_date)
                table.addCell(user.on_hr)
                table.addCell(user.off_hr)
                table.addCell(user.consumption)
                table.addCell(user.estimated_bill)
            }
            document.add(Paragraph("\n\n\n\n\n\n"))
            document.add(table)
            // Closing the document flushes and closes the PDF and the output stream. The file must
            // be complete before it is shared below.
            document.close()

            // The FileProvider authority has to match a provider declared in the app manifest, or
            // getUriForFile throws.
            val authority = context?.packageName + ".my.package.name.provider"
            val apkURI = FileProvider.getUriForFile(
                requireContext(), authority,
                filePath
            )

            val intent = Intent(Intent.ACTION_VIEW)
            // The read grant lets the viewer app open the content URI without storage permission
            // of its own.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(apkURI, "application/pdf")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } else {
            showFragmentSnackbar(
                "No Socket Data History is Available"
            )
        }
    }

    /**
     * Only SocketHistoryResponse and String are handled; any other type is logged and ignored.
     * Parse or index errors thrown inside renderHistory are caught here and shown as a generic
     * toast.
     */
    private fun handleResponse(response: Any) {
        logInfo("handleResponse() response: $response", tag)
        try {
            if (response is SocketHistoryResponse) {
                // success
                renderHistory(response)
            } else if (response is String) {
                showLongToast(response)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            showLongToast(getString(R.string.error_occured_please_try_later))
        }
    }

    /**
     * message[0] must be the summary, whose sum_arr[0] holds the totals. message[1] must hold the
     * per-day records in data_arr.
     */
    private fun renderHistory(response: SocketHistoryResponse) {
        val it = (response.message[0] as SocketHistoryType).sum_arr[0]

        Log.d(tag, it.on_hr)
        Log.d(tag, it.off_hr)
        Log.d(tag, it.consumption)
        Log.d(tag, it.estimated_bill)
        Log.d(tag, it.service_date)

        // Each summary value is cut, not rounded, to at most two decimal places. "123.4567"
        // becomes "123.45" and "5.5" stays "5.5". A value with no "." or no digit after it throws,
        // and handleResponse catches that.
        var t = it.estimated_bill.split(".")[1]
        val t2 = it.estimated_bill.split(".")[0]
        var arr = t.toCharArray()
        t = "" + arr[0]
        if (arr.size > 1)
            t += arr[1]
        t = "$t2.$t"

        var v = it.consumption.split(".")[1]
        val v2 = it.consumption.split(".")[0]
        arr = v.toCharArray()
        v = "" + arr[0]
        if (arr.size > 1)
            v += arr[1]
        v = "$v2.$v"
        // The truncated consumption is kept for showBill, so the bill uses the same value the
        // label shows.
        totalConsumption = v.toFloat()

        var a = it.on_hr.split(".")[1]
        val a2 = it.on_hr.split(".")[0]
        arr = a.toCharArray()
        a = "" + arr[0]
        if (arr.size > 1)
            a += arr[1]
        a = "$a2.$a"

        var b = it.off_hr.split(".")[1]
        val b2 = it.off_hr.split(".")[0]
        arr = b.toCharArray()
        b = "" + arr[0]
        if (arr.size > 1)
            b += arr[1]
        b = "$b2.$b"

        logDebug(t, tag)
        logDebug(v, tag)
        binding!!.summaryLayout.usageValue.text = v
        binding!!.summaryLayout.billValue.text = t
        binding!!.onlineHoursText.text = "$a hr"
        binding!!.offlineHoursText.text = "$b hr"

        // render chart
        val arrDataType = response.message[1] as SocketHistoryType

        val arr2 = arrDataType.data_arr

        // timeEntries and the chart points are rebuilt on every response, and historyData is
        // cleared so a new period replaces the old records.
        timeEntries = ArrayList()
        val lineEntries = ArrayList<Entry>()
        historyData.clear()
        historyData.addAll(arr2.toList())
        // line chart
        for (i in arr2.size - 1 downTo 0) {
            val x: Float = (arr2.size - 1 - i).toFloat()
            // Per-day consumption is plotted without truncation. A non-numeric value throws here.
            val y1: Float = arr2[i].consumption.toFloat()
            lineEntries.add(Entry(x, y1))
            // timeEntries[x] is the formatted date of the point at x, so the axis formatter can
            // look up labels by x.
            timeEntries.add(
                DateFormatter
                    .formatDate(arr2[i].service_date)
            )
        }

        Log.d("chart lines", lineEntries.toString())

        val linesDataSet = LineDataSet(lineEntries, "Consumption")
        linesDataSet.let { lines: LineDataSet ->
            lines.mode = LineDataSet.Mode.CUBIC_BEZIER
            lines.setDrawFilled(true)

            lines.color = ContextCompat.getColor(requireContext(), R.color.colorSecondary)
            lines.setCircleColor(
                ContextCompat.getColor(requireContext(), R.color.colorSecondary)
            )

            lines.valueTextColor = ContextCompat.getColor(requireContext(), R.color.colorSecondary)
        }
        val lineChartData = LineData(linesDataSet)
        binding!!.lineChart.data = lineChartData

        // line chart general items
        val description = Description()
        description.text = "Time"
        description.textSize = 12f
        binding!!.lineChart.description = description

        val xAxis = binding!!.lineChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)

        xAxis.textSize = 8f
        // The formatter receives the fragment so it can read the labels built above.
        xAxis.valueFormatter = TimeAxisValueFormatter(this)

        val legend: Legend = binding!!.lineChart.legend
        legend.isEnabled = true

        // Forces the chart to redraw with the new data.
        binding!!.lineChart.invalidate()
    }

    companion object {
        /**
         * Exports at once only when both storage permissions are already held. Otherwise it asks
         * for them, and the launcher's callback decides whether to export.
         */
        fun checkStoragePermission(fragment: BraneDorAnalyticsFragment) {
            if (checkSelfPermission(
                    fragment.requireContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED &&
                checkSelfPermission(
                    fragment.requireContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                fragment.exportPdf()
            } else {
                fragment.permissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                )
            }
        }

        fun fetchSocketDataFor(fragment: BraneDorAnalyticsFragment, period: Int) {
            fragment.fetchSocketData(period)
        }

        fun getTimeEntries(fragment: BraneDorAnalyticsFragment): ArrayList<String> {
            return fragment.timeEntries
        }

        fun getBinding(fragment: BraneDorAnalyticsFragment): BraneDorAnalyticsBinding {
            return fragment.binding!!
        }

        /**
         * Stores the period code that showBill reads. fetchSocketData receives its period
         * separately as a parameter.
         */
        fun setPeriod(fragment: BraneDorAnalyticsFragment, period: Int) {
            fragment.period = period
        }

        fun handleResponseFor(fragment: BraneDorAnalyticsFragment, response: Any) {
            fragment.handleResponse(response)
        }

        /**
         * Counts as granted only when every requested entry is true. An empty map leaves granted
         * true.
         */
        fun onPermissionsResult(fragment: BraneDorAnalyticsFragment, it: Map<String, Boolean>) {
            var granted = true
            for ((_, value) in it) {
                if (!value) granted = false
            }

            if (granted) {
                fragment.exportPdf()
            } else {
                fragment.showFragmentLongSnackbar(
                    fragment.getString(R.string.text_storage_permission_for_socket)
                )
            }
        }

        fun dispatchResponse(fragment: BraneDorAnalyticsFragment, it: Any) {
            fragment.handleResponse(it)
        }

        fun hideProgress(fragment: BraneDorAnalyticsFragment) {
            getBinding(fragment).progressBar.visibility = View.GONE
        }

        /**
         * Swaps the input layout for the result layout. It then describes the date range, starting
         * from the stored period (1, 7 or 30, with a fallback) and ending today, and computes the
         * bill from totalConsumption.
         */
        fun showBill(
            takeBillValueLayout: ConstraintLayout,
            billShowLayout: ConstraintLayout,
            billDesc: TextView,
            fragment: BraneDorAnalyticsFragment,
            unitPriceEditText: EditText,
            billTextView: TextView
        ) {
            takeBillValueLayout.visibility = View.GONE
            billShowLayout.visibility = View.VISIBLE
            // 7, 1, 30 days
            billDesc.text =
                "From ${
                    with(Calendar.getInstance()) {
                        var day = get(Calendar.DATE)
                        var month = get(Calendar.MONTH) + 1
                        var year = get(Calendar.YEAR)
                        when (fragment.period) {
                            1 -> {
                                add(Calendar.DATE, -1)
                                "${get(Calendar.YEAR)}-${get(Calendar.MONTH) + 1}-${get(Calendar.DATE)}"
                            }
                            7 -> {
                                add(Calendar.DATE, -7)
                                "${get(Calendar.YEAR)}-${get(Calendar.MONTH) + 1}-${get(Calendar.DATE)}"
                            }
                            30 -> {
                                add(Calendar.MONTH, -1)
                                "${get(Calendar.YEAR)}-${get(Calendar.MONTH) + 1}-${get(Calendar.DATE)}"
                            }
                            else -> {
                                day = if (day - 7 > 0) day - 7 else 30 - (7 - day)
                                if (month == 1) {
                                    year -= 1
                                    month = 12
                                }
                                "$year-$month-$day"
                            }
                        }
                    }
                } to ${
                    with(Calendar.getInstance()) {
                        "${get(Calendar.YEAR)}-${get(Calendar.MONTH) + 1}-${get(Calendar.DATE)}"
                    }
                }\n(Consumption: ${fragment.totalConsumption} Unit"

            // The typed text must parse as a Double; empty or non-numeric text throws
            // NumberFormatException.
            val unitPrice = unitPriceEditText.text.toString().toDouble()
            // The Float is widened to Double for the multiplication. For example, 12.5 units at
            // 8.0 gives 100.0.
            val totalBill = fragment.totalConsumption * unitPrice

            billTextView.text = "$totalBill BDT"
        }
    }
}
