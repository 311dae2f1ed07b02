/*
 * Shows the user's smart sockets and adds new ones, driving every network reply through one
 * type-dispatching handler. Loading fetches the device list, sends a live-status check for all the
 * listed topics, then redraws the summary and list from the merged result. The all-on and all-off
 * buttons send one request per socket and refresh once every request has succeeded. Adding a
 * socket runs location permission, a Wi-Fi dialog, a checklist, observed configuration steps, a
 * naming dialog and server registration in that order. The socket lists, the success counter, the
 * current step and the MQTT device topic are shared across these callbacks, and registration needs
 * the topic set by an earlier MQTT connect.
 */
package com.landalin.axiata.iotapp.braneDor

import app.ui.click.BraneDorAdapter
import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.landing_page.HomeActivity
import com.landalin.axiata.iotapp.logDebug
import com.landalin.axiata.iotapp.logInfo
import com.landalin.axiata.iotapp.logWarning
import com.landalin.axiata.iotapp.showLongToast
import com.landalin.axiata.iotapp.showShortToast
import com.landalin.axiata.iotapp.model.user_devices.BraneDorModel
import com.landalin.axiata.iotapp.model.user_devices.UserDevicesModel
import com.landalin.axiata.iotapp.network.mqtt_helper.MQTTActionListener
import com.landalin.axiata.iotapp.network.mqtt_helper.MqttClientHelper
import com.landalin.axiata.iotapp.braneDor.model.AddSocketResponse
import com.landalin.axiata.iotapp.braneDor.model.CheckSocketStatusRequest
import com.landalin.axiata.iotapp.braneDor.model.CheckSocketStatusResponse
import com.landalin.axiata.iotapp.braneDor.model.BraneDor
import com.landalin.axiata.iotapp.braneDor.model.SocketPowerChangeRequest
import com.landalin.axiata.iotapp.braneDor.model.SocketPowerChangeResponse
import com.landalin.axiata.iotapp.braneDor.model.SocketStatus
import app.binding.BraneDorHomeBinding
import app.binding.WifiCredentialDialogBinding
import app.di.AppComponent
import events.ConnectionLostEvent
import events.FailureEvent
import events.MessageArrivedEvent
import events.PublishCompleteEvent
import events.SuccessEvent
import info.mqtt.android.service.MqttAndroidClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import branedor.di.BraneDorHomeComponentImpl
import branedor.di.BraneDorHomeModule

/**
 * Also receives row clicks from the list adapter; a socket row opens its details and the
 * add-device row starts the add flow.
 */
class BraneDorHome : AppCompatActivity(), BraneDorAdapter.OnItemClickListener {

    /**
     * The app component gives the API service and shared preferences that every view-model request
     * below is built from.
     */
    @Inject
    lateinit var appComponent: AppComponent

    @Inject
    lateinit var viewModel: BraneDorHomeViewModel

    /**
     * Holds every request subscription so that onDestroy can drop them together.
     */
    @Inject
    lateinit var compositeDisposable: CompositeDisposable

    private lateinit var binding: BraneDorHomeBinding

    /**
     * Last configuration step reported by the view model; step 5 is accepted only when this is 4.
     */
    private var currentStep = initialStep

    /**
     * Every socket from the last device-list fetch, updated in place by the live check;
     * getSocketStates replaces it with an empty list before each fetch, so it is non-null once
     * onCreate has run.
     */
    private var allSockets: ArrayList<BraneDor>? = null
    /**
     * Sockets whose status is 0 (offline); updateSocketList names the first one in the status
     * banner.
     */
    private var offlineSockets: ArrayList<BraneDor>? = null
    /**
     * Number of successful power-change replies in the current bulk action, compared with the
     * socket count to decide when to refresh.
     */
    private var powerChangeCount = 0
    /**
     * Filled only by the MQTT connect-success observer; registering a new socket and matching
     * incoming MQTT topics both depend on it.
     */
    private lateinit var deviceTopic: String
    private lateinit var mqttAndroidClient: MqttAndroidClient

    /**
     * Lazy, so the service is looked up on first use; it is taken from the application context and
     * is used to read the current SSID.
     */
    private val wifiManager by lazy {
        applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }

