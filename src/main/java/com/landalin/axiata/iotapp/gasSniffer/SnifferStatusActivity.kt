/*
 * Shows live and stored gas readings for one sniffer device passed in the intent, draws them as a
 * line chart, and lets the user adjust the sensitivity threshold and snooze the alarm. onCreate
 * injects dependencies, fetches the saved threshold over REST, derives three MQTT topics from the
 * device topic, connects MQTT, registers with EventBus and posts a single pull of recent readings.
 * Every REST result and error ends up in handleResponse, which branches on the runtime type of the
 * response. MQTT outcomes arrive as EventBus events: a CONNECT success calls subscribeTopics, and
 * a SUBSCRIBE success sets mqttConnected, which publishMessage checks before sending.
 */
package com.landalin.axiata.iotapp.gasSniffer

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.Subscribe

import org.greenrobot.eventbus.EventBus

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.TooltipCompat
import androidx.core.content.ContextCompat
import remote.api.ApiService
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.enums.DeviceCategory
import com.landalin.axiata.iotapp.logError
import com.landalin.axiata.iotapp.logInfo
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.gas_ppm_history.History
import com.landalin.axiata.iotapp.model.gas_threshold.GasThresholdResponse
import com.landalin.axiata.iotapp.model.gas_threshold.GasThresholdUpdateResponse
import com.landalin.axiata.iotapp.model.gas_threshold.Threshold
import com.landalin.axiata.iotapp.model.get_gas_ppm.GasDataModel
import com.landalin.axiata.iotapp.model.online_offline_update.DeviceUpdateRequestModel
import com.landalin.axiata.iotapp.model.topic_publish.SnoozeSnifferModel
import com.landalin.axiata.iotapp.model.user_devices.Device
import com.landalin.axiata.iotapp.network.mqtt_helper.MQTTActionListener
import com.landalin.axiata.iotapp.network.mqtt_helper.MqttClientHelper
import com.landalin.axiata.iotapp.service.SnifferAlarmService
import com.landalin.axiata.iotapp.showActivityLongSnackbar
import com.landalin.axiata.iotapp.showActivitySnackbar
import com.landalin.axiata.iotapp.showAlertDialog
import com.landalin.axiata.iotapp.showLongToast
import com.landalin.axiata.iotapp.showShortToast
import app.binding.SnifferStatusBinding
import app.di.AppComponent
import events.ConnectionLostEvent
import events.FailureEvent
import events.MessageArrivedEvent
import events.PublishCompleteEvent
import events.SuccessEvent
import info.mqtt.android.service.MqttAndroidClient
import ui.sniffer.SnifferStatusComponent
import ui.sniffer.SnifferStatusViewModelProvider
import io.reactivex.disposables.CompositeDisposable
import org.eclipse.paho.client.mqttv3.MqttMessage
import util.DateFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

@SuppressLint("SetTextI18n")
class SnifferStatusActivity : AppCompatActivity() {

    private lateinit var binding: SnifferStatusBinding
    /**
     * Read from the "arg_sniffer" extra; onCreate uses device!! several times, so a missing extra
     * throws there.
     */
    private var device: Device? = null
    /**
     * Entry 0 is plotted rightmost by drawChart, and live MQTT readings are inserted at index 0.
     */
    private var ppmList: ArrayList<GasDataModel> = ArrayList()
    /**
     * The first List response is drawn silently; each later one also shows a "Refreshed" toast.
     */
    private var historyLoaded = false
    /**
     * Keeps the DeviceUpdateRequestModel post in onMqttMessageArrived to at most once per activity
     * instance.
     */
    private var updateRequestSent = false

    @Inject
    lateinit var appComponent: AppComponent

    @Inject
    lateinit var compositeDisposable: CompositeDisposable

    @Inject
    lateinit var viewModel: SnifferStatusActivityVM

    private lateinit var mqttAndroidClient: MqttAndroidClient

    /**
     * Set true by a SUBSCRIBE success or a ConnectionLostEvent whose connected flag is true; set
     * false by a CONNECT or SUBSCRIBE failure.
     */
    private var mqttConnected = false
    internal lateinit var thresholdTopic: String
    private lateinit var snoozeTopic: String
    private lateinit var ppmTopic: String
    /**
     * Set inside drawChart's loop and reset at the end of drawChart, so each call judges only the
     * list it is drawing.
     */
    private var criticalLevelReached = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SnifferStatusBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // set up dagger
        SnifferStatusComponent.builder()
            .setStatusModule(SnifferStatusViewModelProvider(this))
            .setAppComponent(IotApp.getInstance().getComponent())
            .build()
            .injectMembers(this)

