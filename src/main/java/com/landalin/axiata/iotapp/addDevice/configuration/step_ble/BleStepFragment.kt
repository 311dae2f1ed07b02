/*
 * Runs one stepper step that provisions a gas detector over Bluetooth LE and then registers it
 * with the backend. A scan lists nearby devices advertising a fixed name. Picking one opens a
 * shared connection and writes a topic derived from the device's MAC. It then subscribes to status
 * notifications and writes the WiFi credentials received earlier through EventBus. A "CONNECTED"
 * notification opens the add-device sheet, whose request goes through the activity's view model.
 * The wifiConnected, deviceAdded and isConfiguring flags carry the progress that verifyStep()
 * reads. A WiFiConnectEvent must arrive before the credentials are written, since reading its
 * lateinit fields earlier throws.
 */
package com.landalin.axiata.iotapp.addDevice.configuration.step_ble

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.greenrobot.eventbus.EventBus
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.scan.ScanFilter
import com.polidea.rxandroidble2.scan.ScanResult
import com.polidea.rxandroidble2.scan.ScanSettings
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.addDevice.AddDeviceBottomSheet
import com.landalin.axiata.iotapp.addDevice.configuration.bluetooth_config.BluetoothStepperActivity
import com.landalin.axiata.iotapp.addDevice.configuration.bluetooth_config.BluetoothStepperActivityVM
import com.landalin.axiata.iotapp.addDevice.configuration.step_wifi.WiFiScanModel
import com.landalin.axiata.iotapp.addDevice.configuration.step_wifi.WifiListAdapter
import com.landalin.axiata.iotapp.model.AddDeviceModel
import com.landalin.axiata.iotapp.model.AddDeviceRequestModel
import com.landalin.axiata.iotapp.logDebug
import com.landalin.axiata.iotapp.logInfo
import com.landalin.axiata.iotapp.showFragmentLongSnackbar
import com.landalin.axiata.iotapp.showFragmentSnackbarRes
import org.greenrobot.eventbus.Subscribe
import app.binding.BleStepBinding
import app.di.AppComponent
import events.WiFiConnectEvent
import com.jakewharton.rx.ReplayingShare
import com.stepstone.stepper.Step
import com.stepstone.stepper.VerificationError
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.observable.ObservableDoFinally
import io.reactivex.internal.operators.observable.ObservableDoOnLifecycle
import io.reactivex.internal.operators.single.SingleCreate
import io.reactivex.internal.operators.single.SingleDoFinally
import io.reactivex.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.subjects.PublishSubject

class BleStepFragment : Fragment(), Step {

    private lateinit var appComponent: AppComponent
    /**
     * Taken from IotApp when the fragment is constructed, so it exists before any view or activity
     * callback runs.
     */
    private val rxBleClient: RxBleClient = IotApp.getBleClient()
    private lateinit var bleDevice: RxBleDevice
    /**
     * Non-null exactly while a scan subscription is live; onScanToggleClick() uses this to decide
     * between stopping and starting, and the scan's finally block sets it back to null.
     */
    private var scanSubscription: Disposable? = null
    /**
     * Holds the connection, write, notification and backend subscriptions; clear() in
     * onDestroyView() disposes them but leaves the container usable for a later view.
     */
    private val disposables = CompositeDisposable()

    // Emitting here ends the BLE connection (used with takeUntil)
    private val stopSignal = PublishSubject.create<Unit>()
    /**
     * Replaced on every list selection, so each write and notification chain uses the connection
     * to the most recently picked device.
     */
    private lateinit var connectionObservable: io.reactivex.Observable<RxBleConnection>
    private lateinit var viewModel: BluetoothStepperActivityVM
    private lateinit var deviceCategory: String

    private lateinit var wifiSSID: String
    private lateinit var wifiPassword: String
    private var wifiConnected: Boolean = false
    private var deviceAdded: Boolean = false
    private var isConfiguring: Boolean = false

    private lateinit var deviceMacAddress: String
    /**
     * Keyed by bssid (the MAC address): a device seen again replaces its earlier entry instead of
     * adding a duplicate row.
     */
    private val detectedDevices: MutableList<WiFiScanModel> = ArrayList()
    private var _binding: BleStepBinding? = null
    /**
     * Throws if read before onCreateView() has set _binding.
     */
    val binding: BleStepBinding
        get() = _binding!!
    /**
     * Created on first use; the callback receives the tapped position and model.
     */
    val mAdapter by lazy { WifiListAdapter { i, wiFiScanModel -> onAdapterItemSelection(i, wiFiScanModel) } }

