/*
 * Lets the user pick a product and one of their devices, then loads, shows and saves that device's
 * notification settings through three requests to the injected view model. onCreate injects
 * dependencies, inflates the layout and starts the device-list request. Every response, and every
 * error turned into a string, goes to deliverResponse, which dispatches by type to
 * populateDeviceLists, setNotification or a toast. populateDeviceLists fills the per-product name
 * lists and deviceDetailsMap, which the device spinner, getNotification and
 * saveNotificationSettings then read by device name. setNotification fills the companion map
 * notificationStates, and saveNotificationSettings and buildNotificationType read the alert values
 * back from that map by label.
 */
package com.landalin.axiata.iotapp.notifications.notification_settings

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.landalin.axiata.iotapp.logDebug
import com.landalin.axiata.iotapp.showShortToast
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.model.notificationSettingsModel.AddNotificationRequest
import com.landalin.axiata.iotapp.model.notificationSettingsModel.AddNotificationResponse
import com.landalin.axiata.iotapp.model.notificationSettingsModel.DeviceDetails
import com.landalin.axiata.iotapp.model.notificationSettingsModel.GetNotificationRequest
import com.landalin.axiata.iotapp.model.notificationSettingsModel.GetNotificationResponse
import com.landalin.axiata.iotapp.model.notificationSettingsModel.NotificationType
import com.landalin.axiata.iotapp.model.notificationSettingsModel.NotificationTypeAdapter
import com.landalin.axiata.iotapp.model.user_devices.UserDevicesModel
import app.binding.NotificationSettingsBinding
import app.di.AppComponent
import app.notifications.viewmodel.NotificationSettingsViewModelProvider
import injection.DaggerNotificationSettingsComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.LinkedHashMap
import javax.inject.Inject

class NotificationSettingsActivity : AppCompatActivity() {

    companion object {
        /**
         * Keyed by the alert row labels used in setNotification, with Int values 0 or 1 as stored
         * there. saveNotificationSettings and buildNotificationType look values up by the same
         * labels, so a label must be spelled identically in all three places. Because it lives in
         * the companion object, the map is shared by every instance of this activity and outlives
         * each one.
         */
        @JvmStatic
        val notificationStates: MutableMap<String, Any> = mutableMapOf()
    }

    /* ================= BINDING ================= */
    lateinit var binding: NotificationSettingsBinding
    /**
     * The list adapter gets its rows through setItems: an empty list in onCreate, then one row per
     * applicable alert in setNotification.
     */
    private val notificationAdapter      = NotificationTypeListAdapter(this)
    /**
     * Used only to hand the adapter an empty list in onCreate; the rendered rows come from a fresh
     * list built in setNotification.
     */
    private var notificationTypes        = ArrayList<NotificationTypeAdapter>()

    /* ================= INJECTED ================= */
    @Inject
    lateinit var appComponent: AppComponent
    /**
     * Filled by the Dagger component in onCreate, which runs before any request method touches the
     * view model.
     */
    @Inject
    lateinit var viewModel: NotificationSettingsViewModel
    /**
     * Holds the subscription of every request made here; onDestroy clears it, which disposes
     * in-flight requests so their callbacks no longer reach the binding.
     */
    @Inject
    lateinit var compositeDisposable: CompositeDisposable

    /* ================= STATE ================= */
    var deviceListLoaded   = false
    /**
     * Holds the text of the product spinner's current item.
     */
    var selectedProduct    = ""
    /**
     * Name of the chosen device, used as the key into deviceDetailsMap by getNotification and
     * saveNotificationSettings; it is only set for positions other than the placeholder.
     */
    var selectedDevice     = ""

    /* ================= DATA LISTS ================= */
    var nGangDeviceNames        = ArrayList<String>()
    /**
     * Each name list starts with the placeholder item, so index 0 of the device spinner is always
     * the placeholder that the device listener ignores. This one backs product position 2 and is
     * filled from result.devices.
     */
    var deviceNames             = ArrayList<String>()
    var trackerLiteNames        = ArrayList<String>()
    var vehicleTrackerNames     = ArrayList<String>()
    var bikeTrackerNames        = ArrayList<String>()
    var trackerIdCardNames      = ArrayList<String>()
    var smokeDetectorNames      = ArrayList<String>()
    /**
     * Backs product position 8 and is filled from result.braneDor.
     */
    var braneDorNames        = ArrayList<String>()
    var evtsVoiceNames          = ArrayList<String>()
    var evtsStandardNames       = ArrayList<String>()
    var bikeTrackerAdvancedNames = ArrayList<String>()

