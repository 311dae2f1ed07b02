package com.landalin.axiata.iotapp.addDevice.configuration.step_ble

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.c0_2
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.scan.ScanFilter
import com.polidea.rxandroidble2.scan.ScanSettings
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.addDevice.AddDeviceBottomSheet
import com.landalin.axiata.iotapp.addDevice.configuration.bluetooth_config.BluetoothStepperActivity
import com.landalin.axiata.iotapp.addDevice.configuration.bluetooth_config.BluetoothStepperViewModel
import com.landalin.axiata.iotapp.addDevice.configuration.step_wifi.WiFiScanModel
import com.landalin.axiata.iotapp.addDevice.configuration.step_wifi.WifiListAdapter
import com.landalin.axiata.iotapp.model.AddDeviceModel
import com.landalin.axiata.iotapp.model.AddDeviceRequestModel
import com.landalin.axiata.iotapp.logDebug
import com.landalin.axiata.iotapp.logInfo
import com.landalin.axiata.iotapp.showFragmentLongSnackbar
import com.landalin.axiata.iotapp.showFragmentSnackbarRes
import ag.j
import app.binding.BleStepBinding
import app.di.AppComponent
import event.WiFiConnectEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.observable.ObservableDoFinally
import io.reactivex.internal.operators.observable.ObservableDoOnLifecycle
import io.reactivex.internal.operators.single.SingleCreate
import io.reactivex.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.subjects.PublishSubject

class BleStepFragment : Fragment(), bc.b_2 {

    private lateinit var appComponent: AppComponent
    private val rxBleClient: RxBleClient = IotApp.rxBleClient
    private lateinit var bleDevice: RxBleDevice
    private var scanSubscription: Disposable? = null
    private val disposables = CompositeDisposable()

    // Emitting here ends the BLE connection (used with takeUntil)
    private val stopSignal = PublishSubject.create<Unit>()
    private lateinit var connectionObservable: io.reactivex.Observable<RxBleConnection>
    private lateinit var viewModel: BluetoothStepperViewModel
    private lateinit var deviceCategory: String

    private lateinit var wifiSSID: String
    private lateinit var wifiPassword: String
    private var wifiConnected: Boolean = false
    private var deviceAdded: Boolean = false
    private var isConfiguring: Boolean = false

    private lateinit var deviceMacAddress: String
    private val detectedDevices: MutableList<WiFiScanModel> = ArrayList()
    private var _binding: BleStepBinding? = null
    val binding: BleStepBinding
        get() = _binding!!
    val mAdapter by lazy { WifiListAdapter { i, wiFiScanModel -> onAdapterItemSelection(i, wiFiScanModel) } }

    /**
     * Emits the stop signal first so an open connection ends, then toggles the scan: a running
     * scan is stopped, otherwise a new one starts. The three flags are cleared so i() starts from
     * its first check again.
     */
    override fun S() {
        stopSignal.onNext(Unit)
        onScanToggleClick()
        wifiConnected = false
        deviceAdded = false
        isConfiguring = false
    }