    /**
     * Emits the stop signal first so an open connection ends, then toggles the scan: a running
     * scan is stopped, otherwise a new one starts. The three flags are cleared so verifyStep() starts from
     * its first check again.
     */
    override fun onSelected() {
        stopSignal.onNext(Unit)
        onScanToggleClick()
        wifiConnected = false
        deviceAdded = false
        isConfiguring = false
    }

    /**
     * The checks run in order. Until WiFi is confirmed or the device is added, an error is
     * returned. Null is returned only after the activity is finished with RESULT_OK.
     */
    override fun verifyStep(): VerificationError? {
        if (!wifiConnected) {
            showFragmentSnackbarRes(R.string.device_not_yet_configured)
            return VerificationError("Error")
        } else if (!deviceAdded) {
            if (isConfiguring)
                showFragmentSnackbarRes(R.string.configuring_your_device)
            else showAddDeviceDialog()

            return VerificationError("Error")
        } else {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
        return null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BleStepBinding.inflate(inflater, container)

        return _binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register() call in onViewCreated(), so events are only delivered while a
        // view exists.
        disposables.clear()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // Disposing triggers the scan's finally block, which nulls scanSubscription; the next
        // onSelected() therefore starts a fresh scan.
        scanSubscription?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.bleList.run {
            layoutManager = LinearLayoutManager(context)
            adapter = this@BleStepFragment.mAdapter
        }

        // The host must be a BluetoothStepperActivity; any other activity makes these casts throw
        // ClassCastException.
        appComponent = (activity as BluetoothStepperActivity).appComponent
        viewModel = (activity as BluetoothStepperActivity).viewModel
        deviceCategory = (activity as BluetoothStepperActivity).deviceCategory

        EventBus.getDefault().register(this)
    }

    override fun onError(error: VerificationError) {

    }

    /**
     * EventBus's default thread mode delivers on the posting thread; the values are only stored
     * here and read later when the credentials are written.
     */
    @Subscribe
    fun onWiFiSSIDPassword(model: WiFiConnectEvent) {
        logInfo("onWiFiSSIDPassword() ssid:${model.ssid}", "BleStepFragment")
        wifiSSID = model.ssid
        wifiPassword = model.password
    }

    /**
     * Example: the first call starts a scan and stores its Disposable; the second disposes it, the
     * finally block nulls the field, and a third call scans again.
     */
    private fun onScanToggleClick() {
        scanSubscription?.let {
            it.dispose()

        } ?: run {
            val scanSettings = ScanSettings.Builder()
                .apply {
                    setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                }
                .build()
            // Only devices advertising exactly this name are reported.
            val scanFilter = ScanFilter.Builder()
                .apply { setDeviceName("Intelligent Gas Detector") }
                .build()

            val scanObservable = rxBleClient.scanBleDevices(
                scanSettings,
                scanFilter
            )
                .observeOn(AndroidSchedulers.mainThread())

            // Shows the searching state on subscribe; clears the scan state when the scan ends or is disposed
            ObservableDoFinally(
                ObservableDoOnLifecycle(scanObservable, {
                    binding.run {
                        statusText.text = "Searching...."
                        animationView.setAnimation("search-2.json")
                        animationView.repeatCount = 99
                        animationView.playAnimation()
                        animationView.setVisibility(View.VISIBLE)
                        bleList.setVisibility(View.VISIBLE)
                    }

                    // Empties the list left over from an earlier scan as soon as the new one is
                    // subscribed.
                    mAdapter.submitList(emptyList())
                }, Functions.EMPTY_ACTION),
                {
                    logDebug("dispose() called", "BleStepFragment")
                    // Nulling here, not in the toggle, also covers scans ended by onPause() or by
                    // an error.
                    scanSubscription = null
                    detectedDevices.clear()
                }
            )
                .subscribe({ scanResult -> onDeviceScanned(scanResult) },
                    { throwable -> BleUuids.reportError(this@BleStepFragment, throwable) })
                .also {
                    this.scanSubscription = it
                }
        }
    }

    /**
     * The toggle normally stops the running scan; if the scan had already ended, the same call
     * would start a new one.
     */
    private fun onAdapterItemSelection(i: Int, wiFiScanModel: WiFiScanModel) {
        deviceMacAddress = wiFiScanModel.bssid
        logInfo("position: $i address: $deviceMacAddress", "BleStepFragment")
        onScanToggleClick()

        binding.run {
            statusText.text = getString(R.string.configuring_your_device)
            animationView.setAnimation("gears.json")
            animationView.repeatCount = 99
            animationView.playAnimation()
            animationView.setVisibility(View.VISIBLE)
            bleList.setVisibility(View.GONE)
        }

        bleDevice = rxBleClient.getBleDevice(deviceMacAddress)
        // establishConnection(false) connects directly without auto-connect, and takeUntil ends it
        // when stopSignal emits. ReplayingShare keeps one upstream connection and replays the last
        // RxBleConnection to later subscribers, so the topic write, the notification setup and the
        // credential write all reuse it.
        connectionObservable = bleDevice
            .establishConnection(false)
            .takeUntil(stopSignal)
            .compose(ReplayingShare.instance())


        // In this branch only the stop signal is sent and nothing subscribes, so no topic or
        // credentials are written.
        if (BleUuids.isConnected(bleDevice)) {
            stopSignal.onNext(Unit)

        } else {
            connectionObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Each emitted connection starts the chain: topic write, then notification
                    // setup, then the credential write.
                    val message = getString(R.string.text_connected)
                    logInfo(message, "BleStepFragment")
                    writeDeviceTopicToBle()
                }, { BleUuids.reportError(this, it) })
                .also { disposables.add(it) }
        }
    }

    private fun onDeviceScanned(scanResult: ScanResult) {
        val bleDevice = scanResult.bleDevice
        // A device without an advertised name is shown with an empty name.
        val newBssidModel = WiFiScanModel(bleDevice.name ?: "", bleDevice.macAddress)

        // Example: the same MAC reported twice is overwritten at its existing index, so the list
        // still has one row.
        detectedDevices.find { it.bssid == newBssidModel.bssid }
            ?.let {
                val indexOfOldBssid = detectedDevices.indexOf(it)
                detectedDevices[indexOfOldBssid] = newBssidModel

            } ?: detectedDevices.add(newBssidModel)

        logDebug("onSearchCompleteUI", javaClass.simpleName)
        // A copy is submitted, so later changes to detectedDevices do not alter the list the
        // adapter already holds.
        mAdapter.submitList(detectedDevices.toList())

        // The first result replaces the searching animation with the selectable list.
        binding.run {
            statusText.text = "Select your IoT device"
            animationView.cancelAnimation()
            animationView.setVisibility(View.GONE)
        }
    }

    private fun writeDeviceTopicToBle() {
        if (BleUuids.isConnected(bleDevice)) {
            // firstOrError() takes the replayed current connection and writes a single value, so
            // this Single completes after one write.
            connectionObservable
                .firstOrError()
                .flatMap { connection -> connection.writeCharacteristic(BleUuids.serviceUuid, this.deviceTopicBytes) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onTopicWritten() }, { BleUuids.reportError(this, it) })
                .also { disposables.add(it) }
        }
    }

    private fun onTopicWritten() {
        // Example: MAC AA:BB:CC:DD:EE:FF gives the topic AA:BB:CC:DD:EE:FF/Gas/PPM.
        val message = "Topic [${String(deviceTopicBytes)}] Write Success"
        logInfo(message, "BleStepFragment")

        if (BleUuids.isConnected(bleDevice)) {
            // setupNotification emits the notification Observable once notifications are enabled.
            // Only then does doOnNext trigger the credential write, so the device's status reply
            // arrives on a stream already being observed. flatMap { it } then flattens it into raw
            // payloads.
            connectionObservable
                .flatMap { it.setupNotification(BleUuids.notifyCharacteristicUuid) }
                .doOnNext { activity?.runOnUiThread { writeWiFiCredentialsToBle() } }
                .flatMap { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ bytes -> onWifiStatusNotification(bytes) }, { BleUuids.reportError(this, it) })
                .also { disposables.add(it) }
        }
    }

    private fun onWifiStatusNotification(bs: ByteArray) {
        // Kotlin's String(ByteArray) decodes as UTF-8, and the whole payload must match exactly;
        // any other payload is ignored.
        when (String(bs)) {
            "FAILED" -> {
                logInfo("BLE_WIFI_STATUS_FAILED", "BleStepFragment")
                binding.run {
                    statusText.text = "WiFi password might be wrong, Press back and try again"
                    animationView.setAnimation("warning-1.json")
                    animationView.repeatCount = 2
                    animationView.playAnimation()
                    bleList.setVisibility(View.GONE)
                }

                mAdapter.submitList(emptyList())
            }
            "CONNECTED" -> {
                logInfo("BLE_WIFI_STATUS_CONNECTED", "BleStepFragment")
                // Set before the dialog so verifyStep() moves on to the deviceAdded check.
                wifiConnected = true
                showAddDeviceDialog()
            }
        }
    }

    /**
     * Can open from the CONNECTED notification or from verifyStep(). Only the plain add callback
     * acts; the EVTS and asset callbacks do nothing, and onDismiss just closes the sheet.
     */
    private fun showAddDeviceDialog() {
        AddDeviceBottomSheet("Add Device").apply {
            isCancelable = false
            addUpdateListener = object : AddDeviceBottomSheet.AddUpdateListener {
                override fun addDevice(deviceName: String, smsKeyword: String) {
                    addUserDevice(deviceName)
                }

                override fun addEvtsDevice(deviceName: String, carNumber: String, simNumber: String) {
                }

                override fun addAssetDevice(deviceName: String, simNumber: String) {
                }

                override fun onDismiss() {
                    dismiss()
                }

            }

        }.show(childFragmentManager, "Add")
    }

    private fun addUserDevice(deviceName: String) {
        val stepperViewModel = viewModel
        val apiService = appComponent.apiService()
        val prefs = appComponent.sharedPreferences()
        // The same topic string that was written to the device is sent to the backend.
        val topic = String(deviceTopicBytes)
        val category = deviceCategory
        // A missing token is sent as an empty string.
        val authToken = prefs.getString("pref_key_auth_token", "") ?: ""
        val requestModel = AddDeviceRequestModel(
            topic,
            category,
            deviceName,
            "WiFi"
        )

        // The emitter goes to the view model, which has to signal success or error on it;
        // subscribeOn(io) runs that work off the main thread.
        val request = SingleCreate<AddDeviceModel> { emitter ->
            stepperViewModel.addUserDevice(apiService, authToken, requestModel, emitter)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // Marks the device as configuring while the request runs
        SingleDoFinally(
            SingleDoOnSubscribe(request, { isConfiguring = true }),
            { isConfiguring = false }
        )
            .subscribeWith(ConsumerSingleObserver<AddDeviceModel>({
                logInfo("Device added", "BleStepFragment")
                // With this set, verifyStep() finishes the activity with RESULT_OK.
                deviceAdded = true

                binding.run {
                    statusText.text = "Device Configured and Added. Press Finish to continue"
                    animationView.setAnimation("success.json")
                    animationView.repeatCount = 2
                    animationView.playAnimation()
                    bleList.setVisibility(View.GONE)
                }
            }, {
                (it.message ?: getString(R.string.something_went_wrong)).also {
                    showFragmentLongSnackbar(it)
                }
            }))
            .also { disposables.add(it) }
    }

    /**
     * Recomputed on each read from deviceMacAddress, so it throws if no device has been selected
     * yet.
     */
    private val deviceTopicBytes: ByteArray
        get() = "$deviceMacAddress/Gas/PPM".toByteArray()

    private val wifiCredentialBytes: ByteArray
        get() = "{ssid:\"$wifiSSID\",pass:\"$wifiPassword\"}".toByteArray()

    private fun writeWiFiCredentialsToBle() {
        if (BleUuids.isConnected(bleDevice)) {
            connectionObservable
                .firstOrError()
                .flatMap { connection -> connection.writeCharacteristic(BleUuids.writeCharacteristicUuid, wifiCredentialBytes) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onWifiCredentialsWritten() }, { BleUuids.reportError(this, it) })
                .also { disposables.add(it) }
        }
    }

    private fun onWifiCredentialsWritten() {
        // Only the SSID is logged; the password stays out of the log.
        val message = "WiFi Cred: [ssid:$wifiSSID] Write Success"
        logInfo(message, "BleStepFragment")
    }
}
