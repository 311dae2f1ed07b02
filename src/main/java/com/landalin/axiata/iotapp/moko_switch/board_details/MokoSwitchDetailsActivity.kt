package com.landalin.axiata.iotapp.moko_switch.board_details

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.Subscribe

import org.greenrobot.eventbus.EventBus

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.JsonObject
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.addDevice.SwitchNameDialogFragment
import com.landalin.axiata.iotapp.enums.DeviceCategory
import com.landalin.axiata.iotapp.logDebug
import com.landalin.axiata.iotapp.logInfo
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.logWarning
import com.landalin.axiata.iotapp.model.GenericRequestModelWithTopic
import com.landalin.axiata.iotapp.model.local_db_models.SwitchModel
import com.landalin.axiata.iotapp.model.moko_switch.DeleteScheduleReq
import com.landalin.axiata.iotapp.model.moko_switch.DeleteScheduleRes
import com.landalin.axiata.iotapp.model.moko_switch.MokoSwitchBoardModel
import com.landalin.axiata.iotapp.model.moko_switch.ScheduleModelRes
import com.landalin.axiata.iotapp.model.moko_switch.ScheduleUpdateReq
import com.landalin.axiata.iotapp.model.moko_switch.ScheduleUpdateRes
import com.landalin.axiata.iotapp.model.moko_switch.SwitchScheduleListRes
import com.landalin.axiata.iotapp.model.online_offline_update.DeviceUpdateRequestModel
import com.landalin.axiata.iotapp.model.update_n_gang_names.SwitchName
import com.landalin.axiata.iotapp.model.update_n_gang_names.UpdateNGangNamesRequestModel
import com.landalin.axiata.iotapp.model.update_n_gang_names.UpdateNGangNamesResponseModel
import com.landalin.axiata.iotapp.network.mqtt_helper.MQTTActionListener
import com.landalin.axiata.iotapp.network.mqtt_helper.MqttClientHelper as MQTTClientHelper
import com.landalin.axiata.iotapp.showAlertDialog
import com.landalin.axiata.iotapp.showActivityLongSnackbar as showErrorMessage
import com.landalin.axiata.iotapp.showLongToast as showMessage
import app.binding.SwitchBoardDetailsBinding
import app.di.AppComponent
import info.mqtt.android.service.MqttAndroidClient
import di.mokoswitch.ActivityModule
import di.mokoswitch.DaggerActivityComponent
import io.reactivex.disposables.CompositeDisposable
import events.ConnectionLostEvent as MQTTConnectionLostEvent
import events.FailureEvent as MQTTFailedActionCallBack
import events.MessageArrivedEvent as MQTTMessageArrivedEvent
import events.PublishCompleteEvent as MQTTPublishCompleteEvent
import events.SuccessEvent as MQTTSuccessActionCallBack
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.json.JSONException
import org.json.JSONObject
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject

class MokoSwitchDetailsActivity : AppCompatActivity() {

    /**
     * Supplies the API service, shared preferences and DAO that every network and database call in
     * this screen is given.
     */
    @Inject
    lateinit var appComponent: AppComponent

    /**
     * All network and database work goes through this view model; this screen only subscribes to
     * the observables it returns and reacts to their results.
     */
    @Inject
    lateinit var viewModel: MokoSwitchDetailsActivityVM

    /**
     * Holds the schedule requests and the database feed so that onDestroy can cancel them
     * together.
     */
    @Inject
    lateinit var compositeDisposable: CompositeDisposable

    /**
     * Last known state of each switch, set from the database feed or from an MQTT payload; the tap
     * handlers build the outgoing JSON from these, so the two switches that are not tapped are
     * sent with whatever value is stored here.
     */
    private var switchState1 = false
    private var switchState2 = false
    private var switchState3 = false
    /**
     * Becomes true when a subscribe succeeds or a connection event reports connected;
     * publishSwitchState refuses to send while it is false, and onResume reconnects while it is
     * false.
     */
    private var connected = false
    private lateinit var mqttAndroidClient: MqttAndroidClient
    private lateinit var mokoSwitchBoardModel: MokoSwitchBoardModel
    /**
     * Comes from the "DEVICE_ID" extra and is only used in the one-time online report in
     * onMqttMessageArrived.
     */
    private var deviceId: String = ""
    private lateinit var binding: SwitchBoardDetailsBinding
    /**
     * Limits this activity instance to a single DeviceUpdateRequestModel post, even though every
     * matching MQTT message passes through the same check.
     */
    private var liveUpdateSent: Boolean = false


