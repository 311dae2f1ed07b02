/*
 * Runs one stepper step that configures a switch and then registers it. Two checkboxes gate the
 * flow, and checkWifiInfo starts the view model's configuration only when the phone's current SSID
 * contains "WS". Configuration uses the credentials delivered by a WiFiConnectEvent. The view
 * model reports step numbers 1 to 5; at step 4 an MQTT client is built and connected, and a
 * CONNECT success triggers the subscription to the device topic. The first message on that topic
 * marks the device configured and opens the AddNGang sheet, whose request is sent through Rx.
 * verifyStep reads the shared flags to decide whether the stepper may finish.
 */
package com.landalin.axiata.iotapp.addDevice.configuration.step_moko_switch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.addDevice.AddNGangDeviceSheet
import com.landalin.axiata.iotapp.logDebug
import com.landalin.axiata.iotapp.logError
import com.landalin.axiata.iotapp.logInfo
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.logWarning
import com.landalin.axiata.iotapp.showFragmentSnackbar
import com.landalin.axiata.iotapp.showFragmentSnackbarRes
import com.landalin.axiata.iotapp.showLongToast
import com.landalin.axiata.iotapp.model.AddDeviceModel
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.add_n_gang_device.AddNGangRequestModel
import com.landalin.axiata.iotapp.network.mqtt_helper.MQTTActionListener
import com.landalin.axiata.iotapp.network.mqtt_helper.MqttClientHelper.connect
import com.landalin.axiata.iotapp.network.mqtt_helper.MqttClientHelper.disconnect
import com.landalin.axiata.iotapp.network.mqtt_helper.MqttClientHelper.subscribe
import app.di.AppComponent
import app.di.endpoint
import app.binding.FragmentSwitchConfigurationStepBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import events.ConnectionLostEvent
import events.MessageArrivedEvent
import events.SuccessEvent
import events.WiFiConnectEvent
import info.mqtt.android.service.MqttAndroidClient
import injection.DaggerSwitchStepComponent
import injection.SwitchStepModule
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import mqtt.MqttEventCallback
import org.eclipse.paho.client.mqttv3.MqttAsyncClient
import com.stepstone.stepper.Step as WifiStepCallback
import com.stepstone.stepper.VerificationError as StepError

class SwitchConfigurationStepFragment : Fragment(), WifiStepCallback {
    /**
     * Resolved on first access and then cached; checkWifiInfo is the only reader.
     */
    private val wifiManager: WifiManager by lazy {
        context?.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }

    private val connectivityManager: ConnectivityManager by lazy {
        context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }
    /**
     * Rebuilt from deviceId on every read, so it follows the latest id set by
     * onDeviceTopicChanged. For example, deviceId "abc" gives "abc/device/switch_state", which is
     * the topic compared in onMqttMessageArrived.
     */
    private val deviceTopic: String get() = "$deviceId/device/switch_state"
    @Inject
    lateinit var switchVM: SwitchConfigurationStepFragmentVM
    /**
     * Becomes true on the first message received on deviceTopic, and onSelected clears it;
     * verifyStep refuses to advance while it is false.
     */
    private var isDeviceConfigured = false
    /**
     * Becomes true only when the add request answers with an AddDeviceModel whose code is 0.
     */
    private var isDeviceAdded = false
    @Inject
    lateinit var compositeDisposable: CompositeDisposable
    private var isConfiguring = false
    private var mqttClient: MqttAndroidClient? = null
    /**
     * Holds the last step shown; onStepChanged accepts step 5 only when this is 4.
     */
    private var currentStep = 0
    /**
     * Set by a SUBSCRIBE success so that subscribeDeviceTopic does not subscribe a second time.
     */
    private var isSubscribed = false
    private var _binding: FragmentSwitchConfigurationStepBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    val binding: FragmentSwitchConfigurationStepBinding get() = _binding!!
    private var deviceId: String? = null
    private lateinit var wifiSSID: String
    private lateinit var wifiPassword: String
    /**
     * These two flags mirror the checkboxes, and updateUi needs both true before it reveals the
     * start button.
     */
    private var isMobileDataTurnedOff = false
    private var isSwitchBlinkingRed = false
    /**
     * Ensures startConfiguration runs and the step observer is attached at most once per selection
     * of this step.
     */
    private var isConnectionStarted = false
    @Inject
    lateinit var appComponent: AppComponent