        // setup intent extra
        val extras = intent?.extras
        device = extras?.getParcelable("arg_sniffer")


        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.gasHistoryButton.setOnClickListener { openHistory() }
        binding.deviceNameText.text = device?.DEVICE_NAME
        binding.sensitivityHelpButton.setOnClickListener { showSensitivityHelp(it) }
        binding.ppmHelpButton.setOnClickListener { showPpmHelp(it) }

        // The result reaches the GasThresholdResponse branch of handleResponse, which moves the
        // range bar pin to the stored sensitivity.
        val task = viewModel.getGasThreshold(
            appComponent.apiService(),
            appComponent.sharedPreferences(),
            device!!.TOPIC
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { binding.progressBar.visibility = View.VISIBLE }
            .doFinally { binding.progressBar.visibility = View.GONE }
            .subscribe(
                onThresholdResponse(),
                onError()
            )
        // Kept in the composite so onDestroy can cancel it if the activity goes away mid-request.
        compositeDisposable.add(task)

        binding.sensitivityThresholdView.setOnRangeBarChangeListener(ThresholdRangeListener(this))

        val spinnerAdapter = ArrayAdapter.createFromResource(
            this,
            R.array.gas_ppm_history,
            android.R.layout.simple_spinner_item
        )
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.gasHistorySpinner.adapter = spinnerAdapter
        binding.gasHistorySpinner.setSelection(0)
        binding.gasHistorySpinner.onItemSelectedListener = DayFilterSelectionListener(this)

        ppmTopic = device!!.TOPIC
        // Replaces the last path segment of the device topic: "a/b/Gas" becomes "a/b/Snooze". With
        // no "/", lastIndexOf gives -1, the substring is empty and the topic is just "Snooze".
        snoozeTopic = "${device!!.TOPIC.substring(0, device!!.TOPIC.lastIndexOf("/") + 1)}Snooze"
        thresholdTopic = "${device!!.TOPIC.substring(0, device!!.TOPIC.lastIndexOf("/") + 1)}Threshold"
        // The CONNECT outcome is handled by the SuccessEvent and FailureEvent subscribers below,
        // which subscribe the topics and update mqttConnected.
        mqttAndroidClient = MqttClientHelper.createClient(this)
        MqttClientHelper.connect(mqttAndroidClient)
        // Enables the @Subscribe methods of this class; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this)

        // Safe calls because onPause sets handler to null. pullRunnable is posted once;
        // pullSnifferData does not re-post it, so there is no repeating poll.
        handler?.removeCallbacksAndMessages(null)
        handler?.post(pullRunnable)
    }

    private fun showPpmHelp(v: View) {
        showHelpTooltip(v, getString(R.string.ppm_help))
    }

    private fun showSensitivityHelp(v: View) {
        showHelpTooltip(v, getString(R.string.sensitivity_level_help))
    }

    /**
     * TooltipCompat shows its text on long press, so the long click is triggered to display the
     * help at once.
     */
    private fun showHelpTooltip(view: View, text: String) {
        TooltipCompat.setTooltipText(view, text)
        view.performLongClick()
    }

    override fun onDestroy() {
        // After dispose, RxJava's CompositeDisposable disposes anything added later instead of
        // keeping it.
        compositeDisposable.dispose()
        EventBus.getDefault().unregister(this)
        MqttClientHelper.disconnect(mqttAndroidClient)
        logVerbose("onDestroy called", "SnifferStatusActivity")
        super.onDestroy()
    }

    override fun onPause() {
        // Drops a pull that has not run yet; with handler set to null, nothing in this class posts
        // another pull.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        super.onPause()
    }

    private fun onThresholdResponse(): (Any) -> Unit {
        return { response ->
            handleResponse(response)
        }
    }