    /**
     * Created together with the activity, with callbacks bound to this instance for updating,
     * deleting and editing a schedule row.
     */
    private val scheduleListAdapter: ScheduleListAdapter = ScheduleListAdapter(
        ::onUpdateSchedule,
        ::onDeleteSchedule,
        ::onEditSchedule
    )


    /**
     * Last list delivered by the database feed; it stays null until the first emission, and the
     * name dialog is only offered once it holds at least one switch.
     */
    private var switchModels: List<SwitchModel>? = null
    /**
     * Copied from the board model in onCreate; it is the prefix of both MQTT topics and the key
     * for the database queries and writes.
     */
    private lateinit var deviceTopic: String

    /**
     * Reads through binding on each access, so it can only be used after onCreate has inflated the
     * layout.
     */
    private val progressBar get() = binding.progressBar

    private val refreshLayout get() = binding.refreshLayout

    /**
     * Maps list position to switch slot: index 0, 1 and 2 fill switches 1 to 3, and any further
     * entries are ignored. A slot with no entry keeps the visibility the layout gives it. For
     * example, the list [state 1, state 0] shows switch 1 as on and switch 2 as off and leaves
     * switch 3's layout untouched.
     */
    private fun showSwitchStates(list: List<SwitchModel>) {
        switchModels = list
        list.forEachIndexed{index, model ->
            logInfo("showSwitchStates() switch: $model", this::class.java.simpleName)
            when(index){
                0 ->{
                    // The stored state is an int in which only 1 means on; any other value is
                    // shown as off.
                    switchState1 = model.switchState==1
                    binding.switch1Layout.visibility = View.VISIBLE
                    binding.apply {
                        switchName1.text = model.switchName
                        updateSwitchView(this.switchIcon1, switchState1, switchName1, switchStatus1)
                    }
                }
                1 ->{
                    switchState2 = model.switchState==1
                    binding.switch2Layout.visibility = View.VISIBLE
                    binding.apply {
                        switchName2.text = model.switchName
                        updateSwitchView(this.switchIcon2, switchState2, switchName2, switchStatus2)
                    }
                }
                2 ->{
                    switchState3 = model.switchState==1
                    binding.switch3Layout.visibility = View.VISIBLE
                    binding.apply {
                        switchName3.text = model.switchName
                        updateSwitchView(this.switchIcon3, switchState3, switchName3, switchStatus3)
                    }
                }
            }
        }
    }

    /**
     * Topic the board publishes its state on; a deviceTopic of "home/board7" gives
     * "home/board7/device/switch_state", which onMqttMessageArrived compares against and the MQTT
     * handlers subscribe to.
     */
    private fun getSwitchStateTopic(): String{
        return "$deviceTopic/device/switch_state"
    }



    /**
     * Loads the schedule list with the pull-to-refresh spinner shown during the call; success and
     * failure both end in handleResponse, with failures first turned into a user-facing string.
     */
    private fun getSwitchScheduleList(){
        with(viewModel){
            val disposable = getSwitchSchedule(
                appComponent.apiService(),
                appComponent.sharedPreferences(),
                GenericRequestModelWithTopic(mokoSwitchBoardModel.deviceTopic)
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    refreshLayout.isRefreshing = true
                }
                .doFinally {
                    refreshLayout.isRefreshing = false
                }
                .subscribe(
                    { data ->
                        handleResponse(data)
                    },
                        {
                            // Only unknown-host and timeout errors get their own messages; every
                            // other error falls through to the generic one.
                            val message: String = when (it) {
                                is UnknownHostException -> {
                                    getString(R.string.data_connection_error)
                                }
                                is SocketTimeoutException -> {
                                    getString(R.string.text_request_time_out_try_again)
                                }
                                else -> {
                                    getString(R.string.error_occured_please_try_later)
                                }
                            }

                            handleResponse(message)

                        }
                    )
            compositeDisposable.add(disposable)
        }
    }

