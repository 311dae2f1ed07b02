/*
 * Shows one BLE tag, passed in as the "device" argument, and reacts to its events. The tag service
 * is bound only while the fragment is resumed, and tag events arrive through a BLEReceiver
 * registered on LocalBroadcastManager, which calls back into the BLECallbacks methods here. Each
 * callback edits the shared bleItem, usually saves it through the view model, redraws with
 * updateView and posts an activity record through addAlert, tagged with the cached location. The
 * lifecycle order matters: onCreateView creates the binding and bleItem, onViewCreated injects
 * dependencies and builds the receiver, onResume registers and binds, and onPause undoes both.
 */
package com.landalin.axiata.iotapp.ble.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.ble.BLECallbacks
import com.landalin.axiata.iotapp.ble.BLEReceiver
import com.landalin.axiata.iotapp.ble.ITagService
import com.landalin.axiata.iotapp.ble.model.AddActivityRequest
import com.landalin.axiata.iotapp.ble.model.AddActivityResponse
import com.landalin.axiata.iotapp.ble.model.AddBLEResponse
import com.landalin.axiata.iotapp.ble.model.BLEHomeItem
import com.landalin.axiata.iotapp.ble.model.NameChangeResponse
import com.landalin.axiata.iotapp.logInfo
import com.landalin.axiata.iotapp.showLongToast
import databinding.FragmentBleMyDeviceBinding
import app.di.AppComponent
import injection.FragmentComponent
import injection.FragmentModule
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.Objects
import kotlin.math.pow

/**
 * Acts as the BLECallbacks target that BLEReceiver is pointed at through setCallbacks. Text is
 * built from string literals and concatenation throughout, so the SetTextI18n lint check is
 * suppressed for the whole class.
 */
@SuppressLint("SetTextI18n")
class BLEMyDeviceFragment : Fragment() , BLECallbacks {

    // BLE Service and MediaPlayer References
    private var tagService: ITagService? = null
    /**
     * Assigned only by playRingtone, so it can be uninitialized; stopRingtone touches it only when
     * mediaPlaying is true, which keeps it from reading an unset lateinit.
     */
    private lateinit var mMediaPlayer: MediaPlayer
    /**
     * True from a successful start() until release() succeeds in stopRingtone; it decides whether
     * a player exists that still needs releasing.
     */
    private var mediaPlaying = false
    /**
     * Manager, receiver and filter are created in onViewCreated and then used in pairs by onResume
     * (register) and onPause (unregister), which both apply !! to the receiver.
     */
    private var localBroadcastManager: LocalBroadcastManager? = null
    private var receiver : BLEReceiver ? = null
    private var intentFilter : IntentFilter ? = null

    /**
     * Non-null only from onCreateView to onDestroyView; updateView and playRingtone use !! on it,
     * so they must run inside that window.
     */
    private var binding: FragmentBleMyDeviceBinding? = null
    /**
     * Loaded from the "device" argument in onCreateView; it is the one mutable copy that every
     * callback edits and hands to viewModel.updateDevice.
     */
    private var bleItem: BLEHomeItem ?= null
    private var newName: String ?= null
    /**
     * None of these lateinit fields is assigned in this class; reading one before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: BLEDeviceViewModel2
    lateinit var appComponent : AppComponent
    lateinit var compositeDisposable: CompositeDisposable
    /**
     * Raised by one on each single or double click and shown in the control panel's first button;
     * kept only in memory, so a new fragment starts again at 0.
     */
    private var alertCount = 0

    // BLE Components
    private var alarmEnabled = false
    /**
     * alarmEnabled is set by toggleAlarm, and onAlarmTriggered sets alarmTriggered only while
     * alarmEnabled is true; onSingleClick clears both and writes alert level 0 to the tag.
     */
    private var alarmTriggered = false

    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Cache filled by the success listener in getLastLocation; the initial value is a fixed
     * fallback, used until a real fix arrives.
     */
    private var lastLatLng = LatLng(23.7759288, 90.366359)
    /**
     * Kept so onDestroyView can pass the same instance to removeLocationUpdates; it stays null
     * when onViewCreated found permissions missing.
     */
    private var locationUpdateCallback: LocationUpdateCallback? = null