    /**
     * Maps a device's display name to the id, type, IMEI and topic sent with requests. Entries are
     * written in the order devices, tracker, nGang boards, smoke detectors, braneDor, so if two
     * devices share a name the later one replaces the earlier entry.
     */
    private var deviceDetailsMap        = LinkedHashMap<String, DeviceDetails>()

    /* ================= onBackPressed ================= */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onDestroy() {
        // Disposes the pending requests before the activity is torn down.
        compositeDisposable.clear()
        super.onDestroy()
    }

    /* ================= onCreate ================= */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to happen before loadDeviceList below, because that method reads
        // viewModel, appComponent and compositeDisposable.
        DaggerNotificationSettingsComponent
            .builder()
            .notificationSettingsModule(NotificationSettingsViewModelProvider(this))
            .appComponent(IotApp.getInstance().getComponent())
            .build()
            .inject(this)

        binding = NotificationSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The binding is set just above because the request toggles the progress bar through it as
        // soon as it is subscribed.
        loadDeviceList()
        (binding.notificationTitle.toolbarTitle as TextView).text = getString(R.string.notification_settings_title)

        // ── Back ─────────────────────────────────────────────────────────────
        (binding.notificationTitle.backIcon as ImageView).setOnClickListener { onBackPressed() }

        // ── Product Spinner ──────────────────────────────────────────────────
        val productAdapter = ArrayAdapter.createFromResource(
            this, R.array.product_array,
            android.R.layout.simple_spinner_item
        )
        productAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.productSpinner.adapter = productAdapter