    /**
     * Single sink for every schedule result and error string, dispatched by runtime type; a null
     * or any unlisted type matches no branch and is ignored. Any exception thrown while reading a
     * response, such as from converting code with toInt, is caught and shown as the generic error.
     */
    private fun handleResponse(response: Any?) {
        logDebug("handleResponse() response: $response", this::class.java.simpleName)


        try {
            when(response){
                is SwitchScheduleListRes ->{
                    // 302 is treated as a successful load as well
                    if (response.code.toInt() == 0 || response.code.toInt() == 302){
                        showSchedules(response.message)
                    }else{
                        showMessage(getString(R.string.schedule_load_failed))
                    }
                }

                is ScheduleUpdateRes ->{
                    // A successful update reloads the list so the row shows the server's state.
                    if (response.code.toInt() == 0){
                        showMessage(getString(R.string.switch_update_success))
                        getSwitchScheduleList()
                    }else{
                        // The server's own error text is preferred, and the local failure message
                        // is used only when that text is null or empty.
                        if (response.error.isNullOrEmpty()){
                            showMessage(getString(R.string.switch_update_failed))
                        }else{
                            showMessage(response.error)
                        }
                    }
                }

                is DeleteScheduleRes ->{
                    if (response.code.toInt() == 0){
                        showMessage(getString(R.string.delete_schedule_success))
                        getSwitchScheduleList()
                    }else{
                        if (response.error.isNullOrEmpty()){
                            showMessage(getString(R.string.delete_schedule_failed))
                        }else{
                            showMessage(response.error)
                        }
                    }
                }

                is String -> showMessage(response)

            }

        }catch (ex: Exception){
            ex.printStackTrace()
            showMessage(getString(R.string.error_occured_please_try_later))
        }
    }

    /**
     * Sends only when the subscription is up; otherwise it shows a dialog. It does not change
     * switchState1-3 itself, so the display only changes when the board reports its new state.
     */
    private fun publishSwitchState(switchStateJson: JsonObject){
        if (!connected){
            showAlertDialog("", getString(R.string.device_connect_error))
            return
        }

        val mqttMessage = MqttMessage()
        mqttMessage.payload = switchStateJson.toString().toByteArray()
        // QoS 2 asks the broker for exactly-once delivery of the command.
        mqttMessage.qos = 2
        MQTTClientHelper.publish(mqttAndroidClient, "$deviceTopic/app/switch_state", mqttMessage)
    }


    /**
     * A null or empty list hides the list and shows the no-data text; otherwise the adapter gets
     * its own ArrayList copy of the rows.
     */
    private fun showSchedules(list: List<ScheduleModelRes>?){
        if (!list.isNullOrEmpty()){
            binding.scheduleListView.visibility = View.VISIBLE
            binding.noDataText.visibility = View.GONE
            scheduleListAdapter.setScheduleList(ArrayList(list))
        }else{
            binding.scheduleListView.visibility = View.GONE
            binding.noDataText.visibility = View.VISIBLE
        }
    }


    /**
     * Sends one value for all three switch keys, so the board receives the complete state in a
     * single message.
     */
    private fun setAllSwitches(turnOn: Boolean){
        val switchStateJson = JsonObject()
        switchStateJson.addProperty("switch_state_01", if (turnOn) "on" else "off")
        switchStateJson.addProperty("switch_state_02", if (turnOn) "on" else "off")
        switchStateJson.addProperty("switch_state_03", if(turnOn) "on" else "off")
        publishSwitchState(switchStateJson)
    }


    private fun setOnlineStatus(isOnline: Boolean){
        if (isOnline){
            supportActionBar?.subtitle = getString(R.string.online)
        }else{
            supportActionBar?.subtitle = getString(R.string.text_offline)
        }
    }


    /**
     * The event carries the connection state rather than meaning a loss only. The subtitle is only
     * changed for a board stored as live, and a reconnect subscribes to the state topic again.
     */
    @Subscribe
    fun onConnectionLost(model: MQTTConnectionLostEvent){
        connected = model.connected
        if (mokoSwitchBoardModel.isLive == 1) {
            setOnlineStatus(model.connected)
        }
        if (connected) {
            MQTTClientHelper.subscribe(mqttAndroidClient, getSwitchStateTopic())
        }

    }