    /*Automatically registers launcher*/
    private val wifiSettingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Any other result code leaves the screen unchanged until the user taps start again.
            checkWifiInfo()
        }
    }

    private fun subscribeDeviceTopic() {
        // The !isSubscribed guard makes repeated CONNECT or reconnect events harmless once a
        // subscription has succeeded.
        if (deviceTopic.isNotEmpty() && !isSubscribed) {
            subscribe(mqttClient, deviceTopic)
        }
    }

    private fun showStepProgress(currentStep: Int) {
        this.currentStep = currentStep
        // For example, step 3 shows "Steps completed 3/5".
        binding.tvSwitchStatus.text = "Configuring your device. Steps completed $currentStep/5"
    }

    private fun updateUi() {
        logInfo(
            "updateUI() isMobileDataTurnedOff $isMobileDataTurnedOff isSwitchBlinkingRed $isSwitchBlinkingRed",
            "SwitchConfigStepFrag"
        )

        // With both boxes checked, the checkboxes are hidden and checkWifiInfo runs at once.
        // Configuration can therefore begin without tapping the start button, provided the phone
        // is already on the device network.
        if (isMobileDataTurnedOff && isSwitchBlinkingRed) {
            binding.btnStartConfig.visibility = View.VISIBLE
            binding.cbTurnOffMobileData.visibility = View.GONE
            binding.cbSwitchBlinking.visibility = View.GONE
            binding.tvSwitchStatus.text = "Press start configuration"
            checkWifiInfo()
        } else {
            binding.btnStartConfig.visibility = View.GONE
            binding.cbTurnOffMobileData.visibility = View.VISIBLE
            binding.cbSwitchBlinking.visibility = View.VISIBLE
        }
    }

    private fun onDeviceTopicChanged(config: String?) {
        // A null value is ignored, so the previous deviceId is kept.
        config?.let {
            deviceId = it

            logDebug(
                "observeDeviceTopic() subscribeTopic: $deviceTopic",
                "SwitchConfigStepFrag"
            )
        }
    }

    private fun onSwitchBlinkingChanged(isTurnedOff: Boolean) {
        isSwitchBlinkingRed = isTurnedOff
        updateUi()
    }

    private fun onMobileDataChanged(isTurnedOff: Boolean) {
        isMobileDataTurnedOff = isTurnedOff
        updateUi()
    }

    private fun onResponseReceived(response: Any) {
        handleResponse(response)
    }

    private fun onStepChanged(currentStep: Int?) {
        logDebug(
            "observeConfiguration() current step:$currentStep",
            "SwitchConfigStepFrag"
        )
        if (currentStep != null) {
            when (currentStep) {
                // Steps 1 to 3 only update the progress text.
                1, 2, 3 -> {
                    this.showStepProgress(currentStep)
                }
                4 -> {
                    this.showStepProgress(currentStep)

                    // Each step-4 event builds a new client with a fresh generated id, using the
                    // broker URI resolved by endpoint with the string resource as fallback.
                    mqttClient =
                        MqttAndroidClient(
                            requireContext(),
                            endpoint(requireContext(), "mqtt_broker_uri", R.string.mqtt_broker_uri),
                            MqttAsyncClient.generateClientId()
                        )

                    mqttClient?.setCallback(MqttEventCallback())

                    // What happens after connect is handled by onMqttSuccessActionCallBack, which
                    // subscribes to deviceTopic on CONNECT success.
                    connect(mqttClient!!)
                }
                5 -> {
                    // A step 5 that does not directly follow step 4 counts as a lost connection.
                    // For example, 3 followed by 5 shows a toast and closes the activity.
                    if (this.currentStep != 4) {
                        showLongToast("Unexpectedly device connection was lost")
                        activity?.finish()
                        return
                    }

                    this.showStepProgress(currentStep)
                }
            }
        }
    }

    /**
     * Dispatches on the runtime type of the response. A success code updates the screen, an
     * ErrorModel closes the activity, and a String is shown as a snackbar; any other type is only
     * logged.
     */
    private fun handleResponse(response: Any) {
        logError(
            "handleResponse() response: $response",
            "SwitchConfigStepFrag"
        )

        try {
            if (response is AddDeviceModel) {
                if (response.code == 0) {
                    isDeviceAdded = true
                    binding.tvSwitchStatus.text = "Device Configured and Added. Press Finish to continue"
                    binding.lottieAnimationView.setAnimation("success.json")
                    // The success animation plays once and then repeats twice.
                    binding.lottieAnimationView.repeatCount = 2
                    binding.lottieAnimationView.playAnimation()
                } else {
                    showFragmentSnackbar(getString(R.string.something_went_wrong))
                }
            } else if (response is ErrorModel) {
                // An ErrorModel ends the whole flow, not just this step.
                showLongToast(response.error)
                activity?.finish()
            } else if (response is String) {
                showFragmentSnackbar(response)
            }
        } catch (e: Exception) {
            // Exceptions thrown while updating the views are logged and swallowed, so a late
            // response cannot crash the fragment.
            e.printStackTrace()
        }
    }

    /**
     * Bridges the sheet's listener to the view model and keeps a reference to the sheet so that
     * either button can dismiss it.
     */
    inner class AddNGangCallback(private val dialog: AddNGangDeviceSheet) :
        AddNGangDeviceSheet.AddNGangListener {

        override fun onAddRequested(requestModel: AddNGangRequestModel) {
            // The request runs on the io scheduler, and its result is delivered on the main
            // thread, where the views are touched.
            val disposable =
                switchVM.addUserSwitch(
                    appComponent.apiService(),
                    appComponent.sharedPreferences(),
                    requestModel
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        // isConfiguring stays true from subscription until success or error, and
                        // verifyStep reads it.
                        isConfiguring = true
                    }
                    .doFinally {
                        // doFinally runs after success, after error and on disposal, so the flag
                        // cannot stay stuck true.
                        isConfiguring = false
                    }
                    .subscribe(
                        { response ->
                            onResponseReceived(response)
                        },
                        { error ->
                            handleResponse(error.message ?: getString(R.string.something_went_wrong))
                        }
                    )

            // Holding the subscription here lets onDestroyView cancel a request that is still
            // pending.
            compositeDisposable.add(disposable)

            // The sheet closes as soon as the request is sent, without waiting for the response. A
            // failure leaves isDeviceAdded false, so the next verifyStep call reopens the sheet.
            dialog.dismiss()
        }

        override fun onCancel() {
            // Cancelling leaves isDeviceAdded false, so the next verifyStep call opens the sheet
            // again.
            dialog.dismiss()
        }
    }

    private fun showAddNGangDialog() {
        // Requires deviceId, which comes from the view model's device info, and throws if it has
        // not arrived yet.
        val dialog = AddNGangDeviceSheet(deviceId!!)
        // With cancelling disabled, the sheet closes only through the listener's add or cancel
        // callbacks.
        dialog.isCancelable = false
        dialog.addNGangListener = AddNGangCallback(dialog)
        dialog.show(childFragmentManager, "AddNGang")
    }

    /**
     * There are three outcomes. It rejects the step if the device is not configured yet. If the
     * device is not yet added, it rejects while a request is pending or reopens the sheet
     * otherwise. Once both hold, it finishes the activity with RESULT_OK and returns null.
     */
    override fun verifyStep(): StepError? {
        if (!isDeviceConfigured) {
            showFragmentSnackbarRes(
                R.string.device_not_yet_configured
            )
            return StepError("Error")
        }

        if (!isDeviceAdded) {
            if (isConfiguring) {
                showFragmentSnackbarRes(
                    R.string.configuring_your_device
                )
            } else {
                showAddNGangDialog()
            }

            return StepError("Error")
        }

        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()

        return null
    }

    /**
     * Resets every flag each time the step is shown, so a new attempt starts from scratch.
     */
    override fun onSelected() {
        isMobileDataTurnedOff = false
        isSwitchBlinkingRed = false
        isConnectionStarted = false
        isDeviceConfigured = false
        isDeviceAdded = false
        isConfiguring = false

        currentStep = 0
        isSubscribed = false
        deviceId = null

        binding.lottieAnimationView.visibility = View.GONE

        // Unchecking a box that was checked fires its listener, which calls updateUi and hides the
        // start button again.
        binding.cbTurnOffMobileData.isChecked = false
        binding.cbSwitchBlinking.isChecked = false
    }

    override fun onError(error: StepError) {
    }

    @Subscribe
    fun onConnectionLost(model: ConnectionLostEvent) {
        // Only a report with connected true leads to subscribeDeviceTopic, and that call still
        // skips when isSubscribed is true.
        if (model.connected) {
            subscribeDeviceTopic()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSwitchConfigurationStepBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cancels any add request that is still in flight, so its callbacks never touch the
        // destroyed views.
        compositeDisposable.dispose()

        // Pairs with the register call in onViewCreated; after this, none of the @Subscribe
        // methods receive events.
        EventBus.getDefault().unregister(this)

        // The client exists only if step 4 was reached.
        mqttClient?.let { disconnect(it) }

        logVerbose(
            "onDestroyView() called unRegisteredScanWifiFilter",
            "SwitchConfigStepFrag"
        )
    }

    @Subscribe
    fun onMqttMessageArrived(model: MessageArrivedEvent) {
        logError(
            "onMqttMessageArrived() topic: ${model.topic} isDeviceConfigured: $isDeviceConfigured",
            "SwitchConfigStepFrag"
        )

        // Only the first matching message counts. Later messages, or messages on other topics, are
        // ignored because of the isDeviceConfigured check.
        if (model.topic != null && !isDeviceConfigured && model.topic == deviceTopic) {
            isDeviceConfigured = true
            showAddNGangDialog()
        }
    }

    @Subscribe
    fun onMqttSuccessActionCallBack(actionEvent: SuccessEvent) {
        logInfo(
            "onMqttSuccessActionCallBack() ${actionEvent.message}",
            "SwitchConfigStepFrag"
        )

        // A CONNECT success triggers the subscription, and a SUBSCRIBE success records it.
        // Together they form the path from step 4 to listening on deviceTopic.
        if (actionEvent.action == MQTTActionListener.Action.CONNECT) {
            subscribeDeviceTopic()
        }

        if (actionEvent.action == MQTTActionListener.Action.SUBSCRIBE) {
            isSubscribed = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection must come before the listeners and the observer below, because they read
        // switchVM.
        DaggerSwitchStepComponent.builder()
            .switchStepModule(SwitchStepModule(this))
            .appComponent(IotApp.getInstance().getComponent())
            .build()
            .inject(this)

        // From this point the @Subscribe methods receive MQTT, connection and Wi-Fi events.
        EventBus.getDefault().register(this)

        binding.cbTurnOffMobileData.setOnCheckedChangeListener { _, isChecked ->
            onMobileDataChanged(isChecked)
        }

        binding.cbSwitchBlinking.setOnCheckedChangeListener { buttonView, isChecked ->
            onSwitchBlinkingChanged(isChecked)
        }

        binding.btnStartConfig.setOnClickListener {
            checkWifiInfo()
        }

        // Supplies deviceId, which builds deviceTopic and is passed to the AddNGang sheet.
        switchVM.getDeviceInfo().observe(viewLifecycleOwner) {
            onDeviceTopicChanged(it)
        }
    }

    @Subscribe
    fun onWiFiSSIDPassword(event: WiFiConnectEvent) {
        logInfo(
            "onWiFiSSIDPassword() ssid:${event.ssid} password:***",
            "SwitchConfigStepFrag"
        )

        // Stored for checkWifiInfo, which passes them to startConfiguration. The event must arrive
        // before configuration starts, because both fields are lateinit.
        wifiSSID = event.ssid
        wifiPassword = event.password
    }

    private fun checkWifiInfo() {
        logInfo("checkWifiInfo() called", "SwitchConfigStepFrag")

        // The platform returns the SSID wrapped in quotes, so a value such as "MyNet" in quotes
        // becomes MyNet before the check.
        val ssidName = wifiManager.connectionInfo.ssid.replace("\"", "")

        logWarning("getSSIDName() : $ssidName", "SwitchConfigStepFrag")

        // Only an SSID containing "WS" lets configuration start; any other network opens the
        // settings dialog instead.
        if (ssidName.isNotEmpty() && ssidName.contains("WS")) {
            binding.tvSwitchStatus.text = getString(R.string.configuring_your_device)
            binding.btnStartConfig.visibility = View.GONE
            binding.lottieAnimationView.setAnimation("gears.json")
            // Keeps the gears animation running for the length of the configuration.
            binding.lottieAnimationView.repeatCount = 99
            binding.lottieAnimationView.playAnimation()
            binding.lottieAnimationView.visibility = View.VISIBLE

            logDebug(
                "startTcpConnectionWithDevice() called",
                "SwitchConfigStepFrag"
            )

            // The guard means repeated calls from updateUi, the button or the settings result
            // neither restart configuration nor add another step observer.
            if (!isConnectionStarted) {
                isConnectionStarted = true
                switchVM.startConfiguration(wifiSSID, wifiPassword)
                switchVM.getStep().observe(viewLifecycleOwner) {
                    onStepChanged(it)
                }
            }
        } else {
            // The dialog sends the user to pick a network, and returning with RESULT_OK runs this
            // check again through wifiSettingsLauncher.
            context?.let { ctx ->
                AlertDialog.Builder(ctx)
                    .setCancelable(false)
                    .setPositiveButton(
                        "Go to settings"
                    ) { dialog, _ ->
                        dialog.dismiss()
                        val intent = Intent()
                        intent.action = WifiManager.ACTION_PICK_WIFI_NETWORK
                        wifiSettingsLauncher.launch(intent)
                    }
                    .setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            }
        }
    }
}