    /**
     * The checks run in order. Until WiFi is confirmed or the device is added, a bc.c_2 is
     * returned. Null is returned only after the activity is finished with RESULT_OK.
     */
    override fun i(): bc.c_2? {
        if (!wifiConnected) {
            showFragmentSnackbarRes(R.string.device_not_yet_configured)
            return bc.c_2("Error")
        } else if (!deviceAdded) {
            if (isConfiguring)
                showFragmentSnackbarRes(R.string.configuring_your_device)
            else showAddDeviceDialog()

            return bc.c_2("Error")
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
        c0_2.d(this, false, "BleStepFragment")
    }

    override fun onPause() {
        super.onPause()
        disposables.d()
        scanSubscription?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.bleList.run {
            layoutManager = LinearLayoutManager(context)
            adapter = this@BleStepFragment.mAdapter
        }

        // The host must be a BluetoothStepperActivity, or these casts throw ClassCastException.
        appComponent = (activity as BluetoothStepperActivity).appComponent
        viewModel = (activity as BluetoothStepperActivity).viewModel
        deviceCategory = (activity as BluetoothStepperActivity).deviceCategory

        c0_2.d(this, true, "BleStepFragment")
    }

    override fun N(error: bc.c_2) {

    }

    @j
    fun onWiFiSSIDPassword(model: WiFiConnectEvent) {
        logInfo("onWiFiSSIDPassword() ssid:${model.ssid}", "BleStepFragment")
        // This must arrive before the credentials are written; wifiSSID and wifiPassword are
        // lateinit and throw if still unset.
        wifiSSID = model.ssid
        wifiPassword = model.password
    }

    /**
     * A null scanSubscription means no scan is running, so the same call both starts and stops
     * scanning.
     */
    private fun onScanToggleClick() {
        scanSubscription?.let {
            it.dispose()

        } ?: run {
            val scanSettings = ScanSettings.Builder()
                .apply {
                    c()
                    b()
                }
                .build()
            val scanFilter = ScanFilter.Builder()
                .apply { c("Intelligent Gas Detector") }
                .build()

            val scanObservable = rxBleClient.scanBleDevices(
                scanSettings,
                scanFilter
            )
                .x(AndroidSchedulers.mainThread())

            // Shows the searching state on subscribe; clears the scan state when the scan ends or is disposed
            ObservableDoFinally(
                ObservableDoOnLifecycle(scanObservable, {
                    binding.run {
                        statusText.text = "Searching...."
                        animationView.n("search-2.json")
                        animationView.q(99)
                        animationView.l()
                        animationView.setVisibility(View.VISIBLE)
                        bleList.setVisibility(View.VISIBLE)
                    }

                    // Clears results left from an earlier scan as soon as a new one subscribes.
                    mAdapter.submitList(emptyList())
                }, Functions.EMPTY_ACTION),
                {
                    logDebug("dispose() called", "BleStepFragment")
                    // Nulling this on end or dispose lets the next toggle start a fresh scan.
                    // Clearing detectedDevices stops old entries from reappearing.
                    scanSubscription = null
                    detectedDevices.clear()
                }
            )
                .z({ scanResult -> onDeviceScanned(scanResult) },
                    { throwable -> BleUuids.reportError(this@BleStepFragment, throwable) })
                .also {
                    this.scanSubscription = it
                }
        }
    }

    private fun onAdapterItemSelection(i: Int, wiFiScanModel: WiFiScanModel) {
        deviceMacAddress = wiFiScanModel.bssid
        logInfo("position: $i address: $deviceMacAddress", "BleStepFragment")
        // Stops the running scan. If the scan had already ended, this would start a new one.
        onScanToggleClick()

        binding.run {
            statusText.text = getString(R.string.configuring_your_device)
            animationView.n("gears.json")
            animationView.q(99)
            animationView.l()
            animationView.setVisibility(View.VISIBLE)
            bleList.setVisibility(View.GONE)
        }

        bleDevice = rxBleClient.getBleDevice(deviceMacAddress)
        connectionObservable = bleDevice
            .b()
            .D(stopSignal)
            .d(n9.a_2.b())


        // When already connected, only the stop signal is emitted. Nothing subscribes to
        // connectionObservable in this branch, so no topic write starts from this call.
        if (BleUuids.isConnected(bleDevice)) {
            stopSignal.onNext(Unit)

        } else {
            connectionObservable
                .x(AndroidSchedulers.mainThread())
                .z({
                    val message = getString(R.string.text_connected)
                    logInfo(message, "BleStepFragment")
                    writeDeviceTopicToBle()
                }, { BleUuids.reportError(this, it) })
                .also { disposables.b(it) }
        }
    }

    private fun onDeviceScanned(scanResult: z9.c_2) {
        val bleDevice = scanResult.a()
        // A device without a name is listed with an empty name.
        val newBssidModel = WiFiScanModel(bleDevice.name ?: "", bleDevice.macAddress)

        // Duplicates by bssid replace the old entry in place, so the row keeps its position and
        // only the name updates; unseen addresses are appended.
        detectedDevices.find { it.bssid == newBssidModel.bssid }
            ?.let {
                val indexOfOldBssid = detectedDevices.indexOf(it)
                detectedDevices[indexOfOldBssid] = newBssidModel

            } ?: detectedDevices.add(newBssidModel)

        logDebug("onSearchCompleteUI", javaClass.simpleName)
        // toList() submits a copy, so later changes to detectedDevices do not alter the list the
        // adapter holds.
        mAdapter.submitList(detectedDevices.toList())

        binding.run {
            statusText.text = "Select your IoT device"
            animationView.k()
            animationView.setVisibility(View.GONE)
        }
    }

    private fun writeDeviceTopicToBle() {
        // Each BLE step checks the connection again. If it dropped, the chain stops here without
        // any message.
        if (BleUuids.isConnected(bleDevice)) {
            connectionObservable
                .o()
                .f { connection -> connection.b(BleUuids.serviceUuid, this.deviceTopicBytes) }
                .j(AndroidSchedulers.mainThread())
                .k({ onTopicWritten() }, { BleUuids.reportError(this, it) })
                .also { disposables.b(it) }
        }
    }

    private fun onTopicWritten() {
        val message = "Topic [${String(deviceTopicBytes)}] Write Success"
        logInfo(message, "BleStepFragment")

        if (BleUuids.isConnected(bleDevice)) {
            // The credentials are written from inside this chain, after notification on
            // notifyCharacteristicUuid is requested, so the device's status reply reaches the
            // subscriber below. If the fragment is detached, activity is null and no write
            // happens.
            connectionObservable
                .p { it.a(BleUuids.notifyCharacteristicUuid) }
                .k { activity?.runOnUiThread { writeWiFiCredentialsToBle() } }
                .p { it }
                .x(AndroidSchedulers.mainThread())
                .z({ bytes -> onWifiStatusNotification(bytes) }, { BleUuids.reportError(this, it) })
                .also { disposables.b(it) }
        }
    }

    private fun onWifiStatusNotification(bs: ByteArray) {
        // Only the exact payloads "FAILED" and "CONNECTED" are handled; any other notification is
        // ignored.
        when (String(bs)) {
            "FAILED" -> {
                logInfo("BLE_WIFI_STATUS_FAILED", "BleStepFragment")
                binding.run {
                    statusText.text = "WiFi password might be wrong, Press back and try again"
                    animationView.n("warning-1.json")
                    animationView.q(2)
                    animationView.l()
                    bleList.setVisibility(View.GONE)
                }

                mAdapter.submitList(emptyList())
            }
            "CONNECTED" -> {
                logInfo("BLE_WIFI_STATUS_CONNECTED", "BleStepFragment")
                // Set before the dialog so i() moves on to the deviceAdded check.
                wifiConnected = true
                showAddDeviceDialog()
            }
        }
    }

    private fun showAddDeviceDialog() {
        AddDeviceBottomSheet("Add Device").apply {
            // The sheet can then close only through onDismiss.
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
        // Built from the same derivation as the bytes written to the device, so the server and the
        // device share one topic.
        val topic = String(deviceTopicBytes)
        val category = deviceCategory
        val authToken = prefs.getString("pref_key_auth_token", "") ?: ""
        val requestModel = AddDeviceRequestModel(
            topic,
            category,
            deviceName,
            "WiFi"
        )

        val request = SingleCreate<AddDeviceModel> { emitter ->
            BluetoothStepperViewModel.emitAddUserDevice(stepperViewModel, apiService, authToken, requestModel, emitter)
        }
            .m(Schedulers.io())
            .j(AndroidSchedulers.mainThread())

        // Marks the device as configuring while the request runs
        io.reactivex.internal.operators.single.b_2(
            SingleDoOnSubscribe(request, { isConfiguring = true }),
            { isConfiguring = false }
        )
            .a(ConsumerSingleObserver<AddDeviceModel>({
                logInfo("Device added", "BleStepFragment")
                // With this set, i() finishes the activity with RESULT_OK.
                deviceAdded = true

                binding.run {
                    statusText.text = "Device Configured and Added. Press Finish to continue"
                    animationView.n("success.json")
                    animationView.q(2)
                    animationView.l()
                    bleList.setVisibility(View.GONE)
                }
            }, {
                (it.message ?: getString(R.string.something_went_wrong)).also {
                    showFragmentLongSnackbar(it)
                }
            }))
    }

    /**
     * Rebuilt on every read and needs deviceMacAddress set first. For example, "AA:BB:CC:DD:EE:FF"
     * gives "AA:BB:CC:DD:EE:FF/Gas/PPM".
     */
    private val deviceTopicBytes: ByteArray
        get() = "$deviceMacAddress/Gas/PPM".toByteArray()

    /**
     * Keys are unquoted and values are inserted as they are. For example, ssid home and pass pw1
     * give {ssid:"home",pass:"pw1"}.
     */
    private val wifiCredentialBytes: ByteArray
        get() = "{ssid:\"$wifiSSID\",pass:\"$wifiPassword\"}".toByteArray()

    private fun writeWiFiCredentialsToBle() {
        if (BleUuids.isConnected(bleDevice)) {
            connectionObservable
                .o()
                .f { connection -> connection.b(BleUuids.writeCharacteristicUuid, wifiCredentialBytes) }
                .j(AndroidSchedulers.mainThread())
                .k({ onWifiCredentialsWritten() }, { BleUuids.reportError(this, it) })
                .also { disposables.b(it) }
        }
    }

    private fun onWifiCredentialsWritten() {
        val message = "WiFi Cred: [ssid:$wifiSSID] Write Success"
        logInfo(message, "BleStepFragment")
    }
}