    /**
     * A successful connect leads to a subscribe, and only the subscribe's success sets connected,
     * so publishing stays blocked until the state topic is subscribed.
     */
    @Subscribe
    fun onMqttSuccessActionCallBack(model: MQTTSuccessActionCallBack){
        if (model.action == MQTTActionListener.Action.CONNECT){
            MQTTClientHelper.subscribe(mqttAndroidClient, getSwitchStateTopic())
        }

        if (model.action == MQTTActionListener.Action.SUBSCRIBE){
            connected = true
        }
    }

    /**
     * Either failure blocks publishing; only a failed subscribe also marks the board offline in
     * the subtitle.
     */
    @Subscribe
    fun onMqttFailedActionCallBack(model: MQTTFailedActionCallBack){
        if (model.action == MQTTActionListener.Action.CONNECT){
            connected = false
        }

        if (model.action == MQTTActionListener.Action.SUBSCRIBE){
            connected = false
            setOnlineStatus(false)
        }
    }

    @Subscribe
    @Throws(JSONException::class)
    fun onMqttMessageArrived(model: MQTTMessageArrivedEvent){
        // Messages on any other topic, and empty payloads, are ignored.
        if (model.topic != null && model.topic == getSwitchStateTopic()
            && model.message != null && model.message.toString().isNotEmpty()){
            setOnlineStatus(true)

            // A payload that is not a JSON object throws JSONException out of this handler, before
            // any state is changed.
            val payloadJson = JSONObject(model.message.toString())

            setUpSwitchStates(payloadJson)

            // Report the board as online once if it was stored as offline
            if (!liveUpdateSent){
                if(mokoSwitchBoardModel.isLive == 0) {
                    EventBus.getDefault().post(
                        DeviceUpdateRequestModel(
                            deviceId,
                            DeviceCategory.INTELLIGENT_SWITCH.category,
                            "1"
                        )
                    )
                    liveUpdateSent = true
                }
            }
            // The tap handlers check this flag, so once the board has been heard from in this
            // session its switches can be tapped even if it was stored as offline.
            mokoSwitchBoardModel.isLive = 1

        }
    }

    /**
     * The completion token is only logged; the display is not changed here, because it waits for
     * the board's state message.
     */
    @Subscribe
    fun onPublishComplete(model: MQTTPublishCompleteEvent){
        if (model.token != null){
            try {
                logVerbose("onPublishComplete() called", this::class.java.simpleName)
            }catch (ex: Exception){
                ex.printStackTrace()
            }
        }
    }

    /**
     * Each key that is present updates its own switch, and a key that is absent leaves that switch
     * unchanged; any value other than "on" counts as off. For example, {"switch_state_02":"off"}
     * sets only switchState2 to false and writes only that key to the database.
     */
    private fun setUpSwitchStates(payloadJson: JSONObject) {
        logDebug("setUpSwitchStates() called",  this::class.java.simpleName)

        if (payloadJson.has("switch_state_01")){
            switchState1 = payloadJson.getString("switch_state_01")=="on"
            updateSwitchState("switch_state_01", switchState1)
        }

        if (payloadJson.has("switch_state_02")){
            switchState2 = payloadJson.getString("switch_state_02")=="on"
            updateSwitchState("switch_state_02", switchState2)
        }

        if (payloadJson.has("switch_state_03")){
            switchState3 = payloadJson.getString("switch_state_03")=="on"
            updateSwitchState("switch_state_03", switchState3)
        }
    }

    /**
     * Turns the flag into the 1/0 form the database feed reads back, and writes it for this
     * board's topic under the same JSON key the board uses.
     */
    private fun updateSwitchState(key: String, value: Boolean){
        viewModel.updateDbSwitchState(appComponent.dao(), deviceTopic, key, if (value) 1 else 0)
    }