    /**
     * Same routing as onPullError.
     */
    private fun onError(): (Throwable) -> Unit {
        // If the throwable has no message, the resource text is passed instead. Any message text
        // takes the String branch, which shows a fixed snackbar whatever the text says.
        return { t ->
            handleResponse(t.message ?: getString(R.string.something_went_wrong))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_sniffer, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The local alarm is stopped first, whether or not MQTT is connected; publishMessage
            // then either sends the payload or shows the connection error dialog.
            R.id.action_snooze -> {
                stopAlarmService()
                publishMessage("5", snoozeTopic)
            }
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Branch order matters only for the first match; the List cast is unchecked, so a list of
     * other element types fails later inside drawChart, and the surrounding try catches and prints
     * it.
     */
    private fun handleResponse(response: Any) {
        logError("handleResponse() response: $response", "SnifferStatusActivity")
        try {
            when (response) {
                is List<*> -> {
                    ppmList = ArrayList(response as List<GasDataModel>)
                    drawChart()
                    if (!historyLoaded)
                        historyLoaded = true
                    else
                        showShortToast("Refreshed")
                }

                is History -> {
                    showMinMax(response)
                }

                is SnoozeSnifferModel -> {
                    // Only code 0 is treated as a successful snooze; any other code leaves the
                    // alarm running and shows the generic error.
                    if (response.code == 0) {
                        stopAlarmService()
                        showActivitySnackbar(getString(R.string.text_device_snoozed))
                    } else
                        showActivityLongSnackbar(getString(R.string.something_went_wrong))
                }

                is GasThresholdUpdateResponse -> {
                    // Arrives from updateGasThreshold, which onMqttMessageArrived subscribes with
                    // onHistoryResponse.
                    showShortToast(response.message)
                }

                is GasThresholdResponse -> {
                    // Uses the first threshold entry; an empty list throws
                    // IndexOutOfBoundsException, which the catch below prints without updating the
                    // bar.
                    binding.sensitivityThresholdView.setSeekPinByValue((response.message[INITIAL_VALUE] as Threshold).SENSITIVITY.toFloat())
                }

                is String -> showActivitySnackbar(
                    "Couldn't load recent data. Check if your device is connected to internet. Loading live data..."
                )
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * An empty MAX or MIN shows "No data"; "12.345" is shown as "12.35". String.format uses the
     * default locale, so the separator may be a comma. A non-numeric value throws before either
     * label is set, leaving both unchanged.
     */
    private fun showMinMax(history: History) {
        try {
            var max = "No data"
            var min = "No data"
            if (!history.MAX.isEmpty())
                max = String.format("%.2f", history.MAX.toFloat())
            if (!history.MIN.isEmpty())
                min = String.format("%.2f", history.MIN.toFloat())
            binding.maxPpmText.text = "Max PPM: $max"
            binding.minPpmText.text = "Min PPM: $min"
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Matches running services by class name and sends the "dismiss_notification" action only when
     * the service is found, so this never starts the service when it is stopped.
     */
    private fun stopAlarmService() {
        val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        var isMyServiceRunning = false
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (SnifferAlarmService::class.java.name == service.service.className) {
                isMyServiceRunning = true
                break
            }
        }
        if (isMyServiceRunning) {
            Intent(this, SnifferAlarmService::class.java).also {
                it.action = "dismiss_notification"
                startService(it)
            }
        }
    }

    /**
     * Reverses the list into x positions: for ppmList [c, b, a], i=2 gives x=0 for a, i=1 gives
     * x=1 for b, i=0 gives x=2 for c. timeEntries gets one time label per x in the same order.
     */
    private fun drawChart() {
        // Rebuilt on every draw so that its index always matches the entry x values.
        timeEntries = ArrayList()
        val gasEntries = ArrayList<Entry>()
        for (i in ppmList.size - 1 downTo 0) {
            val gasDataModel = ppmList[i]
            val entryIndex = ppmList.size - 1 - i
            // A non-numeric gas string throws NumberFormatException here; for REST data the try in
            // handleResponse catches it.
            val gasLevel = gasDataModel.gas.toFloat()
            gasEntries.add(Entry(entryIndex.toFloat(), gasLevel))
            // One reading at or above 1000 anywhere in the list turns the whole status red.
            if (gasLevel >= 1000) {
                criticalLevelReached = true
            }
            timeEntries.add(DateFormatter.formatTime(gasDataModel.time))
        }

        if (criticalLevelReached) {
            binding.gasStatusText.text = "Room gas level has reached critical limit!"
            binding.gasStatusText.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.red
                )
            )
        } else {
            binding.gasStatusText.text = "Room gas level is normal"
            binding.gasStatusText.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.green
                )
            )
        }
        // Reset so the next draw starts from normal unless its own data crosses the limit.
        criticalLevelReached = false
        lateinit var gasLevelDataSet: LineDataSet
        gasLevelDataSet = LineDataSet(gasEntries, "Gas Level")
        with(gasLevelDataSet)
        {
            mode = LineDataSet.Mode.CUBIC_BEZIER
            setDrawFilled(true)
            setFillColor(
                ContextCompat.getColor(
                    this@SnifferStatusActivity,
                    R.color.colorSecondary
                )
            )
            setColor(
                ContextCompat.getColor(
                    this@SnifferStatusActivity,
                    R.color.colorSecondary
                )
            )
            setCircleColor(
                ContextCompat.getColor(
                    this@SnifferStatusActivity,
                    R.color.colorSecondary
                )
            )
        }

        // Replaces the chart data as a whole; no entries are appended to the previous set.
        val dataSet = LineData(gasLevelDataSet)
        binding.snifferChart.data = dataSet
        val pointMarker = Description()
        pointMarker.text = "HH:MM"
        pointMarker.textSize = 12f
        binding.snifferChart.description = pointMarker
        val xAxis = binding.snifferChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.textSize = 8f
        // The formatter gets the activity, whose public timeEntries holds the label for each x
        // index.
        xAxis.valueFormatter = SnifferAxisLabelFormatter(this)
        binding.snifferChart.axisLeft.setDrawGridLines(false)
        binding.snifferChart.invalidate()
    }

    /**
     * Called on CONNECT success and when a ConnectionLostEvent reports connected, so topics are
     * subscribed again after a reconnect.
     */
    fun subscribeTopics() {
        MqttClientHelper.subscribe(mqttAndroidClient, ppmTopic)
        MqttClientHelper.subscribe(mqttAndroidClient, snoozeTopic)
        MqttClientHelper.subscribe(mqttAndroidClient, thresholdTopic)
    }

    /**
     * Sends the UTF-8 bytes of the message with QoS 2 (exactly once in MQTT). When mqttConnected
     * is false, nothing is sent and an alert with an empty title is shown.
     */
    internal fun publishMessage(
        message: String,
        topic: String
    ) {
        if (mqttConnected) {
            MqttClientHelper.publish(
                mqttAndroidClient,
                topic,
                MqttMessage().apply {
                    this.setPayload(message.toByteArray(Charsets.UTF_8))
                    qos = 2
                }
            )
        } else
            showAlertDialog(
                "",
                getString(R.string.device_connect_error)
            )
    }

    /**
     * Despite the name, it copies model.connected into mqttConnected and resubscribes whenever
     * that value is true.
     */
    @Subscribe
    fun onConnectionLost(model: ConnectionLostEvent) {
        mqttConnected = model.connected
        if (model.connected) {
            subscribeTopics()
        }
    }

    @Subscribe
    fun onPublishComplete(model: PublishCompleteEvent) {
        if (model.token != null) {
            try {
                logInfo("onPublishComplete() called token=${model.token}", "SnifferStatusActivity")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Matches the topic against the three derived topics and ignores null or empty payloads. After
     * any message with a non-null topic, matched or not, it may post the one-time device update
     * request.
     */
    @Subscribe
    fun onMqttMessageArrived(model: MessageArrivedEvent) {
        logInfo("onMqttMessageArrived $model", "SnifferStatusActivity")
        val topic = model.topic
        if (topic != null) {
            if (topic == snoozeTopic && model.message != null && model.message.toString().isNotEmpty()) {
                showLongToast(getString(R.string.successfully_snoozed_the_device))
            } else if (topic == ppmTopic && model.message != null && model.message.toString()
                    .isNotEmpty()
            ) {
                // Copied before clear so the older readings can be appended after the new one,
                // which ends up at index 0 and is plotted rightmost.
                val oldPpm = ArrayList(ppmList)
                ppmList.clear()
                // The live reading gets id 0 and a timestamp from the phone clock at arrival, not
                // from the device.
                ppmList.add(
                    GasDataModel(
                        0,
                        model.message.toString(),
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())
                            .format(Date()),
                        topic
                    )
                )
                ppmList.addAll(oldPpm)
                drawChart()
            } else if (topic == thresholdTopic && model.message != null && model.message.toString()
                    .isNotEmpty()
            ) {
                // The payload is shown as a toast and sent to the server as the new threshold; the
                // reply comes back through handleResponse as a GasThresholdUpdateResponse.
                val sensitiveThreshold = model.message.toString()
                println(sensitiveThreshold)
                showShortToast(model.message.toString())
                val threshold = model.message.toString()
                val task = viewModel.updateGasThreshold(
                    appComponent.apiService(),
                    appComponent.sharedPreferences(),
                    device!!.TOPIC,
                    threshold
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { binding.progressBar.visibility = View.VISIBLE }
                    .doFinally { binding.progressBar.visibility = View.GONE }
                    .subscribe(
                        onHistoryResponse(),
                        onError()
                    )
                compositeDisposable.add(task)
            }

            // Only for a device whose LIVE is 0, and only once per activity instance; the request
            // is posted on EventBus for whichever subscriber handles it.
            if (!updateRequestSent && device != null && device!!.LIVE == 0) {
                EventBus.getDefault().post(
                    DeviceUpdateRequestModel(
                        device!!.ID.toString(),
                        DeviceCategory.INTELLIGENT_GAS_DETECTOR.category,
                        "1"
                    )
                )
                updateRequestSent = true
            }
        }
    }

    @Subscribe
    fun onMqttSuccessActionCallBack(actionEvent: SuccessEvent) {
        // subscribeTopics issues three subscriptions, so the first SUBSCRIBE success already sets
        // mqttConnected.
        if (actionEvent.action == MQTTActionListener.Action.CONNECT) {
            subscribeTopics()
        }
        if (actionEvent.action == MQTTActionListener.Action.SUBSCRIBE) {
            mqttConnected = true
        }
    }

    @Subscribe
    fun onMqttFailedActionCallBack(actionEvent: FailureEvent) {
        // Any one failed subscription clears the flag, even if the others succeeded; the last
        // event to arrive decides the final value.
        if (actionEvent.action == MQTTActionListener.Action.CONNECT) {
            mqttConnected = false
        }
        if (actionEvent.action == MQTTActionListener.Action.SUBSCRIBE) {
            mqttConnected = false
        }
    }

    companion object {
        /**
         * Index of the threshold entry read from GasThresholdResponse.message.
         */
        const val INITIAL_VALUE = 0

    }

    internal var isFirstLoad = true
    lateinit var timeEntries: ArrayList<String>
    /**
     * Bound to the looper of the thread constructing the activity; the !! throws if that thread
     * has no looper.
     */
    private var handler: Handler? = Handler(Looper.myLooper()!!)
    private val pullRunnable = Runnable { pullSnifferData() }

    /**
     * Passes the same device under the same extra key this activity reads.
     */
    private fun openHistory() {
        startActivity(
            Intent(this, SnifferHistoryActivity::class.java)
                .putExtra(
                    "arg_sniffer",
                    device
                )
        )
    }

    /**
     * Returns at once when there is no device; filter_type goes unchanged to the view model, and
     * the reply is handled by handleResponse.
     */
    internal fun getHistoryPPM(filter_type: String) {
        val topic = device?.TOPIC ?: return
        val getPPMHistory = viewModel.getGasPpmHistory(
            appComponent.apiService(),
            appComponent.sharedPreferences(),
            topic,
            filter_type
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { binding.progressBar.visibility = View.VISIBLE }
            .doFinally { binding.progressBar.visibility = View.GONE }
            .subscribe(onHistoryResponse(), onError())
        compositeDisposable.add(getPPMHistory)
    }

    private fun onHistoryResponse(): (Any) -> Unit {
        return { response ->
            handleResponse(response)
        }
    }

    /**
     * Makes one request for recent readings; doFinally hides the progress bar after an error as
     * well as after success, whatever the helper's name says.
     */
    private fun pullSnifferData() {
        val topic = device?.TOPIC ?: return
        val pullTask = viewModel.getSnifferData(
            appComponent.apiService(),
            appComponent.sharedPreferences(),
            topic
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { binding.progressBar.visibility = View.VISIBLE }
            .doFinally {
                hideProgressOnSuccess()
            }
            .subscribe(
                onPullResponse(),
                onPullError()
            )
        compositeDisposable.add(pullTask)
    }

    private fun hideProgressOnSuccess() {
        binding.progressBar.visibility = View.GONE
    }

    private fun onPullResponse(): (Any) -> Unit {
        return { response ->
            handleResponse(response)
        }
    }

    private fun onPullError(): (Throwable) -> Unit {
        return { t ->
            handleResponse(t.message ?: getString(R.string.something_went_wrong))
        }
    }
}