        // ── Device Spinner ───────────────────────────────────────────────────
        var deviceList = ArrayList<String>()
        // Until the device lists arrive, the device spinner offers only the placeholder.
        deviceList.add(getString(R.string.select_device_item))
        setupSpinnerFrom(deviceList)
        // Positions follow the order of R.array.product_array. Position 0 and any unlisted
        // position fall back to a placeholder-only list. Until the lists are loaded, a selection
        // only records selectedProduct; populateDeviceLists replays this listener once loading
        // ends.
        binding.productSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                selectedProduct = parent?.getItemAtPosition(position).toString()
                if (deviceListLoaded) {
                    // Show the devices that belong to the chosen product
                    deviceList = when (position) {
                        // For example, choosing position 4 puts vehicleTrackerNames into the
                        // device spinner, which holds the placeholder followed by every tracker
                        // whose category was "VEHICLE TRACKER".
                        1 -> nGangDeviceNames
                        2 -> deviceNames
                        3 -> trackerLiteNames
                        4 -> vehicleTrackerNames
                        5 -> bikeTrackerNames
                        6 -> trackerIdCardNames
                        7 -> smokeDetectorNames
                        8 -> braneDorNames
                        9 -> evtsVoiceNames
                        10 -> evtsStandardNames
                        11 -> bikeTrackerAdvancedNames
                        else -> arrayListOf(getString(R.string.select_device_item))
                    }
                    // A new adapter puts the device spinner back at its placeholder entry, so the
                    // previously chosen device is no longer shown as selected.
                    setupSpinnerFrom(deviceList)
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Choosing a real device immediately fetches its stored settings, which setNotification
        // then renders.
        binding.deviceSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Position 0 is the "select device" placeholder
                if (position != 0) {
                    selectedDevice = parent?.getItemAtPosition(position).toString()
                    getNotification()
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // ── RecyclerView ─────────────────────────────────────────────────────
        binding.notificationTypeList.layoutManager = LinearLayoutManager(this)
        // The list starts empty; rows appear only after a device's settings are rendered.
        binding.notificationTypeList.adapter       = notificationAdapter
        notificationTypes.clear()
        notificationAdapter.setItems(notificationTypes)

        // ── Save Button ──────────────────────────────────────────────────────
        binding.saveButton.setOnClickListener {
            // All validation and the choice of alert fields happen in saveNotificationSettings.
            saveNotificationSettings()
        }

    }

    /* ================= loadDeviceList ================= */
    private fun loadDeviceList() {
        // Shows the progress bar while the request runs. The response goes to deliverResponse,
        // which passes it to populateDeviceLists when code is 0.
        logDebug("loadDeviceList: ","NotificationSettingsActivity")
        // Errors become toast text: UnknownHostException gives data_connection_error and
        // SocketTimeoutException gives the timeout text. Any other error shows its own message, or
        // the generic error text when it has none.
        compositeDisposable.add(
            viewModel.getDeviceList(
                appComponent.apiService(),
                appComponent.sharedPreferences()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgress() }
                .doFinally { hideProgress() }
                .subscribe(
                    { response -> deliverResponse(response) },
                    { throwable ->
                        when (throwable) {
                            is UnknownHostException -> deliverResponse(getString(R.string.data_connection_error))
                            is SocketTimeoutException -> deliverResponse(getString(R.string.text_request_time_out_try_again))
                            else -> deliverResponse(
                                throwable.message ?: getString(R.string.error_occured_please_try_later)
                            )
                        }
                    }
                )
        )
    }

    /* ================= getNotification ================= */
    fun getNotification() {
        // Precondition: selectedDevice must be a key of deviceDetailsMap, or the !! lookups throw.
        // Spinner names come from the same loops that fill the map, so a name picked from the
        // spinner is always a key.
        logDebug("Inside Get Notification", "NotificationSettingsActivity")
        val getNotificationDetails = GetNotificationRequest(
            deviceDetailsMap[selectedDevice]!!.device_id,
            deviceDetailsMap[selectedDevice]!!.device_type
        )

        // Unlike loadDeviceList, errors other than the two network cases always show the generic
        // error text here, not the throwable's message.
        compositeDisposable.add(
            viewModel.getNotification(
                appComponent.apiService(),
                appComponent.sharedPreferences(),
                getNotificationDetails
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgress() }
                .doFinally { hideProgress() }
                .subscribe(
                    { response -> deliverResponse(response) },
                    { throwable ->
                        when (throwable) {
                            is UnknownHostException -> deliverResponse(getString(R.string.data_connection_error))
                            is SocketTimeoutException -> deliverResponse(getString(R.string.text_request_time_out_try_again))
                            else -> deliverResponse(getString(R.string.error_occured_please_try_later))
                        }
                    }
                )
        )
    }

    /**
     * Called from doOnSubscribe and undone by doFinally in each request, so the bar shows for as
     * long as a request is running. If two requests overlap, the first one to finish hides it.
     */
    private fun showProgress() {
        binding.detailsProgressBar.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        binding.detailsProgressBar.visibility = View.GONE
    }

    /* ── Populate device lists ────────────────────────────────────────────── */
    private fun populateDeviceLists(result: UserDevicesModel) {
        // Seed with default "Select Device…" entry
        nGangDeviceNames.add(getString(R.string.select_device_item))
        // Each list gets its placeholder before any device names, which keeps the placeholder at
        // spinner position 0.
        deviceNames.add(getString(R.string.select_device_item))
        trackerLiteNames.add(getString(R.string.select_device_item))
        vehicleTrackerNames.add(getString(R.string.select_device_item))
        bikeTrackerNames.add(getString(R.string.select_device_item))
        trackerIdCardNames.add(getString(R.string.select_device_item))
        smokeDetectorNames.add(getString(R.string.select_device_item))
        braneDorNames.add(getString(R.string.select_device_item))
        evtsVoiceNames.add(getString(R.string.select_device_item))
        evtsStandardNames.add(getString(R.string.select_device_item))
        bikeTrackerAdvancedNames.add(getString(R.string.select_device_item))

        // ── Devices ──────────────────────────────────────────────────────────
        if (result.devices.isNotEmpty()) {
            // Plain devices go to deviceNames. Their details carry the TOPIC and an empty IMEI,
            // unlike trackers, which carry an IMEI and an empty topic.
            for (i in 0 until result.devices.size) {
                val device = result.devices[i]
                deviceNames.add(device.DEVICE_NAME)
                deviceDetailsMap[device.DEVICE_NAME] = DeviceDetails(
                    device.ID.toString(),
                    device.CATEGORY,
                    device.DEVICE_NAME,
                    "",
                    device.TOPIC
                )
            }
        }

        // ── Tracker ──────────────────────────────────────────────────────────
        if (result.tracker.isNotEmpty()) {
            for (i in 0 until result.tracker.size) {
                val tkr = result.tracker[i]
                // Category matching is exact and case-sensitive. A tracker whose category matches
                // no branch still gets a map entry but joins no name list, so it cannot be picked
                // from the spinner.
                when (tkr.CATEGORY) {
                    "TRACKER LITE"                                -> trackerLiteNames.add(tkr.NAME)
                    "VEHICLE TRACKER"                             -> vehicleTrackerNames.add(tkr.NAME)
                    "BIKE TRACKER"                                -> bikeTrackerNames.add(tkr.NAME)
                    "TRACKER ID CARD"                             -> trackerIdCardNames.add(tkr.NAME)
                    "E-VTS VOICE"                                 -> evtsVoiceNames.add(tkr.NAME)
                    "E-VTS STANDARD"                              -> evtsStandardNames.add(tkr.NAME)
                    "Robi Intelligent Bike Tracker Advanced"      -> bikeTrackerAdvancedNames.add(tkr.NAME)
                }
                // The stored CATEGORY later serves as device_type, which buildNotificationType
                // matches against its own set of type strings.
                deviceDetailsMap[tkr.NAME] = DeviceDetails(
                    tkr.ID.toString(),
                    tkr.CATEGORY,
                    tkr.NAME,
                    tkr.IMEI,
                    ""
                )
            }
        }

        // ── N-Gang Board ─────────────────────────────────────────────────────
        if (result.nGangDeviceList.isNotEmpty()) {
            for (i in 0 until result.nGangDeviceList.size) {
                val nGang = result.nGangDeviceList[i]
                // N-Gang boards are listed by boardName and carry a topic with no IMEI.
                nGangDeviceNames.add(nGang.boardName)
                deviceDetailsMap[nGang.boardName] = DeviceDetails(
                    nGang.id.toString(),
                    nGang.category,
                    nGang.boardName,
                    "",
                    nGang.topic
                )
            }
        }

        // ── Smoke Detector ───────────────────────────────────────────────────
        if (result.smokeDetector.isNotEmpty()) {
            for (i in 0 until result.smokeDetector.size) {
                val smoke = result.smokeDetector[i]
                // Smoke detectors carry their IMEI with no topic.
                smokeDetectorNames.add(smoke.DEVICE_NAME)
                deviceDetailsMap[smoke.DEVICE_NAME] = DeviceDetails(
                    smoke.ID.toString(),
                    smoke.CATEGORY,
                    smoke.DEVICE_NAME,
                    smoke.IMEI,
                    ""
                )
            }
        }

        // ── Smart Socket ─────────────────────────────────────────────────────
        if (result.braneDor.isNotEmpty()) {
            for (i in 0 until result.braneDor.size) {
                val socket = result.braneDor[i]
                // braneDor entries carry a topic with no IMEI.
                braneDorNames.add(socket.DEVICE_NAME)
                deviceDetailsMap[socket.DEVICE_NAME] = DeviceDetails(
                    socket.ID.toString(),
                    socket.CATEGORY,
                    socket.DEVICE_NAME,
                    "",
                    socket.TOPIC
                )
            }
        }

        // The flag is set first so that the replayed listener call below actually fills the device
        // spinner.
        deviceListLoaded = true
        // Replays the product listener for whatever is already selected. For example, if the user
        // chose position 3 while loading, the device spinner now shows trackerLiteNames.
        binding.productSpinner.onItemSelectedListener?.onItemSelected(binding.productSpinner, binding.productSpinner.selectedView, binding.productSpinner.selectedItemPosition, binding.productSpinner.selectedItemId)
    }

    /* ── Render existing notification settings from API ───────────────────── */
    private fun setNotification(result: GetNotificationResponse) {
        // Clearing first stops labels from a previously shown device from lingering and counting
        // toward the save check.
        notificationStates.clear()

        val freshList = ArrayList<NotificationTypeAdapter>()

        val type = result.notification_type

        // Only the first element of notification_type is read. An exception thrown here, such as
        // for an empty list, is caught in deliverResponse and shows the generic error toast.
        binding.smsCheckBox.isChecked = type[0].is_sms_enable.toInt() == 1
        binding.emailCheckBox.isChecked = type[0].is_mail_enable.toInt() == 1
        binding.inAppCheckBox.isChecked = type[0].in_app_notification.toInt() == 1

        // A 404 response, which deliverResponse also renders, leaves both receiver inputs empty,
        // while the checkboxes are still set from the first element.
        binding.smsInput.setText(
            if (result.code == 0) type[0].sms_receiver else ""
        )
        binding.emailInput.setText(
            if (result.code == 0) type[0].mail_receiver else ""
        )

        // Each alert field becomes a named row when its value is 0 or 1
        val alertFields: List<Pair<String, Int>> = listOf(
            "Switch (On)"              to type[0].alert_switch_on.toInt(),
            "Switch (Off)"             to type[0].alert_switch_off.toInt(),
            "Socket (On)"              to type[0].alert_socket_on.toInt(),
            "Socket (Off)"             to type[0].alert_socket_off.toInt(),
            "Socket (Disconnected)"    to type[0].alert_socket_disconnected.toInt(),
            "Socket High Consumption"  to type[0].alert_socket_high_consumption.toInt(),
            "Schedule Execution"       to type[0].alert_schedule_execution.toInt(),
            "Ignition (On)"            to type[0].alert_ignition_on.toInt(),
            "Ignition (Off)"           to type[0].alert_ignition_off.toInt(),
            "Overspeed"                to type[0].alert_overspeed.toInt(),
            "Document Renewal"         to type[0].alert_doc_renewal.toInt(),
            "Harsh Break"              to type[0].alert_harash_break.toInt(),
            "Harsh Accelaration"       to type[0].alert_harash_accelaration.toInt(),
            "Engine Attached (On)"     to type[0].alert_engine_attached_on.toInt(),
            "Engine Attached (Off)"    to type[0].alert_engine_attached_off.toInt(),
            "Geofence (Enter)"         to type[0].alert_geofence_enter.toInt(),
            "Geofence (Exit)"          to type[0].alert_geofence_exit.toInt(),
            "Battery"                  to type[0].alert_battery.toInt(),
            "Max PPM"                  to type[0].alert_max_ppm.toInt(),
            "Smoke"                    to type[0].alert_smoke.toInt()
        )

        // Only values 0 or 1 become rows and map entries; any other value, such as -1, leaves the
        // alert out. For example, a response with alert_switch_on 1 and alert_overspeed -1 shows a
        // "Switch (On)" row with value 1 and no "Overspeed" row.
        alertFields.forEach { (label, value) ->
            if (value == 1 || value == 0) {
                freshList.add(NotificationTypeAdapter(label, value))
                notificationStates[label] = value
            }
        }

        // The adapter receives a new list rather than the one it got in onCreate.
        notificationAdapter.setItems(freshList)
        // The form stays hidden until settings for a device have been rendered, and each sent save
        // request hides it again.
        binding.notificationTypeLayout.visibility = View.VISIBLE
    }

    /**
     * Builds a new ArrayAdapter over the given list each time. The adapter wraps the list itself,
     * so the same ArrayList backs the spinner.
     */
    fun setupSpinnerFrom(adapterElements: ArrayList<String>) {
        ArrayAdapter(this, android.R.layout.simple_spinner_item, adapterElements).also { adapter ->
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.deviceSpinner.adapter = adapter
        }
    }


    private fun saveNotificationSettings() {
        // Counts the stored alert states equal to 1. Values are the Ints put by setNotification,
        // so the cast to Number holds for them.
        val activeCount = notificationStates.values.count { (it as Number).toInt() == 1 }
        // The checks run in this order and only the first failing one is reported. For example,
        // with SMS checked and an input of only spaces, the trimmed text is empty and the
        // phone-number toast is shown.
        if (activeCount < 1) {
            showShortToast(getString(R.string.choose_action_message))
        } else if (binding.smsCheckBox.isChecked && binding.smsInput.text.toString().trim().isEmpty()) {
            showShortToast(getString(R.string.enter_phone_no_message))
        } else if (binding.emailCheckBox.isChecked && binding.emailInput.text.toString().trim().isEmpty()) {
            showShortToast(getString(R.string.enter_email_message))
        } else if (!binding.smsCheckBox.isChecked && !binding.emailCheckBox.isChecked && !binding.inAppCheckBox.isChecked) {
            showShortToast(getString(R.string.choose_notification_channel_message))
        } else {
            // Relies on selectedDevice still holding a key of deviceDetailsMap, as in
            // getNotification.
            val detail         = deviceDetailsMap[selectedDevice]!!
            // A device type with no branch in buildNotificationType stops the save here with the
            // generic error.
            val notificationType = buildNotificationType(detail.device_type)
                ?: return showShortToast(getString(R.string.error_occured_please_try_later))
            // The request always carries a list with exactly one NotificationType.
            val list           = ArrayList<NotificationType>().apply { add(notificationType) }

            // Device id, type, IMEI and topic come from the entry stored by populateDeviceLists.
            // Trackers and smoke detectors send an empty topic, and the others send an empty IMEI.
            val addNotificationDetails = AddNotificationRequest(
                deviceDetailsMap[selectedDevice]!!.device_id,
                deviceDetailsMap[selectedDevice]!!.device_type,
                deviceDetailsMap[selectedDevice]!!.imei,
                deviceDetailsMap[selectedDevice]!!.topic,
                list
            )

            // The reply reaches deliverResponse as an AddNotificationResponse and only produces a
            // success or failure toast. The form below is hidden as soon as the request is
            // subscribed, without waiting for that reply.
            compositeDisposable.add(
                viewModel.addNotification(
                    appComponent.apiService(),
                    appComponent.sharedPreferences(),
                    addNotificationDetails
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { showProgress() }
                    .doFinally { hideProgress() }
                    .subscribe(
                        { response -> deliverResponse(response) },
                        { throwable ->
                            when (throwable) {
                                is UnknownHostException -> deliverResponse(getString(R.string.data_connection_error))
                                is SocketTimeoutException -> deliverResponse(getString(R.string.text_request_time_out_try_again))
                                else -> deliverResponse(getString(R.string.error_occured_please_try_later))
                            }
                        }
                    )
            )

            // The settings form is hidden and the device selection reset after each sent save request
            binding.notificationTypeLayout.visibility = View.GONE
            // The device listener ignores position 0, so this starts no fetch. selectedDevice keeps
            // the previous name.
            binding.deviceSpinner.setSelection(0)
        }
    }

    /*
     * Argument order: in-app, sms enabled, sms receiver, mail enabled, mail receiver,
     * then the per-alert values; "-1" marks alerts that do not apply to the device type.
     */
    private fun buildNotificationType(deviceType: String?): NotificationType? {
        // Channel flags are sent as the strings "1" or "0" taken from the checkboxes.
        val isInAppEnabled = if (binding.inAppCheckBox.isChecked) "1" else "0"
        val isSmsEnabled   = if (binding.smsCheckBox.isChecked) "1" else "0"
        val isEmailEnabled = if (binding.emailCheckBox.isChecked) "1" else "0"

        // A receiver is sent only when its channel is checked; text left in the input of an
        // unchecked channel is sent as an empty string.
        val smsReceiver   = if (binding.smsCheckBox.isChecked) binding.smsInput.text.toString().trim() else ""
        val emailReceiver = if (binding.emailCheckBox.isChecked) binding.emailInput.text.toString().trim() else ""

        // Every branch passes 25 values: the five channel values, then 20 alert slots. Counting
        // the alert slots from 1, vehicle-type trackers fill slots 1 to 10 and ID-card and lite
        // trackers fill slots 1, 2 and 11. Gas detectors fill slot 12, switches fill 13 to 15 and
        // smart sockets fill 15 to 19. Smoke detectors fill slot 20, and every other slot is "-1".
        // Schedule Execution sits in slot 15 for both switches and sockets.
        return when (deviceType) {

            "SWITCH" -> NotificationType(
                isInAppEnabled, isSmsEnabled, smsReceiver, isEmailEnabled, emailReceiver,
                "-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1",
                notificationStates["Switch (On)"].toString(),
                notificationStates["Switch (Off)"].toString(),
                notificationStates["Schedule Execution"].toString(),
                "-1", "-1", "-1", "-1", "-1"
            )

            "SMOKE DETECTOR" -> NotificationType(
                isInAppEnabled, isSmsEnabled, smsReceiver, isEmailEnabled, emailReceiver,
                "-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1",
                "-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1",
                notificationStates["Smoke"].toString()
            )

            "SMART SOCKET" -> NotificationType(
                isInAppEnabled, isSmsEnabled, smsReceiver, isEmailEnabled, emailReceiver,
                "-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1",
                notificationStates["Schedule Execution"].toString(),
                notificationStates["Socket (On)"].toString(),
                notificationStates["Socket (Off)"].toString(),
                notificationStates["Socket (Disconnected)"].toString(),
                notificationStates["Socket High Consumption"].toString(),
                "-1"
            )

            "GAS DETECTOR" -> NotificationType(
                isInAppEnabled, isSmsEnabled, smsReceiver, isEmailEnabled, emailReceiver,
                "-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1",
                notificationStates["Max PPM"].toString(),
                "-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1"
            )

            "VEHICLE TRACKER", "BIKE TRACKER",
            "Robi Intelligent Bike Tracker Advanced",
            "E-VTS VOICE", "E-VTS STANDARD" -> NotificationType(
                isInAppEnabled, isSmsEnabled, smsReceiver, isEmailEnabled, emailReceiver,
                notificationStates["Geofence (Enter)"].toString(),
                notificationStates["Geofence (Exit)"].toString(),
                notificationStates["Ignition (On)"].toString(),
                notificationStates["Ignition (Off)"].toString(),
                notificationStates["Overspeed"].toString(),
                notificationStates["Document Renewal"].toString(),
                notificationStates["Harsh Break"].toString(),
                notificationStates["Harsh Accelaration"].toString(),
                notificationStates["Engine Attached (Off)"].toString(),
                notificationStates["Engine Attached (On)"].toString(),
                "-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1"
            )

            "TRACKER ID CARD", "TRACKER LITE" -> NotificationType(
                isInAppEnabled, isSmsEnabled, smsReceiver, isEmailEnabled, emailReceiver,
                notificationStates["Geofence (Enter)"].toString(),
                notificationStates["Geofence (Exit)"].toString(),
                "-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1",
                notificationStates["Battery"].toString(),
                "-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1"
            )

            else -> null
        }
    }



    /**
     * Responses from all three requests arrive here and are dispatched by type. The error handlers
     * pass a String, which is shown as a toast.
     */
    private fun deliverResponse(response: Any) {
        // Logs the full response or error text before dispatching.
        logDebug("handleResponse() response: $response", "NotificationSettingsActivity")

        try {
            // Dispatch is by runtime type; any other type matches no branch and is ignored without
            // a toast.
            when (response) {
                is UserDevicesModel -> {
                    // A non-zero code leaves the name lists empty and deviceListLoaded false, so
                    // product selections keep only recording selectedProduct.
                    if (response.code == 0) {
                        populateDeviceLists(response)
                    } else {
                        showShortToast(getString(R.string.error_occured_please_try_later))
                    }
                }
                is GetNotificationResponse -> {
                    // A 404 is rendered like a success, so the form still opens for a device with
                    // no stored settings, showing whatever the first notification_type element
                    // holds.
                    if (response.code == 0 || response.code == 404) {
                        setNotification(response)
                    } else {
                        showShortToast(getString(R.string.error_occured_please_try_later))
                    }
                }
                is String -> showShortToast(response)
                is AddNotificationResponse -> {
                    // Only code 0 counts as a successful save; every other code shows the failure
                    // toast.
                    if (response.code == 0) {
                        showShortToast(getString(R.string.notification_add_success))
                    } else {
                        showShortToast(getString(R.string.notification_add_failed))
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception raised while handling, including inside populateDeviceLists or
            // setNotification, ends here. Changes made before the throw, such as names already
            // added or a cleared notificationStates, are kept.
            e.printStackTrace()
            showShortToast(getString(R.string.error_occured_please_try_later))
        }
    }
}