    /**
     * Adapter callback for saving a schedule row; it uses the progress bar rather than the refresh
     * spinner, and a successful save reloads the list through handleResponse.
     */
    private fun onUpdateSchedule(scheduleData: ScheduleUpdateReq) {
        val disposable = viewModel.updateSwitchSchedule(
            appComponent.apiService(),
            appComponent.sharedPreferences(),
            scheduleData
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                progressBar.visibility = View.VISIBLE
            }
            .doFinally {
                progressBar.visibility = View.GONE
            }
            .subscribe(
                { data ->
                    handleResponse(data)
                },
                {
                    val message: String = when (it) {
                        is UnknownHostException -> {
                            getString(R.string.data_connection_error)
                        }
                        is SocketTimeoutException -> {
                            getString(R.string.text_request_time_out_try_again)
                        }
                        else -> {
                            getString(R.string.error_occured_please_try_later)
                        }
                    }

                    handleResponse(message)
                }
            )

        compositeDisposable.add(disposable)
    }

    /**
     * A delete that succeeds reloads the list through handleResponse.
     */
    private fun onDeleteSchedule(scheduleId: Long) {
        val disposable = viewModel.deleteSwitchSchedule(
            appComponent.apiService(),
            appComponent.sharedPreferences(),
            DeleteScheduleReq(scheduleId)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                progressBar.visibility = View.VISIBLE
            }
            .doFinally {
                progressBar.visibility = View.GONE
            }
            .subscribe(
                { data ->
                    handleResponse(data)
                },
                {
                    val message: String = when (it) {
                        is UnknownHostException -> {
                            getString(R.string.data_connection_error)
                        }
                        is SocketTimeoutException -> {
                            getString(R.string.text_request_time_out_try_again)
                        }
                        else -> {
                            getString(R.string.error_occured_please_try_later)
                        }
                    }

                    handleResponse(message)
                }
            )

        compositeDisposable.add(disposable)
    }

    /**
     * Hands the row to the update screen as the "schedule_object" extra; the list is reloaded when
     * this screen resumes.
     */
    private fun onEditSchedule(schedule: ScheduleUpdateReq) {
        startActivity(
            Intent(this, UpdateSchedulerActivity::class.java)
                .putExtra("schedule_object", schedule)
        )
    }