    /**
     * The same object is passed to bindService in onResume and to unbindService in onPause; the
     * unbind matches the binding only because it is this instance.
     */
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder)
        {
            // A binder of any other type is ignored and tagService stays null.
            if (iBinder is ITagService.LocalBinder) {
                tagService = (iBinder).service

                // Trying to connect the device
                if(tagService != null){
                    // The connection request goes out before isConnected is read, so the status
                    // stored below is the service's state at that moment and can still be false;
                    // later changes come in through the callback methods.
                    tagService?.ConnectionRequest(bleItem!!.address)
                }

                // Update Connection Status
                bleItem!!.connectionStatus = tagService?.isConnected(bleItem!!.address)!!
                // The status is saved before the redraw so the view model and the screen show the
                // same state.
                viewModel.updateDevice(bleItem!!)
                updateView()
            }
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            Log.d(ITagService.TAG, "onServiceDisconnected()")
        }
    }

    /**
     * Returns at once with the cached lastLatLng. The fused client's success listener runs later
     * on the main thread and only refreshes the cache, so a new fix shows up in the next call's
     * result, not this one.
     */
    private fun getLastLocation(): LatLng{
        var latLng = lastLatLng

        // Without fine or coarse permission the cached value is returned unchanged and no request
        // is made.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.d("BLEMyDeviceFragment", "location permission problem::::")

        }else{
            Log.d("BLEMyDeviceFragment", "finding location ::::")
            fusedLocationClient.lastLocation.addOnSuccessListener {location ->
                Log.d("BLEMyDeviceFragment", "finding location ::::")
                if(location != null){
                    Log.d("BLEMyDeviceFragment", "location found::::" + location.latitude + location.longitude)

                    // Updating lastLatLng is the lasting effect; writing to the local latLng after
                    // the method has returned does not change the value the caller already
                    // received.
                    latLng = LatLng(location.latitude, location.longitude)
                    lastLatLng = latLng
                }else{
                    // A null fix leaves lastLatLng as it was; only the local copy gets the
                    // fallback.
                    latLng = LatLng(23.7759288, 90.366359)
                }
            }
        }

        return latLng
    }

    /**
     * Redraws the whole screen from bleItem, alertCount and the view model's formatted time.
     * connectionStatus drives the status message, icon, tint, the "OK"/"NO" value and the power
     * and bell icons together, so all of them change at once.
     */
    private fun updateView(){

        binding!!.deviceName.text = bleItem!!.name

        if (bleItem!!.connectionStatus) {
            // Ble Connection Status
            binding!!.bleMyDeviceStatus.detectionMsg.text = bleItem!!.name + " is Connected!"
            binding!!.bleMyDeviceStatus.detectionStatusIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_ok) )
            binding!!.bleMyDeviceStatus.detectionStatusColor.background.setTint(ContextCompat.getColor(requireContext(), R.color.colorAccent))

        }else{
            // Ble Disconnection Status
            binding!!.bleMyDeviceStatus.detectionMsg.text = bleItem!!.name + " is Disconnected!"
            binding!!.bleMyDeviceStatus.detectionStatusIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_cross_not_done) )
            binding!!.bleMyDeviceStatus.detectionStatusColor.background.setTint(ContextCompat.getColor(requireContext(), R.color.colorPrimary))

        }

        binding!!.bleMyDeviceStatus.detectionRefreshDetails.text = viewModel.getFormattedTime()
        binding!!.bleMyDeviceStatus.refreshIcon.visibility = View.INVISIBLE
        // Shows the value onRssiReceived last stored, e.g. 3.16 for an RSSI of -79.
        binding!!.bleSummeryPanel.firstButtonValue.text = bleItem!!.distance.toString()
        binding!!.bleSummeryPanel.firstButtonName.text = "Distance (ft)"
        if(bleItem!!.connectionStatus){
            binding!!.bleSummeryPanel.secondButtonValue.text = "OK"
            binding!!.bleSummeryPanel.secondButtonName.text = "Status"
        }else{
            binding!!.bleSummeryPanel.secondButtonValue.text = "NO"
            binding!!.bleSummeryPanel.secondButtonName.text = "Status"
        }

        binding!!.bleSummeryPanel.thirdButtonValue.text = bleItem!!.batteryPer.toString()
        binding!!.bleSummeryPanel.thirdButtonName.text = "Battery"

        // The first button of the control panel shows the click counter and not a device value.
        binding!!.bleSummeryControlPanel.firstButtonValue.text = alertCount.toString()

        if(bleItem!!.connectionStatus){
            binding!!.bleSummeryControlPanel.thirdButtonValue.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_power_button_green))
            binding!!.bleSummeryControlPanel.secondButtonValue.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_bell_brown))
        }else{
            binding!!.bleSummeryControlPanel.thirdButtonValue.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_power_button_red))
            binding!!.bleSummeryControlPanel.secondButtonValue.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_bell_ash))
        }


    }

    /**
     * Dismisses an alarm. If the tag's alarm had fired, both alarm flags are cleared, alert level
     * 0 is written and the receiver is pointed back at this fragment. Any playing sound is then
     * stopped, the click is counted and an "Alarm Stopped" record is posted to the server.
     */
    override fun onSingleClick() {

        if(alarmTriggered){
            alarmEnabled = false
            alarmTriggered = false
            tagService?.writeAlertLevel(bleItem!!.address, 0)
            receiver?.setCallbacks(this)
        }

        // Runs whether or not an alarm had fired, so a single click also silences a disconnect or
        // find-phone sound.
        stopRingtone()

        alertCount += 1
        updateView()
        viewModel.logAlarmOff(bleItem!!.address)

        // The location comes from the cache; see getLastLocation.
        val latLng = getLastLocation()

        addAlert(
            AddActivityRequest(
                bleItem!!.address,
                viewModel.getFullTimestamp(),
                "1",
                bleItem!!.batteryPer.toString(),
                latLng.latitude.toString(),
                latLng.longitude.toString(),
                "Alarm Stopped"
            )
        )
    }

    /**
     * A double click counts toward alertCount just as a single click does, then starts the
     * find-phone sound.
     */
    override fun onDoubleClick() {
        alertCount += 1
        updateView()
        Objects.requireNonNull(viewModel)
        // Mode 3 falls into the else branches of playRingtone: the looping ble_ringtone sound with
        // the "Find phone" text.
        playRingtone(3)
    }

    /**
     * Does nothing unless mediaPlaying is true, so it is safe to call again and before any player
     * has been created.
     */
    private fun stopRingtone(){
        // Hide the alert view and stop the alarm sound
        if(mediaPlaying){
            binding!!.alertView.root.visibility = View.GONE

            try{
                if(mMediaPlayer.isPlaying)
                    mMediaPlayer.stop()

                // release() runs even when the player had already stopped, so each created player
                // is freed once. If anything here throws, mediaPlaying stays true and the next
                // call tries again.
                mMediaPlayer.release()
                mediaPlaying = false
            }catch (e: Exception){
                e.printStackTrace()
            }

        }
    }

    /**
     * Stops any current sound, starts a looping sound chosen by mode and shows the alert overlay
     * with matching text. Example: mode 2 plays ble_out_of_range_short and shows "Out of Range",
     * mode 1 plays ble_disconnect_short with "Turned off", and any other value plays ble_ringtone
     * with "Find phone".
     */
    private fun playRingtone(mode: Int){

        // Releasing the previous player first matters because mMediaPlayer is overwritten next;
        // otherwise the old player would keep looping with no reference left to stop it.
        stopRingtone()

        when(mode){
            1 ->{
                mMediaPlayer = MediaPlayer.create(requireContext(), R.raw.ble_disconnect_short)
                mMediaPlayer.isLooping = true
            }
            2 -> {
                mMediaPlayer = MediaPlayer.create(requireContext(), R.raw.ble_out_of_range_short)
                mMediaPlayer.isLooping = true
            }
            else -> {
                mMediaPlayer = MediaPlayer.create(requireContext(), R.raw.ble_ringtone)
                mMediaPlayer.isLooping = true
            }
        }


        // mediaPlaying becomes true only if start() returns, so a failed start leaves stopRingtone
        // with nothing to release.
        try{
            mMediaPlayer.start()
            mediaPlaying = true
        }catch (e: Exception){
            e.printStackTrace()
        }

        // Show the alert view
        var alert_text:String = ""
        when(mode){
            1 -> alert_text = "Turned off"
            2 -> alert_text = "Out of Range"
            else -> alert_text = "Find phone"
        }

        // The overlay is shown even if starting the sound failed.
        binding!!.alertView.root.visibility = View.VISIBLE
        binding!!.alertView.root.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        binding!!.alertView.deviceNameText.text = bleItem!!.name
        binding!!.alertView.secondText.text = "is"
        binding!!.alertView.alertTypeText.text = alert_text
        binding!!.alertView.callButton.text = "Retry"
        binding!!.alertView.helpText.text = "Turn on bluetooth!"
        binding!!.alertView.ppmText.text = "Find your device!"
        binding!!.alertView.snoozeButton.text = "Dismiss"

        // "Retry" reconnects through connectDevice; when onConnected later runs it also stops the
        // sound.
        binding!!.alertView.callButton.setOnClickListener { connectDevice() }

        binding!!.alertView.snoozeButton.setOnClickListener { stopRingtone() }
    }


    /**
     * Handles the tag being switched off. It marks the item disconnected, saves and logs the
     * change, and posts a "Disconnected" record. It plays the "Turned off" sound (mode 1) only for
     * a device the view model reports as saved.
     */
    override fun onDeviceOff() {
        bleItem?.connectionStatus = false
        updateView()
        viewModel.updateDevice(bleItem!!)
        viewModel.logConnectionChange(false, bleItem!!.address)

        val latLng = getLastLocation()

        addAlert(
            AddActivityRequest(
                bleItem!!.address,
                viewModel.getFullTimestamp(),
                "0",
                bleItem!!.batteryPer.toString(),
                latLng.latitude.toString(),
                latLng.longitude.toString(),
                "Disconnected"
            )
        )

        // The "== true" test plays the sound only on an explicit true from isDeviceSaved.
        if(viewModel.isDeviceSaved(bleItem!!.address) == true){
            playRingtone(1)
        }
    }

    /**
     * Follows the same steps as onDeviceOff but plays mode 2, the "Out of Range" sound, so the two
     * events differ only in sound and text.
     */
    override fun onDisconnected() {
        bleItem?.connectionStatus = false
        updateView()
        viewModel.updateDevice(bleItem!!)
        viewModel.logConnectionChange(false, bleItem!!.address)

        val latLng = getLastLocation()

        addAlert(
            AddActivityRequest(
                bleItem!!.address,
                viewModel.getFullTimestamp(),
                "0",
                bleItem!!.batteryPer.toString(),
                latLng.latitude.toString(),
                latLng.longitude.toString(),
                "Disconnected"
            )
        )

        if(viewModel.isDeviceSaved(bleItem!!.address) == true){
            playRingtone(2)
        }
    }

    /**
     * Stores the reported battery level, then saves and redraws; nothing is posted to the server
     * here.
     */
    override fun onBatteryLevelReceived(level: Int) {
        bleItem!!.batteryPer = level
        viewModel.updateDevice(bleItem!!)
        updateView()
    }

    /**
     * Events that arrive while alarmEnabled is false only reset alarmTriggered, so the tag's alarm
     * is acted on only after toggleAlarm has armed it.
     */
    override fun onAlarmTriggered() {
        if(alarmEnabled) {
            Toast.makeText(context, "Alarm triggered", Toast.LENGTH_SHORT).show()
            alarmTriggered = true

            viewModel.logAlertTriggered(bleItem!!.address)

            val latLng = getLastLocation()

            addAlert(
                AddActivityRequest(
                    bleItem!!.address,
                    viewModel.getFullTimestamp(),
                    "1",
                    bleItem!!.batteryPer.toString(),
                    latLng.latitude.toString(),
                    latLng.longitude.toString(),
                    "Alarm triggered"
                )
            )
        }else{
            alarmTriggered = false
        }
    }

    /**
     * Turns RSSI into a distance with a log-distance formula around the calibrated value at 1 m,
     * rounds it to at most two decimals and redraws. Only the RSSI and distance fields change; the
     * item is not saved here.
     */
    override fun onRssiReceived(rssi: Int) {
        bleItem?.Rssi = rssi
        val txPower = -69 // Calibrated RSSI at 1 m
        // Example: rssi = -79 gives (-69 - -79) / 20 = 0.5, and 10^0.5 is 3.1623; rssi = -69 gives
        // exactly 1.0.
        val distance = 10.0.pow(((txPower - rssi) / 20.0)) // Calculated distance
        val df = DecimalFormat("##.##", DecimalFormatSymbols(Locale.US))
        val distanceFormatted = df.format(distance)
        bleItem?.distance = distanceFormatted.toDouble()


        updateView()
    }

    /**
     * Turns a server result into a toast based on its type. Error strings passed in by the Rx
     * error handlers match none of the branches, so they are only logged. A successful
     * AddActivityResponse shows nothing.
     */
    private fun handleResponse(data: Any?){
        logInfo("handleResponse() response: $data", "BLEMyDeviceFragment")

        try{
            val myData = data
            if(myData is AddBLEResponse){
                // Code 0 means the device was added, 203 that this user had already bound it, and
                // anything else shows the generic error text.
                when(myData.code){
                    0 -> {
                        showLongToast(getString(R.string.text_device_configured_and_added))
                    }
                    203 -> {
                        showLongToast(getString(R.string.toast_adddevice_already_binded_by_self))
                    }
                    else ->{
                        showLongToast(getString(R.string.error_occured_please_try_later))
                    }
                }
            }else if(myData is NameChangeResponse){
                if(myData.code == 0){
                    showLongToast(getString(R.string.device_name_changed))
                }else{
                    showLongToast(getString(R.string.error_occured_please_try_later))
                }
            }else if(myData is AddActivityResponse){
                if(myData.code != 0){
                    showLongToast(getString(R.string.error_occured_please_try_later))
                }
            }
        }catch (e: Exception){
            e.printStackTrace()
            showLongToast(getString(R.string.error_occured_please_try_later))
        }
    }


    /**
     * Opens the rename dialog with the current name filled in; the button hands the field and the
     * dialog to saveDeviceName, which dismisses it.
     */
    private fun showNameChangeDialog() {

        // The result is ignored; the call only starts a location fetch so the cache is fresher by
        // the time saveDeviceName posts its record.
        getLastLocation()

        val builder = AlertDialog.Builder(requireContext())
        val inflater = layoutInflater
        // The layout is inflated without a parent and before show(), so findViewById works on
        // dialogLayout directly.
        val dialogLayout =
            inflater.inflate(
                R.layout.layout_name_change_dialog,
                null
            )
        builder.setView(dialogLayout)
        val alertDialog = builder.create()
        alertDialog.show()
        val changeEditText = dialogLayout.findViewById<View>(
            R.id.changeNameEditText
        ) as EditText
        changeEditText.setText(bleItem?.name)
        val changeButton =
            dialogLayout.findViewById<View>(
                R.id.changeNameButton
            ) as Button
        changeButton.setOnClickListener { saveDeviceName(changeEditText, alertDialog) }
    }


    // DEVICE NAME CHANGE REQUEST UPDATE
    fun saveDeviceName(changeEditText: EditText, alertDialog: AlertDialog) {
        // Any text is taken as is, including an empty string, and the !! uses below cannot fail
        // because newName was just assigned.
        newName = changeEditText.text.toString()
        // The new name is applied locally, sent to the view model and pushed to the server before
        // the view refreshes. The server result is reported by handleResponse().
        bleItem?.name = newName!!
        viewModel.updateDevice(bleItem!!)
        viewModel.renameDevice(newName!!, bleItem!!.address)
        changeServer(newName!!,bleItem!!.address)

        // The "Name Changed" record is posted no matter how the server rename turns out.
        val latLng = getLastLocation()

        addAlert(
            AddActivityRequest(
                bleItem!!.address,
                viewModel.getFullTimestamp(),
                "1",
                bleItem!!.batteryPer.toString(),
                latLng.latitude.toString(),
                latLng.longitude.toString(),
                "Name Changed"
            )
        )

        updateView()
        alertDialog.dismiss()
    }


    /**
     * Injects dependencies, sets up location updates when permissions are held, creates the
     * location client, the receiver and its filter, resets the alarm flags and wires the buttons.
     * The receiver is only created here; onResume registers it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection comes first, ahead of every step that touches the lateinit fields.
        FragmentComponent
            .builder()
            .module(FragmentModule(this))
            .component(IotApp.getInstance().getComponent())
            .build()
            .inject(this)

        val permissions: Array<String> = arrayOf(
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.BLUETOOTH",
            "android.permission.BLUETOOTH_ADMIN"
        )

        // If any permission is missing it is requested and periodic updates are skipped for this
        // view; they are not started later when the user grants it.
        if (permissions.any { ContextCompat.checkSelfPermission(requireContext(), it) != PackageManager.PERMISSION_GRANTED }) {
            activity?.let { ActivityCompat.requestPermissions(it, permissions, 1000) }
        } else {

            // Updates aim for every 60 s but are accepted as often as every 5 s, at high accuracy.
            val locationRequest = LocationRequest.create()
            // Sets the desired interval for
            // active location updates. This interval
            // is inexact.
            locationRequest.interval = 60000L
            // Sets the fastest rate for active location updates.
            locationRequest.fastestInterval = 5000L

            // High accuracy priority
            locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY

            val locationUpdateCallback = LocationUpdateCallback()
            this.locationUpdateCallback = locationUpdateCallback

            // Check new updated location every 1 min
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                // Fixes go to locationUpdateCallback, and onDestroyView removes the same instance.
                LocationServices.getFusedLocationProviderClient(
                    requireContext()
                ).requestLocationUpdates(
                    locationRequest,
                    locationUpdateCallback,
                    null
                )
            }
        }

        // Assigned outside the permission branch because getLastLocation always reads this
        // lateinit field.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        getLastLocation()

        Log.d("BLEMyDeviceFragment", "on created.....................")

        // Only these action strings reach BLEReceiver; they must match the actions the broadcast
        // sender uses.
        intentFilter = IntentFilter().apply {
            addAction("RSSI_RECEIVED")
            addAction("GATT_CONNECTED")
            addAction("IMMEDIATE_ALERT_AVAILABLE")
            addAction("ALARM_TRIGGERED")
            addAction("SINGLE_CLICK")
            addAction("DOUBLE_CLICK")
            addAction("GATT_DISCONNECTED")
            addAction("DEVICE_OFF")
            addAction("BATTERY_LEVEL")
        }

        // Instantiate a BroadcastReceiver
        receiver = BLEReceiver()
        localBroadcastManager = LocalBroadcastManager.getInstance(requireContext())

        // Both flags start false, so a fired alarm is ignored until the alarm button is pressed.
        alarmTriggered = false
        alarmEnabled = false

        this.view?.findViewById<TextView>(R.id.summarySecondButtonValue)

        // Power disconnects the tag, the bell arms or dismisses the alarm, and the name field
        // opens the rename dialog.
        binding!!.bleSummeryControlPanel.powerButtonFrame.setOnClickListener { disconnectDevice() }
        binding!!.bleSummeryControlPanel.alarmButtonFrame.setOnClickListener { toggleAlarm() }
        binding!!.deviceNameEdit.setOnClickListener { showNameChangeDialog() }
    }

    /**
     * Creates the binding and reads bleItem before onViewCreated runs, since that method and every
     * later callback depend on both.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = FragmentBleMyDeviceBinding.inflate(inflater, container, false)
        val root = binding!!.root

        // requireArguments throws if there are no arguments, and the cast throws if "device" is
        // missing or is not a BLEHomeItem.
        bleItem = requireArguments().getSerializable("device") as BLEHomeItem

        return root
    }

    /**
     * Used by the alert's Retry button. It drops the current link, flags the device in the view
     * model and points the receiver back at this fragment.
     */
    private fun connectDevice(){
        // Disconnect any existing connection first
        tagService?.disconnect(bleItem!!.address)

        viewModel.flagDevice(bleItem!!.address)

        Toast.makeText(context, "Connecting...", Toast.LENGTH_LONG).show()
        receiver?.setCallbacks(this)
    }

    /**
     * Only asks the service to disconnect; status and sound change when the matching callback
     * comes back.
     */
    private fun disconnectDevice(){
        tagService?.disconnect(bleItem!!.address)
    }

    /**
     * Acts as a toggle: while an alarm has fired it behaves like a single click, otherwise it arms
     * the alarm and writes alert level 2 to the tag.
     */
    private fun toggleAlarm(){
        if(alarmTriggered){
            onSingleClick()
        }else{
            alarmEnabled = true
            tagService?.writeAlertLevel(bleItem!!.address , 2)
            receiver?.setCallbacks(this)
        }
    }

    /**
     * The receiver is registered and the service bound on every resume, paired one for one with
     * onPause. onServiceConnected arrives later and asynchronously, so tagService is still null
     * right after this method.
     */
    override fun onResume() {
        super.onResume()
        localBroadcastManager?.registerReceiver(receiver!!, intentFilter!!)
        receiver?.setCallbacks(this)
        // Binding through the application context, with BIND_AUTO_CREATE, starts the service if
        // needed; unbindService in onPause must use the same context.
        requireContext().applicationContext.bindService(Intent(context, ITagService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)

    }

    /**
     * Saves the latest bleItem when the fragment leaves the screen.
     */
    override fun onStop() {
        super.onStop()
        Log.d("BLEMyDeviceFragment", "on stop.....................")
        viewModel.updateDevice(bleItem!!)
    }

    override fun onDetach() {
        super.onDetach()
        Log.d("BLEMyDeviceFragment", "on detach.....................")
    }

    /**
     * Undoes onResume in the same pairs; tagService is cleared because the binder is no longer
     * valid after unbinding.
     */
    override fun onPause() {
        super.onPause()
        Log.d("BLEMyDeviceFragment", "on pause.....................")
        localBroadcastManager?.unregisterReceiver(receiver!!)
        // Bound in onResume: the tag links live only while this page is shown.
        requireContext().applicationContext.unbindService(serviceConnection)
        tagService = null
    }

    /**
     * Stops periodic location updates and drops the binding, so updateView and playRingtone must
     * not run after this point.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        locationUpdateCallback?.let {
            LocationServices.getFusedLocationProviderClient(requireContext()).removeLocationUpdates(it)
        }
        locationUpdateCallback = null
        binding = null
        Log.d("BLEMyDeviceFragment", "on destroyView.....................")
    }

    /**
     * Marks the tag connected, saves it locally, registers it with the server through
     * addBleNewDevice, logs and posts a "Connected" record, and stops any alert sound left from an
     * earlier disconnect.
     */
    override fun onConnected() {
        bleItem?.connectionStatus = true

        viewModel.saveDevice(bleItem!!)

        addBleNewDevice()

        updateView()
        viewModel.logConnectionChange(true, bleItem!!.address)

        val latLng = getLastLocation()

        addAlert(
            AddActivityRequest(
                bleItem!!.address,
                viewModel.getFullTimestamp(),
                "1",
                bleItem!!.batteryPer.toString(),
                latLng.latitude.toString(),
                latLng.longitude.toString(),
                "Connected"
            )
        )

        if(mediaPlaying) stopRingtone()
    }

    /**
     * Registers bleItem with the server through the view model. Work runs on the io scheduler and
     * results return on the main thread, because handleResponse shows toasts. Network errors are
     * mapped to message strings: UnknownHostException to the data-connection text,
     * SocketTimeoutException to the timeout text, and anything else to its message or the generic
     * error.
     */
    @SuppressLint("CheckResult")
    private fun addBleNewDevice(){

        var disposable: Disposable? = viewModel.addLowEndDevice(
            appComponent.apiService(),
            appComponent.sharedPreferences(),
            bleItem!!
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe{
            }
            .doOnError {
            }
            .subscribe(
                { data ->
                    handleResponse(data)
                },
                { error ->
                    if (error is UnknownHostException) {
                        handleResponse(getString(R.string.data_connection_error))
                    } else if (error is SocketTimeoutException) {
                        handleResponse(getString(R.string.text_request_time_out_try_again))
                    } else {
                        handleResponse(error.message ?: getString(R.string.error_occured_please_try_later))
                    }
                }
            )

        // Adding the subscription to compositeDisposable ties its cancellation to whoever disposes
        // that container.
        compositeDisposable.add(disposable!!)
    }

    /**
     * Sends the rename to the server with the same schedulers and error mapping as
     * addBleNewDevice; saveDeviceName has already applied the name locally.
     */
    @SuppressLint("CheckResult")
    private fun changeServer(newName: String, address: String){

        var disposable: Disposable? = viewModel.changeDeviceNameServer(
            appComponent.apiService(),
            appComponent.sharedPreferences(),
            newName,
            address
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe{
            }
            .doOnError {
            }
            .subscribe(
                { data ->
                    handleResponse(data)
                },
                { error ->
                    if (error is UnknownHostException) {
                        handleResponse(getString(R.string.data_connection_error))
                    } else if (error is SocketTimeoutException) {
                        handleResponse(getString(R.string.text_request_time_out_try_again))
                    } else {
                        handleResponse(error.message ?: getString(R.string.error_occured_please_try_later))
                    }
                }
            )

        compositeDisposable.add(disposable!!)

    }

    /**
     * Posts one activity record and reports the result through handleResponse, where only a
     * non-zero code shows a toast. It uses the same schedulers and error mapping as
     * addBleNewDevice, and every event handler here calls it.
     */
    @SuppressLint("CheckResult")
    fun addAlert(bleAlertItem: AddActivityRequest) {

        var disposable: Disposable? = viewModel.addActivityAlert(
            appComponent.apiService(),
            appComponent.sharedPreferences(),
            bleAlertItem
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe{
            }
            .doOnError {
            }
            .subscribe(
                { data ->
                    handleResponse(data)
                },
                { error ->
                    if (error is UnknownHostException) {
                        handleResponse(getString(R.string.data_connection_error))
                    } else {
                        if (error is SocketTimeoutException) {
                            handleResponse(getString(R.string.text_request_time_out_try_again))
                        } else {
                            handleResponse(error.message ?: getString(R.string.error_occured_please_try_later))
                        }
                    }
                }
            )

        compositeDisposable.add(disposable!!)

    }

    companion object
}