    private val connectivityManager by lazy {
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    /**
     * Bound to the main looper so that delayed retries run on the UI thread; onDestroy removes all
     * of its callbacks.
     */
    private val retryHandler = Handler(Looper.getMainLooper())

    /**
     * initialStep is the step value the configuration state starts from.
     */
    companion object {
        const val initialStep = 0
        // Both helpers only forward to private members, letting code holding an instance trigger a
        // turn-all-off or a list reload.
        fun powerOffAll(home: BraneDorHome) = home.powerChangeApi(0)
        fun retryDeviceList(home: BraneDorHome) = home.getSocketStates()
    }

    /**
     * Leaves through the overridden back handling, which opens the home screen.
     */
    fun navigateToHome() = onBackPressed()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The component must be built and injected before anything below reads viewModel,
        // appComponent or compositeDisposable.
        val component = BraneDorHomeComponentImpl.builder()
            .setBraneDorHomeModule(BraneDorHomeModule(this))
            .setAppModule(IotApp.getInstance().getComponent())
            .build()

        component.injectMembers(this)

        binding = BraneDorHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Pull-to-refresh, the refresh icon and the initial load all use the same fetch; every
        // reply path resets the spinner.
        binding.socketListSwipe.setOnRefreshListener {
            getSocketStates()
        }

        (binding.toolbar.toolbarTitle as TextView).text = "Smart Socket"

        binding.toolbar.backIcon.setOnClickListener {
            onBackPressed()
        }

        // Power value 0 sends "off" and any other value sends "on" to every socket.
        binding.allDeviceControl.turnAllOffButton.setOnClickListener {
            powerChangeApi(0)
        }

        binding.allDeviceControl.turnAllOnButton.setOnClickListener {
            powerChangeApi(1)
        }

        binding.statusView.refreshIcon.setOnClickListener {
            getSocketStates()
        }

        // Resets the configuration step in case the activity object is reused.
        currentStep = initialStep

        getSocketStates()

        // The MQTT client is created and connected here; a CONNECT success event later sets
        // deviceTopic through the view model.
        mqttAndroidClient = MqttClientHelper.createClient(this)

        MqttClientHelper.connect(mqttAndroidClient)

        // Registered after the client is created, so the EventBus handlers can rely on the
        // activity's state being set up.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering first stops MQTT events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this)
        // Cancels any pending showNameDialog retry so it cannot open a dialog on a finished
        // activity.
        retryHandler.removeCallbacksAndMessages(null)
        MqttClientHelper.disconnect(mqttAndroidClient)
        // clear() disposes pending requests, so late replies never reach handleResponse.
        compositeDisposable.clear()
    }