    /**
     * Dependencies are injected first, because the intent extras, the layout and the listeners
     * below all use the injected objects.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DaggerActivityComponent.builder().activityModule(ActivityModule(this)).appComponent(
            IotApp.getInstance().getComponent()).build().inject(this)

        // Both extras are required: a missing one throws NullPointerException here, before any
        // layout is set.
        mokoSwitchBoardModel = intent.getParcelableExtra("switch_board_object")!!
        deviceTopic = mokoSwitchBoardModel.deviceTopic
        deviceId = intent.getStringExtra("DEVICE_ID")!!

        binding = SwitchBoardDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = mokoSwitchBoardModel.boardName
        // The starting subtitle comes from the stored flag until MQTT events update it.
        setOnlineStatus(mokoSwitchBoardModel.isLive == 1)

        // Each switch click publishes the full state with only that switch flipped
        binding.switch1Layout.setOnClickListener {
            // Taps are blocked by the board's isLive flag here, and by the connected flag later in
            // publishSwitchState.
            if (mokoSwitchBoardModel.isLive == 0){
                showMessage(getString(R.string.the_device_is_offline))
                return@setOnClickListener
            }
            val switchStateJson = JsonObject()
            // With states on, off, on, tapping switch 1 sends off, off, on: only this key is
            // inverted.
            switchStateJson.addProperty("switch_state_01", if (switchState1) "off" else "on")
            switchStateJson.addProperty("switch_state_02", if (switchState2) "on" else "off")
            switchStateJson.addProperty("switch_state_03", if(switchState3) "on" else "off")
            publishSwitchState(switchStateJson)
        }
        binding.switch2Layout.setOnClickListener {
            if (mokoSwitchBoardModel.isLive == 0){
                showMessage(getString(R.string.the_device_is_offline))
                return@setOnClickListener
            }
            val switchStateJson = JsonObject()
            switchStateJson.addProperty("switch_state_01", if (switchState1) "on" else "off")
            // Only switch 2's key is inverted; the others are sent as currently stored.
            switchStateJson.addProperty("switch_state_02", if (switchState2) "off" else "on")
            switchStateJson.addProperty("switch_state_03", if(switchState3) "on" else "off")
            publishSwitchState(switchStateJson)
        }
        binding.switch3Layout.setOnClickListener {
            if (mokoSwitchBoardModel.isLive == 0){
                showMessage(getString(R.string.the_device_is_offline))
                return@setOnClickListener
            }
            val switchStateJson = JsonObject()
            switchStateJson.addProperty("switch_state_01", if (switchState1) "on" else "off")
            switchStateJson.addProperty("switch_state_02", if (switchState2) "on" else "off")
            // Only switch 3's key is inverted; the others are sent as currently stored.
            switchStateJson.addProperty("switch_state_03", if(switchState3) "off" else "on")
            publishSwitchState(switchStateJson)
        }

        binding.addScheduleButton.setOnClickListener {
            openScheduler()
        }

        binding.allOnButton.setOnClickListener {
            if (mokoSwitchBoardModel.isLive == 0){
                showMessage(getString(R.string.the_device_is_offline))
                return@setOnClickListener
            }
            setAllSwitches(true)
        }
        binding.allOffButton.setOnClickListener {
            if (mokoSwitchBoardModel.isLive == 0){
                showMessage(getString(R.string.the_device_is_offline))
                return@setOnClickListener
            }
            setAllSwitches(false)
        }

        binding.editNameButton.setOnClickListener {

            // The dialog opens only once the database feed has delivered at least one switch and a
            // topic is present.
            if (!switchModels.isNullOrEmpty() && deviceTopic.isNotEmpty()) {

                val fragment = SwitchNameDialogFragment(switchModels!!, deviceTopic).apply {
                    // The dialog cannot be dismissed by tapping outside it, and its submit
                    // callback is handed both the dialog and this activity.
                    isCancelable = false
                    addNGangListener = SwitchNamesCallback(this, this@MokoSwitchDetailsActivity)
                }

                fragment.show(supportFragmentManager, "UpdateNGang")
            }
        }

        binding.scheduleListView.layoutManager = LinearLayoutManager(this)
        binding.scheduleListView.adapter = scheduleListAdapter

        refreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent, R.color.colorSecondary)

        // Pull-to-refresh reloads the schedule list the same way onResume does.
        refreshLayout.setOnRefreshListener {
            getSwitchScheduleList()
        }



        // Redraws the switches whenever the stored switches for this board change;
        // distinctUntilChanged drops a list equal to the previous one. After an error the feed
        // ends and only the snackbar is shown.
        val disposable = appComponent.dao().observeSwitchesByBoard(deviceTopic)
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it != null){
                        logWarning("getSwitchStates() called", this::class.java.simpleName)
                        showSwitchStates(it)
                    }
                },
                {
                    showErrorMessage(it.message ?: getString(R.string.something_went_wrong))
                }
            )

        compositeDisposable.add(disposable)


        // One client per activity; connect results come back as EventBus events that start the
        // subscribe.
        mqttAndroidClient = MQTTClientHelper.createClient(this)
        MQTTClientHelper.connect(mqttAndroidClient)

        EventBus.getDefault().register(this)

    }

    /**
     * Gives the scheduler screen the whole board model under the same key this screen was opened
     * with.
     */
    private fun openScheduler() {
        startActivity(Intent(this, SwitchSchedulerActivity::class.java).putExtra("switch_board_object", mokoSwitchBoardModel))
    }

    /**
     * On turns the icon tint green and the texts black; off turns all of them grey_500. The state
     * label's background tint follows the same colour, and its text switches between the on and
     * off strings.
     */
    fun updateSwitchView(imageView: ImageView, state: Boolean, tvName: TextView, tvState: TextView) {
        if (state){
            DrawableCompat.setTint(
                imageView.drawable,
                ContextCompat.getColor(
                    imageView.context,
                    R.color.green
                )
            )

            tvName.setTextColor(
                ContextCompat.getColor(
                    tvName.context,
                    R.color.black
                )
            )

            tvState.setTextColor(
                ContextCompat.getColor(
                    tvName.context,
                    R.color.black
                )
            )

            ViewCompat.setBackgroundTintList(tvState, ColorStateList.valueOf(
                ContextCompat.getColor(
                    tvState.context,
                    R.color.black
                )
            ))

            tvState.text = tvState.context.getString(R.string.switch_on)
        }else{

            DrawableCompat.setTint(
                imageView.drawable,
                ContextCompat.getColor(
                    imageView.context,
                    R.color.grey_500
                )
            )

            tvName.setTextColor(
                ContextCompat.getColor(
                    tvName.context,
                    R.color.grey_500
                )
            )

            tvState.setTextColor(
                ContextCompat.getColor(
                    tvName.context,
                    R.color.grey_500
                )
            )

            ViewCompat.setBackgroundTintList(tvState, ColorStateList.valueOf(
                ContextCompat.getColor(
                    tvState.context,
                    R.color.grey_500
                )
            ))

            tvState.text = tvState.context.getString(R.string.switch_off)
        }
    }

    /**
     * The up arrow finishes this screen, and the item is still passed on to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == android.R.id.home){
            finish()
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Schedules reload on every resume, so changes made in the scheduler screens show up on
     * return.
     */
    // The dispatchers' entry points for the switch taps and the schedule progress (the taps' own
    // listeners are set in onCreate).
    fun toggleSwitch1() { binding.switch1Layout.callOnClick() }
    fun toggleSwitch2() { binding.switch2Layout.callOnClick() }
    fun toggleSwitch3() { binding.switch3Layout.callOnClick() }
    /**
     * Hides only the progress bar used by the update and delete calls, not the pull-to-refresh
     * spinner.
     */
    fun hideProgressAgain() { progressBar.visibility = View.GONE }

    override fun onResume() {
        super.onResume()
        // A connection that failed or dropped while the screen was in the background is tried
        // again here.
        if (!connected) {
            MQTTClientHelper.connect(mqttAndroidClient)
        }

        getSwitchScheduleList()
    }

    /**
     * Stops the MQTT events, disconnects the client, then disposes the subscriptions; a disposed
     * CompositeDisposable also disposes anything added to it afterwards.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        MQTTClientHelper.disconnect(mqttAndroidClient)
        compositeDisposable.dispose()
    }


    /**
     * A nested class rather than an inner one, so it is given the activity explicitly and reaches
     * its private members through with(activity).
     */
    class SwitchNamesCallback(
        private val fragment: SwitchNameDialogFragment,
        private val activity: MokoSwitchDetailsActivity
    ) : SwitchNameDialogFragment.OnNGangNamesListener {

        /**
         * Cancelling leaves all names unchanged.
         */
        override fun onCancelled() {

        }

        /**
         * Closes the dialog before sending, so the request runs with no dialog on screen. A
         * response goes to onUpdateNGangNamesResponse together with the request, and a failure
         * becomes a message through handleResponse.
         */
        override fun onNamesSubmitted(requestModel: UpdateNGangNamesRequestModel) {

            with(activity) {
                fragment.dismiss()
                viewModel
                    .updateSWitchNames(appComponent.apiService(), requestModel, appComponent.sharedPreferences())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { data ->
                            onUpdateNGangNamesResponse(
                                requestModel,
                                data
                            )
                        },
                        {
                            val message: String = when (it) {
                                is UnknownHostException -> getString(R.string.data_connection_error)
                                is SocketTimeoutException -> getString(R.string.text_request_time_out_try_again)
                                else -> getString(R.string.error_occured_please_try_later)
                            }
                            handleResponse(message)
                        }
                    )
            }
        }


    }

    /**
     * Only a response of the expected type with code 0 changes anything. The names written to the
     * database are the ones from the request, not from the response; a null, another type or any
     * other code leaves them as they were.
     */
    private fun onUpdateNGangNamesResponse(
        updateNGangNamesRequestModel: UpdateNGangNamesRequestModel,
        updateNGangNamesResponseModel: Any?
    ) {
        if (updateNGangNamesResponseModel != null) {
            val switchNames = updateNGangNamesRequestModel.switchNames
            when (updateNGangNamesResponseModel) {
                is UpdateNGangNamesResponseModel -> {
                    if (updateNGangNamesResponseModel.code == 0) {
                        viewModel.updateDbSwitchNames(appComponent.dao(), deviceTopic, switchNames)
                    }
                }
                else -> {}
            }
        }
    }

    companion object {
        /**
         * Presses the on or off button itself, so the same offline check and connected check apply
         * as for a tap by the user.
         */
        fun turnAllOn(activity: MokoSwitchDetailsActivity) { activity.binding.allOnButton.callOnClick() }
        fun turnAllOff(activity: MokoSwitchDetailsActivity) { activity.binding.allOffButton.callOnClick() }
    }

}