    /**
     * Collects the Wi-Fi name and password the new socket should join; the values only take effect
     * after the checklist in sendWifiCredentials.
     */
    private fun showWifiDialog() {
        // WifiManager reports the SSID wrapped in double quotes, so they are stripped before
        // prefilling the field.
        val gotSSID = wifiManager.connectionInfo.ssid.replace("\"", "")
        logWarning("getSSIDName() : $gotSSID", "SwitchConfigStepFrag")

        var ssid = gotSSID
        var password = ""

        val alertDialogBuilder = AlertDialog.Builder(this)
        val dialogBinding = WifiCredentialDialogBinding.inflate(layoutInflater)
        alertDialogBuilder.setView(dialogBinding.root)

        // Shows a notice that only appears when the dialog is opened for a socket.
        dialogBinding.socketSpecialText.visibility = View.VISIBLE

        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()

        val ssidBox = dialogBinding.wifiSsid
        val passwordBox = dialogBinding.wifiPassword

        // When the SSID cannot be read, the placeholder "<unknown ssid>" is left out and the field
        // stays empty for the user to type.
        if (ssid != "<unknown ssid>") {
            ssidBox.setText(ssid)
        }

        val okBtn = dialogBinding.wifiButton

        // Both fields must be non-empty; the dialog then closes and the instruction panel appears,
        // with its button bound to the values read at this click.
        okBtn.setOnClickListener {
            ssid = ssidBox.text.toString()
            password = passwordBox.text.toString()

            if (ssid.isNotEmpty() && password.isNotEmpty()) {
                alertDialog.dismiss()
                binding.instructionView.root.visibility = View.VISIBLE
                binding.instructionView.configureSocketButton.setOnClickListener {
                    sendWifiCredentials(ssid, password)
                }
            } else {
                Toast.makeText(this, "Please provide your wifi name and password!", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Starts configuration only when the user has ticked all three checklist boxes, then swaps the
     * instructions for a progress view fed by the view model's step LiveData.
     */
    private fun sendWifiCredentials(ssid: String, password: String) {

        if (!(binding.instructionView.socketWifiCheckBox.isChecked
                    && binding.instructionView.socketBlinkingCheckBox.isChecked
                    && binding.instructionView.socketMobileDataCheckBox.isChecked)
        ) {
            Toast.makeText(this, "Please check all the boxes.", Toast.LENGTH_SHORT).show()
            return
        }

        // The view model does the actual device configuration; this activity only reacts to the
        // step numbers it publishes.
        viewModel.startConfiguration(
            ssid,
            password
        )

        // The observer is tied to this activity's lifecycle, so it stops when the activity is
        // destroyed.
        viewModel.getConfigStep().observe(this, { step ->
            logDebug("observeConfiguration() current step:$step", "BraneDorHome")
            when (step) {
                1 -> {
                    setConfigurationStep(1)
                }
                2 -> {
                    setConfigurationStep(2)
                }
                3 -> {
                    setConfigurationStep(3)
                }
                4 -> {
                    setConfigurationStep(4)
                }
                // Step 5 counts as finished only right after step 4; for example a 5 arriving
                // while currentStep is 2 is shown as a lost connection and the panel is hidden.
                5 -> {
                    if (currentStep == 4) {
                        setConfigurationStep(5)
                        // Reconnects MQTT so that a CONNECT success can supply deviceTopic before
                        // the socket is registered.
                        MqttClientHelper.connect(mqttAndroidClient)
                        showNameDialog()
                    } else {
                        showLongToast("Unexpectedly device connection was lost")
                        binding.instructionView.root.visibility = View.GONE
                    }
                }
            }
        })

        // Hides the checklist and button and shows the step counter under a looping gears
        // animation while the steps come in.
        binding.instructionView.instructionLayout.visibility = View.GONE
        binding.instructionView.configureSocketButton.visibility = View.GONE
        binding.instructionView.tvStepCount.visibility = View.VISIBLE

        binding.instructionView.tvStepCount.text = getString(R.string.configuring_your_device)

        binding.instructionView.configureAnimationView.setAnimation("gears.json")
        // A large repeat count keeps the gears animating until showConfiguredSuccess replaces the
        // animation.
        binding.instructionView.configureAnimationView.repeatCount = 99
        binding.instructionView.configureAnimationView.playAnimation()
        binding.instructionView.configureAnimationView.visibility = View.VISIBLE
    }

    /**
     * Asks for the new socket's name, but only once the active network reports internet
     * capability, because the name is sent straight to the server.
     */
    private fun showNameDialog() {
        // Evaluates to false when there is no active network or no capabilities for it, and true
        // only when NET_CAPABILITY_INTERNET is present.
        val isConnected =
            connectivityManager.activeNetwork?.let {
                connectivityManager.getNetworkCapabilities(it)?.let { nwCapability ->
                    nwCapability.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                }
            } ?: false

        if (isConnected) {
            val builder = AlertDialog.Builder(this)
            val dialogView = layoutInflater.inflate(R.layout.layout_name_change_dialog, null)

            builder.setView(dialogView)

            val alertDialog = builder.create()
            alertDialog.show()
            // Made non-cancelable so the dialog can only be closed through the button, which
            // always starts registration.
            alertDialog.setCancelable(false)

            val nameEditText = dialogView.findViewById<EditText>(R.id.changeNameEditText)
            val changeNameText = dialogView.findViewById<TextView>(R.id.changeNameText)
            changeNameText.text = "Set Your Smart Socket's Name"
            val nameButton = dialogView.findViewById<Button>(R.id.changeNameButton)
            nameButton.text = "Configure"
            nameButton.setOnClickListener {
                val inputName = nameEditText.text.toString()

                // Both branches show the same toast and register with the typed text, so an empty
                // name is sent as it is.
                if (inputName != "") {
                    Toast.makeText(
                        this,
                        "Device connected to wifi! Registering to your account...",
                        Toast.LENGTH_SHORT
                    ).show()
                    addSocketToServer(inputName)
                } else {
                    Toast.makeText(
                        this,
                        "Device connected to wifi! Registering to your account...",
                        Toast.LENGTH_SHORT
                    ).show()
                    addSocketToServer(inputName)
                }
                alertDialog.dismiss()
            }
        } else {
            // No internet yet: retry after a delay
            val handler = retryHandler
            // Checks again every 10 seconds (10 * 1000 ms) until internet is available or
            // onDestroy removes the callback.
            handler.postDelayed({
                showNameDialog()
            }, 10 * 1000L)
        }
    }

    /**
     * Registers the configured socket under the user's account, using the MQTT device topic and
     * the chosen name; the reply goes to handleResponse.
     */
    private fun addSocketToServer(newName: String) {
        // deviceTopic is set only by an MQTT connect success; without it the user just sees the
        // generic error and no request is sent.
        if (!::deviceTopic.isInitialized) {
            handleResponse(getString(R.string.error_occured_please_try_later))
            return
        }
        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // handleResponse may touch views.
        compositeDisposable.add(
            viewModel.addBraneDor(
                appComponent.apiService(),
                appComponent.sharedPreferences(),
                deviceTopic,
                newName
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { }
                .doFinally { }
                .subscribe(
                    { data -> handleResponse(data) },
                    {
                        // Failures are turned into user-facing strings so that the String branch
                        // of handleResponse stops the spinner and shows them.
                        when (it) {
                            is UnknownHostException -> {
                                handleResponse(getString(R.string.data_connection_error))
                            }
                            is SocketTimeoutException -> {
                                handleResponse(getString(R.string.text_request_time_out_try_again))
                            }
                            else -> {
                                handleResponse(
                                    it.message ?: getString(R.string.error_occured_please_try_later)
                                )
                            }
                        }
                    }
                )
        )
    }

    /**
     * Records the step for the step-5 check and shows progress out of 6; step 6 is set only after
     * the server accepts the socket.
     */
    private fun setConfigurationStep(step: Int) {
        currentStep = step
        binding.instructionView.tvStepCount.text = "Configuring your device. Steps completed $step/6"
    }

    /**
     * Redraws the status banner, device count and list from allSockets and offlineSockets; it must
     * run after those lists are final for this load.
     */
    private fun updateSocketList() {
        binding.socketListSwipe.isRefreshing = false

        binding.statusView.detectionRefreshDetails.text = "Last checked: a few moments ago"

        // An empty or null offline list shows the all-connected state; otherwise the first offline
        // socket is named, for example offline [A, B] gives "A is disconnected!".
        if (offlineSockets == null || offlineSockets!!.isEmpty()) {
            binding.statusView.detectionMsg.text = "All devices connected"
            (binding.statusView.detectionStatusIcon as ImageView).setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_ok
                )
            )
            binding.statusView.detectionStatusColor.background.setTint(
                ContextCompat.getColor(
                    this,
                    R.color.colorAccent
                )
            )
        } else {
            binding.statusView.detectionMsg.text =
                offlineSockets!![0].name + " is disconnected!"
            (binding.statusView.detectionStatusIcon as ImageView).setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_cross_not_done
                )
            )
            binding.statusView.detectionStatusColor.background.setTint(
                ContextCompat.getColor(
                    this,
                    R.color.colorPrimary
                )
            )
        }

        binding.deviceCount.totalDeviceCount.text =
            "Total Device: " + allSockets?.size

        // A new adapter is built on every refresh and given a copy of allSockets, so the adapter
        // holds its own list.
        val adapter = BraneDorAdapter(this)
        binding.socketDeviceList.layoutManager = LinearLayoutManager(this)
        binding.socketDeviceList.adapter = adapter
        adapter.setSockets(ArrayList<BraneDor?>(allSockets!!))
        adapter.itemClickListener = this
    }

    /**
     * Row positions index straight into allSockets, so the adapter must list sockets in the same
     * order.
     */
    override fun onItemClick(position: Int, view: View) {
        if (view.id == R.id.socketHomeItem) {
            val intent = Intent(this, BraneDorDetails::class.java)
            // The chosen socket is passed in the intent extra and this activity finishes, so
            // returning from details does not come back to this instance.
            intent.putExtra("arg_socket_details", allSockets!![position])
            startActivity(intent)
            finish()
        } else if (view.id == R.id.addNewDeviceLayout) {
            // The add flow reads the Wi-Fi SSID, so both location permissions are checked first;
            // one missing permission triggers a request for both with code 1000.
            val permissions = arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            var isGranted = true
            for (i in permissions.indices) {
                if (ContextCompat.checkSelfPermission(this, permissions[i])
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    isGranted = false
                    ActivityCompat.requestPermissions(this, permissions, 1000)
                    break
                }
            }

            // When permission had to be requested, the user sees the toast now, and
            // onRequestPermissionsResult opens the dialog if permission is then granted.
            if (isGranted) {
                showWifiDialog()
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.text_grant_location_permission),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Going back always opens the home screen and finishes this one.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val intent = Intent(this, HomeActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1000 from onItemClick is handled; every returned grant must be
        // PERMISSION_GRANTED, and an empty result counts as refused.
        if (requestCode == 1000) {
            if (grantResults.isNotEmpty() && grantResults.toList().all { it == PackageManager.PERMISSION_GRANTED }) {
                showWifiDialog()
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.text_grant_location_permission),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Starts a full reload; the reply reaches handleResponse as a UserDevicesModel, which leads to
     * liveCheck and then updateSocketList.
     */
    private fun getSocketStates() {
        // Emptying the lists first means a bulk power action started while the reload is pending
        // reports that there are no devices.
        allSockets = arrayListOf()
        offlineSockets = arrayListOf()

        compositeDisposable.add(
            viewModel.getDeviceList(appComponent.apiService(), appComponent.sharedPreferences())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { }
                .doFinally { }
                .subscribe(
                    { data -> handleResponse(data) },
                    {
                        when (it) {
                            is UnknownHostException -> {
                                handleResponse(getString(R.string.data_connection_error))
                            }
                            is SocketTimeoutException -> {
                                handleResponse(getString(R.string.text_request_time_out_try_again))
                            }
                            else -> {
                                handleResponse(
                                    it.message ?: getString(R.string.error_occured_please_try_later)
                                )
                            }
                        }
                    }
                )
        )
    }

    /**
     * Routes every reply by its runtime type; any exception inside, such as a failed cast or an
     * index past the list, is caught and shown as the generic error.
     */
    private fun handleResponse(response: Any) {
        logInfo("handleResponse() response: $response", "BraneDorHome")
        try {
            when (response) {
                is AddSocketResponse -> {
                    // Code 0 is a new registration and 203 means the socket is already bound to
                    // this user; both end on the success screen, but only 0 sets step 6.
                    if (response.code == 0) {
                        showLongToast(getString(R.string.text_device_configured_and_added))
                        setConfigurationStep(6)
                        showConfiguredSuccess()
                    } else if (response.code == 203) {
                        showLongToast(getString(R.string.toast_adddevice_already_binded_by_self))
                        showConfiguredSuccess()
                    } else {
                        showLongToast(getString(R.string.error_occured_please_try_later))
                        binding.instructionView.root.visibility = View.GONE
                        // Any other code sends the user home, with CLEAR_TOP clearing activities
                        // above an existing home screen.
                        val intent = Intent(this, HomeActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        startActivity(intent)
                        finish()
                    }
                }
                is UserDevicesModel -> {
                    if (response.code == 0) {
                        // Lists are cleared again so that overlapping reloads do not append
                        // duplicate sockets.
                        allSockets?.clear()
                        offlineSockets?.clear()
                        if (response.braneDor.isNotEmpty()) {
                            // Each entry is copied into a BraneDor; entries with STATUS 0 are also
                            // copied into the offline list, though liveCheck later rebuilds that
                            // list from live data.
                            for (i in 0 until response.braneDor.size) {
                                allSockets?.add(
                                    BraneDor(
                                        (response.braneDor[i] as BraneDorModel).DEVICE_NAME,
                                        (response.braneDor[i] as BraneDorModel).TOPIC,
                                        (response.braneDor[i] as BraneDorModel).STATUS,
                                        (response.braneDor[i] as BraneDorModel).STATE,
                                        (response.braneDor[i] as BraneDorModel).LIVE
                                    )
                                )
                                if ((response.braneDor[i] as BraneDorModel).STATUS == 0) {
                                    offlineSockets?.add(
                                        BraneDor(
                                            (response.braneDor[i] as BraneDorModel).DEVICE_NAME,
                                            (response.braneDor[i] as BraneDorModel).TOPIC,
                                            (response.braneDor[i] as BraneDorModel).STATUS,
                                            (response.braneDor[i] as BraneDorModel).STATE,
                                            (response.braneDor[i] as BraneDorModel).LIVE
                                        )
                                    )
                                }
                            }

                            // The screen is drawn only after the live check answers, so the list
                            // shows current status rather than the stored value.
                            liveCheck()
                        } else {
                            // With no devices the list is drawn empty straight away, as no live
                            // check is needed.
                            updateSocketList()

                            showLongToast(getString(R.string.no_device_found))
                        }
                    } else {
                        binding.socketListSwipe.isRefreshing = false
                        showLongToast(getString(R.string.error_occured_please_try_later))
                    }
                }
                is SocketPowerChangeResponse -> {
                    if (response.code == 0) {
                        // Only successful replies count; for example, with 3 sockets the third
                        // success makes the count 3 and reloads the list, while a single failure
                        // means no automatic reload.
                        powerChangeCount++
                        if (powerChangeCount == allSockets!!.size) {
                            getSocketStates()
                        }
                    } else {
                        showShortToast("Couldn't change Status. Please make sure your device is online and try again!")
                    }
                }
                is CheckSocketStatusResponse -> {
                    if (response.code == 0) {
                        // Relies on the status entries coming back in the same order as the topics
                        // liveCheck sent, matching each one to the socket at the same index.
                        for (i in 0 until response.data.size) {
                            allSockets!![i].let {
                                it.live = (response.data[i] as SocketStatus).live
                                it.status = (response.data[i] as SocketStatus).status
                            }
                        }
                        // Rebuilt from the freshly updated statuses so the banner reflects live
                        // data.
                        offlineSockets = ArrayList(allSockets!!.filter { it.status == 0 })

                        updateSocketList()
                    } else {
                        binding.socketListSwipe.isRefreshing = false
                        showLongToast(getString(R.string.error_occured_please_try_later))
                    }
                }
                is String -> {
                    binding.socketListSwipe.isRefreshing = false
                    showLongToast(response)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showLongToast(getString(R.string.error_occured_please_try_later))
        }
    }

    /**
     * Sends the topics of all sockets, in list order, in one status request; its reply is handled
     * as a CheckSocketStatusResponse.
     */
    private fun liveCheck() {
        val devList = ArrayList<String>()

        for (i in 0 until allSockets!!.size) {
            devList.add(allSockets!![i].topic)
        }

        val request = CheckSocketStatusRequest(devList)

        compositeDisposable.add(
            viewModel.socketLiveCheck(appComponent.apiService(), appComponent.sharedPreferences(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { }
                .doFinally { }
                .subscribe(
                    { data -> handleResponse(data) },
                    {
                        // Unlike the fetches above, other failures here show the generic message
                        // rather than the exception's own text.
                        when (it) {
                            is UnknownHostException -> {
                                handleResponse(getString(R.string.data_connection_error))
                            }
                            is SocketTimeoutException -> {
                                handleResponse(getString(R.string.text_request_time_out_try_again))
                            }
                            else -> {
                                handleResponse(getString(R.string.error_occured_please_try_later))
                            }
                        }
                    }
                )
        )
    }

    /**
     * Turns the configure button into Finish, replacing its listener, and plays the success
     * animation twice.
     */
    private fun showConfiguredSuccess() {
        binding.instructionView.tvStepCount.text =
            "Device Configured and Added. Press Finish to continue"
        binding.instructionView.configureSocketButton.visibility = View.VISIBLE
        binding.instructionView.configureSocketButton.text = "Finish"
        binding.instructionView.configureAnimationView.setAnimation("success.json")
        binding.instructionView.configureAnimationView.repeatCount = 2
        binding.instructionView.configureAnimationView.playAnimation()

        // Finishing hides the panel and returns to the home screen with CLEAR_TOP, where the user
        // can reload the list.
        binding.instructionView.configureSocketButton.setOnClickListener {
            binding.instructionView.root.visibility = View.GONE
            val intent = Intent(this, HomeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            finish()
        }
    }

    /**
     * Sends the same on or off command to every socket; the count is reset so the reload happens
     * once all replies in this round have succeeded.
     */
    private fun powerChangeApi(power: Int) {

        if (allSockets.isNullOrEmpty()) {
            showShortToast("You have no device!")
            return
        }

        powerChangeCount = 0

        // One request per socket; the list is refreshed once all of them have succeeded.
        for (i in 0 until allSockets!!.size) {
            val socket = allSockets!![i]

            // With limit 3 the topic is split at its first two slashes, so "a/id/x/y" gives ["a",
            // "id", "x/y"] and the id is the second segment; the topic must hold at least one
            // slash.
            val uniqueTopic = socket.topic.split("/", limit = 3)
            val uniqueId = uniqueTopic[1]

            var request: SocketPowerChangeRequest

            // Both payloads use msg_id 2001 with the socket id and differ only in switch_state.
            if (power == 0) {
                request =
                    SocketPowerChangeRequest(
                        socket.topic,
                        "{\"msg_id\":2001,\"id\":\"" + uniqueId + "\",\"data\": {\"switch_state\":\"off\"}}"
                    )
            } else {
                request =
                    SocketPowerChangeRequest(
                        socket.topic,
                        "{\"msg_id\":2001,\"id\":\"" + uniqueId + "\",\"data\": {\"switch_state\":\"on\"}}"
                    )
            }

            // One subscription per socket; replies arrive in any order and each adds to the shared
            // counter in handleResponse.
            compositeDisposable.add(
                viewModel.changeSocketPower(appComponent.apiService(), appComponent.sharedPreferences(), request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                    }
                    .doFinally { }
                    .subscribe(
                        { data -> handleResponse(data) },
                        {
                            when (it) {
                                is UnknownHostException -> {
                                    handleResponse(getString(R.string.data_connection_error))
                                }
                                is SocketTimeoutException -> {
                                    handleResponse(getString(R.string.text_request_time_out_try_again))
                                }
                                else -> {
                                    handleResponse(getString(R.string.error_occured_please_try_later))
                                }
                            }
                        }
                    )
            )
        }
    }

    /**
     * A failed MQTT connect or subscribe is only logged as offline; nothing on screen changes.
     */
    @Subscribe
    fun onMqttFailedActionCallBack(failureEvent: FailureEvent) {
        if (failureEvent.action == MQTTActionListener.Action.CONNECT) {
            showConnectionStatus(false)
        }

        if (failureEvent.action == MQTTActionListener.Action.SUBSCRIBE) {
            showConnectionStatus(false)
        }
    }

    /**
     * Only a CONNECT success starts observing the device info that sets deviceTopic, which
     * addSocketToServer and the message filter need.
     */
    @Subscribe
    fun onMqttSuccessActionCallBack(successEvent: SuccessEvent) {
        if (successEvent.action == MQTTActionListener.Action.CONNECT) {
            viewModel.getDeviceInfo().observe(this, {
                deviceTopic = it
            })
        }
    }

    /**
     * A message with a non-empty body on deviceTopic plus "/device_to_app" is logged as online; a
     * message on any other topic, or with an empty body, is logged as offline, and messages
     * without a topic are ignored.
     */
    @Subscribe
    fun onMqttMessageArrived(messageEvent: MessageArrivedEvent) {
        if (messageEvent.topic != null) {
            if (messageEvent.topic == deviceTopic + "/" + "device_to_app" && messageEvent.message != null) {
                if (messageEvent.message.toString().isNotEmpty()) {
                    showConnectionStatus(true)
                } else {
                    showConnectionStatus(false)
                }
            } else {
                showConnectionStatus(false)
            }
        }
    }

    /**
     * Writes the localized online or offline text to the debug log only.
     */
    private fun showConnectionStatus(connectionStatus: Boolean) {
        if (connectionStatus) {
            logDebug(getString(R.string.online), "BraneDorHome")
        } else {
            logDebug(getString(R.string.text_offline), "BraneDorHome")
        }
    }

    /**
     * Logs only when the event carries a delivery token.
     */
    @Subscribe
    fun onPublishComplete(publishCompleteEvent: PublishCompleteEvent) {
        if (publishCompleteEvent.token != null) {
            try {
                logDebug("onPublishComplete() called", "BraneDorHome")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Connection loss is received but not acted on.
     */
    @Subscribe
    fun onConnectionLost(connectionLostEvent: ConnectionLostEvent) {

    }
}
