/*
 * Adds a device by reading its identity from a scanned code or, for some tracker categories, from
 * a typed IMEI, and then checks it with the server before configuration. Both input paths build a
 * Bundle with "topic", "device_category" and "iot_type", then send a TrackerInfoCheckRequest
 * through the view model on the io scheduler, with results delivered on the main thread.
 * handleResponse receives both successes and mapped error strings. Code 0 opens
 * ConfigurationActivity with the bundle, while another code returns to HomeActivity. The companion
 * deviceCategory is shared by all instances, so setDeviceCategory must run before onCreate. init()
 * must inject the lateinit fields before any check request runs.
 */
package com.landalin.axiata.iotapp.addDevice

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.budiyev.android.codescanner.AutoFocusMode
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.ErrorCallback
import com.budiyev.android.codescanner.ScanMode
import com.google.zxing.Result
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.enums.DeviceCategory
import com.landalin.axiata.iotapp.enums.DeviceCategoryGroup
import com.landalin.axiata.iotapp.landing_page.HomeActivity
import com.landalin.axiata.iotapp.logDebug
import com.landalin.axiata.iotapp.logInfo
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.tracker_apn.TrackerInfoCheckBikeResponse
import com.landalin.axiata.iotapp.model.tracker_apn.TrackerInfoCheckRequest
import com.landalin.axiata.iotapp.model.tracker_apn.TrackerInfoCheckResponse
import com.landalin.axiata.iotapp.showActivitySnackbarRes
import com.landalin.axiata.iotapp.showLongToast
import com.landalin.axiata.iotapp.showShortToast
import app.binding.QrScannerBinding
import app.di.AppComponent
import qrscanner.DaggerQRScannerComponent
import qrscanner.QRScannerModule
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleDoFinally
import io.reactivex.internal.operators.single.SingleDoOnSubscribe
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import me.dm7.barcodescanner.zxing.ZXingScannerView
import org.json.JSONException
import org.json.JSONObject

/**
 * Scan results come from the CodeScanner decode callback set in onCreate, which calls the
 * handleResult override of the ResultHandler interface.
 */
class QRScannerActivity : AppCompatActivity(), ZXingScannerView.ResultHandler {

    private val tag = "QRScannerActivity"
    /**
     * onRequestPermissionsResult compares against this value, so only the camera request started
     * here is handled there.
     */
    private val cameraPermissionRequestCode = 2001

    /**
     * Filled by the Dagger injection in init(); reading this or the two fields below earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var appComponent: AppComponent
    lateinit var viewModel: QRScannerActivityVM
    /**
     * Holds the observer of each check request, so onDestroy can dispose any that are still
     * pending.
     */
    lateinit var compositeDisposable: CompositeDisposable


    /**
     * Created in onCreate. onResume, the permission result and resumeScanning all call
     * startPreview on it.
     */
    private lateinit var codeScanner: CodeScanner
    companion object {
        const val defaultCode = 0
        /**
         * Static state lives as long as the process, so a category set for one launch stays in
         * effect for later launches until setDeviceCategory changes it. onCreate reads it to show
         * manual entry, and handleResult reads it to choose between raw-text and JSON parsing.
         */
        private var deviceCategory: String = "normal"
        /**
         * ScanMode.SINGLE stops decoding after one result, so a tap on the scanner view calls this
         * to start scanning again.
         */
        fun resumeScanning(activity: QRScannerActivity){
            activity.codeScanner.startPreview()
        }
        /**
         * Uses the typed text as the IMEI for five tracker categories and routes it like a scan.
         * For example, with the E-VTS standard category and input "123", the bundle gets topic
         * "123" and iot_type "TRACKER", and checkTrackerInfo is called. Empty input only shows a
         * toast.
         */
        fun submitManualImei(activity: QRScannerActivity){
            val manualInput = activity.binding.manualInputEditText.text.toString()
            if (manualInput.isNotEmpty()) {
                var bundle: Bundle? = null
                try {
                    // Each branch differs only in the category string it writes. All of them store
                    // the typed text under "topic", matching the key the scan path uses.
                    if (deviceCategory == DeviceCategory.INTELLIGENT_E_VTS_VOICE.category) {
                        Log.d(activity.tag, "Inside Parse Data IMEI: E-VTS-VOice")
                        logInfo("handleResult: $manualInput", activity.tag)
                        bundle = if (manualInput.isNotEmpty()) {
                            val bundle = Bundle()
                            bundle.putString("topic", manualInput)
                            bundle.putString(
                                "device_category",
                                DeviceCategory.INTELLIGENT_E_VTS_VOICE.category
                            )
                            bundle.putString("iot_type", "TRACKER")
                            bundle
                        } else {
                            logVerbose("Couldn't parse data, please try again", activity.tag)
                            null
                        }
                    } else if (deviceCategory == DeviceCategory.INTELLIGENT_BIKE_TRACKER_ADVANCED.category) {
                        Log.d(activity.tag, "Inside Parse Data IMEI: Advanced Bike Tracker")
                        logInfo("handleResult: $manualInput", activity.tag)
                        bundle = if (manualInput.isNotEmpty()) {
                            val bundle = Bundle()
                            bundle.putString("topic", manualInput)
                            bundle.putString(
                                "device_category",
                                DeviceCategory.INTELLIGENT_BIKE_TRACKER_ADVANCED.category
                            )
                            bundle.putString("iot_type", "TRACKER")
                            bundle
                        } else {
                            logVerbose("Couldn't parse data, please try again", activity.tag)
                            null
                        }
                    } else if (deviceCategory == DeviceCategory.INTELLIGENT_E_VTS_STANDARD.category) {
                        Log.d(activity.tag, "Inside Parse Data IMEI: E-VTS-Standard")
                        logInfo("handleResult: $manualInput", activity.tag)
                        bundle = if (manualInput.isNotEmpty()) {
                            val bundle = Bundle()
                            bundle.putString("topic", manualInput)
                            bundle.putString(
                                "device_category",
                                DeviceCategory.INTELLIGENT_E_VTS_STANDARD.category
                            )
                            bundle.putString("iot_type", "TRACKER")
                            bundle
                        } else {
                            logVerbose("Couldn't parse data, please try again", activity.tag)
                            null
                        }
                    } else if (deviceCategory == DeviceCategory.INTELLIGENT_ID_CARD.category) {
                        Log.d(activity.tag, "Inside Parse Data IMEI: ID Card")
                        logInfo("handleResult: $manualInput", activity.tag)
                        bundle = if (manualInput.isNotEmpty()) {
                            val bundle = Bundle()
                            bundle.putString("topic", manualInput)
                            bundle.putString(
                                "device_category",
                                DeviceCategory.INTELLIGENT_ID_CARD.category
                            )
                            bundle.putString("iot_type", "TRACKER")
                            bundle
                        } else {
                            logVerbose("Couldn't parse data, please try again", activity.tag)
                            null
                        }
                    } else if (deviceCategory == DeviceCategory.INTELLIGENT_TRACKER_LITE.category) {
                        Log.d(activity.tag, "Inside Parse Data Tracker: " +
                                "Lite")
                        logInfo("handleResult: $manualInput", activity.tag)
                        bundle = if (manualInput.isNotEmpty()) {
                            val bundle = Bundle()
                            bundle.putString("topic", manualInput)
                            bundle.putString(
                                "device_category",
                                DeviceCategory.INTELLIGENT_TRACKER_LITE.category
                            )
                            bundle.putString("iot_type", "TRACKER")
                            bundle
                        } else {
                            logVerbose("Couldn't parse data, please try again", activity.tag)
                            null
                        }
                    }

                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // String templates turn a missing bundle or key into the text "null", so category
                // and topic are never Kotlin null.
                Log.d(activity.tag, "bundle data: $bundle")
                val category = "${bundle?.getString("device_category")}"
                val topic = "${bundle?.getString("topic")}"
                // Bike-advanced and ID-card categories use the bike check endpoint. Every other
                // category uses the plain tracker check.
                if (category == DeviceCategory.INTELLIGENT_BIKE_TRACKER_ADVANCED.category
                    || category == DeviceCategory.INTELLIGENT_ID_CARD.category){
                    if (category == DeviceCategory.INTELLIGENT_BIKE_TRACKER_ADVANCED.category
                        || category == DeviceCategory.INTELLIGENT_ID_CARD.category) {
                        val trackerInfoCheckRequest =
                            TrackerInfoCheckRequest(category, topic)
                        activity.checkTrackerBikeInfo(trackerInfoCheckRequest, bundle!!)
                    }

                }else {
                    val trackerInfoCheckRequest =
                        TrackerInfoCheckRequest(category, topic)
                    activity.checkTrackerInfo(trackerInfoCheckRequest, bundle!!)

                }
            } else {
                showShortToast("Enter or scan IMEI!!")
            }
        }
        /**
         * Called from the rationale dialog's Allow button. The answer arrives in
         * onRequestPermissionsResult under cameraPermissionRequestCode.
         */
        fun requestCameraPermission(activity: QRScannerActivity){
            ActivityCompat.requestPermissions(
                activity, arrayOf(Manifest.permission.CAMERA),
                activity.cameraPermissionRequestCode
            )
        }
        /**
         * Both success callbacks hand the response and the original bundle to handleResponse. The
         * bundle is needed there to open configuration.
         */
        fun handleCheckResult(activity: QRScannerActivity,bundle: Bundle, data: Any){
            activity.handleResponse(data, bundle)
        }
        /**
         * Success callback of checkTrackerInfo. It behaves the same as handleCheckResult.
         */
        fun handleCheckResultRetry(activity: QRScannerActivity,bundle: Bundle, data: Any){
            activity.handleResponse(data,bundle)
        }

        /**
         * Must be set before the activity is created, because onCreate decides from this value
         * whether to show the manual IMEI field.
         */
        fun setDeviceCategory(category:String){
            deviceCategory = category
        }


    }

    /**
     * Inflated in onCreate. submitManualImei reads the typed IMEI from its manualInputEditText.
     */
    private lateinit var binding: QrScannerBinding

    /**
     * Sends the check for bike-advanced and ID-card devices. The view model call gets the API
     * service and shared preferences from the injected component. The network work runs on the io
     * scheduler, and callbacks run on the main thread so handleResponse can show toasts and start
     * activities.
     */
    private fun checkTrackerBikeInfo(
        trackerInfoCheckRequest: TrackerInfoCheckRequest, bundle: Bundle
    ) {
        val single = viewModel.checkTrackerBikeInfo(
            appComponent.apiService(), appComponent.sharedPreferences(), trackerInfoCheckRequest
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // Failures are turned into user-facing strings. An unknown host gives the data-connection
        // message, a socket timeout gives the retry message, and anything else gives the generic
        // error. handleResponse shows strings as a long toast.
        val observer = ConsumerSingleObserver<Any>(
            { data -> handleCheckResult(this, bundle, data) },
            { e ->
                when (e) {
                    is UnknownHostException ->
                        handleResponse(getString(R.string.data_connection_error), bundle)
                    is SocketTimeoutException ->
                        handleResponse(getString(R.string.text_request_time_out_try_again), bundle)
                    else ->
                        handleResponse(getString(R.string.error_occured_please_try_later), bundle)
                }
            }
        )
        // The onSubscribe and finally actions are empty, so this behaves as a plain subscribe of
        // the observer.
        SingleDoFinally(SingleDoOnSubscribe(single) { }) { }
            .subscribe(observer)
        // The observer is also a Disposable. Keeping it here lets onDestroy's clear() cancel the
        // request, so neither callback runs against a destroyed activity.
        compositeDisposable.add(observer)
    }
    private fun checkTrackerInfo(
        trackerInfoCheckRequest: TrackerInfoCheckRequest, bundle: Bundle
    ) {
        // Same flow as checkTrackerBikeInfo but against the plain tracker check. Success goes
        // through handleCheckResultRetry, and errors map to the same three strings.
        val single = viewModel.checkTrackerInfo(
            appComponent.apiService(), appComponent.sharedPreferences(), trackerInfoCheckRequest
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val observer = ConsumerSingleObserver<Any>(
            { data -> handleCheckResultRetry(this, bundle, data) },
            { e ->
                when (e) {
                    is UnknownHostException ->
                        handleResponse(getString(R.string.data_connection_error), bundle)
                    is SocketTimeoutException ->
                        handleResponse(getString(R.string.text_request_time_out_try_again), bundle)
                    else ->
                        handleResponse(getString(R.string.error_occured_please_try_later), bundle)
                }
            }
        )
        SingleDoFinally(SingleDoOnSubscribe(single) { }) { }
            .subscribe(observer)
        compositeDisposable.add(observer)
    }

    /**
     * Branches on the runtime type of the value. Either response type with code 0 opens
     * configuration. Any other code sends the user back to HomeActivity and finishes this screen.
     * A String comes from an error callback and is shown as a long toast. Any other type is
     * ignored. An exception while doing this is caught and shown as the generic error.
     */
    private fun handleResponse(it: Any, bundle: Bundle) {
        logDebug("handleResponse() response: $it", tag)
        try {
            when (it) {
                is TrackerInfoCheckResponse -> {
                    // For example, a response with code 0 forwards the same bundle that was built
                    // from the scan or the typed IMEI, while a code of 1 leads to the home screen.
                    if (it.code == 0) {
                        navigateToConfiguration(bundle)
                    } else {
                        Log.d(tag, "Did not matched device")
                        showLongToast("Please Configure Device Under Right Category")
                        val intent = android.content.Intent(this, HomeActivity::class.java)
                        // If HomeActivity is already in the task, the activities above it are
                        // closed instead of a second home screen being stacked.
                        intent.setFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startActivity(intent)
                        finish()
                    }
                }
                is TrackerInfoCheckBikeResponse -> {
                    if (it.code == 0) {
                        navigateToConfiguration(bundle)
                    } else {
                        Log.d(tag, "Did not matched device")
                        showLongToast("Please Configure Device Under Right Category")
                        val intent = android.content.Intent(this, HomeActivity::class.java)
                        intent.setFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startActivity(intent)
                        finish()
                    }
                }
                else -> {
                    // Only the error callbacks pass Strings here, already resolved from resources.
                    if (it is String) {
                        showLongToast(it)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showLongToast(getString(R.string.error_occured_please_try_later))
        }
    }

    /**
     * Builds the screen's Dagger component on top of the application component and injects this
     * activity, which fills appComponent, viewModel and compositeDisposable.
     */
    private fun init() {
        DaggerQRScannerComponent.builder()
            .qRScannerModule(QRScannerModule(this))
            .appComponent(IotApp.getInstance().getComponent())
            .build()
            .inject(this)
    }

    /**
     * The bundle travels as the "configuration" extra. FLAG_ACTIVITY_FORWARD_RESULT passes this
     * activity's result target on to ConfigurationActivity, and finish() keeps the scanner off the
     * back stack.
     */
    fun navigateToConfiguration(
        data: Bundle
    ) {
        val intent = android.content.Intent(this, ConfigurationActivity::class.java)
        intent.putExtra("configuration", data)
        intent.setFlags(android.content.Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        startActivity(intent)
        finish()
    }

    /**
     * The binding must exist before the manual button listener is set. init() runs before the
     * scanner can deliver a result, because handleResult uses the injected fields.
     */
    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        binding = QrScannerBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        // Tracker categories may also be added by typing the IMEI
        if (deviceCategory == DeviceCategory.INTELLIGENT_E_VTS_VOICE.category
            || deviceCategory == DeviceCategory.INTELLIGENT_BIKE_TRACKER_ADVANCED.category
            || deviceCategory == DeviceCategory.INTELLIGENT_E_VTS_STANDARD.category
            || deviceCategory == DeviceCategory.INTELLIGENT_ID_CARD.category
            || deviceCategory == DeviceCategory.INTELLIGENT_TRACKER_LITE.category
        ) {
            binding.manualInputLayout.visibility = View.VISIBLE
            binding.manualInputButton.setOnClickListener { submitManualImei(this) }
        }
        init()
        val scannerView = binding.scannerView
        codeScanner = CodeScanner(this, scannerView)
        codeScanner.setCamera(CodeScanner.CAMERA_BACK)
        codeScanner.setFormats(CodeScanner.ALL_FORMATS)
        codeScanner.autoFocusMode = AutoFocusMode.SAFE
        codeScanner.scanMode = ScanMode.SINGLE
        codeScanner.setAutoFocusEnabled(true)
        codeScanner.setFlashEnabled(false)
        // runOnUiThread moves handleResult onto the main thread, where it touches the views and
        // starts requests.
        codeScanner.setDecodeCallback { result -> runOnUiThread { handleResult(result) } }
        // Scanner errors are suppressed, so a camera failure shows nothing to the user.
        codeScanner.setErrorCallback(ErrorCallback.SUPPRESS)
        scannerView.setOnClickListener { resumeScanning(this) }
        // Without the camera permission, the app shows a rationale dialog when the system asks for
        // one, and otherwise requests the permission directly. Preview starts here only when the
        // permission is already granted.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.CAMERA
                )
            ) {
                val builder = AlertDialog.Builder(this)
                builder.setTitle(getString(R.string.text_camera_permission_title))
                builder.setMessage(getString(R.string.text_camera_permission_reason_qr))
                builder.setPositiveButton(
                    getString(R.string.text_allow)
                ) { _, _ -> requestCameraPermission(this) }
                builder.setNegativeButton(
                    getString(R.string.text_deny)
                ) { _, _ -> finish() }
                builder.show()
            } else {
                ActivityCompat.requestPermissions(
                    this, arrayOf(Manifest.permission.CAMERA),
                    cameraPermissionRequestCode
                )
            }
        } else {
            codeScanner.startPreview()
        }
    }

    override fun onPause() {
        super.onPause()
        // Releasing the scanner frees the camera while the screen is hidden. onResume starts the
        // preview again.
        codeScanner?.releaseResources()
    }

    override fun onDestroy() {
        // Disposes the pending check observers before the activity goes away.
        compositeDisposable.clear()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: kotlin.Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == cameraPermissionRequestCode) {
            // An empty result array means the request was cancelled, and it is treated like a
            // denial: the app shows a toast and closes the screen.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                codeScanner.startPreview()
            } else {
                Toast.makeText(this, "Camera Permission Denied", Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreate, and after onPause released
        // the camera.
        codeScanner.startPreview()
    }

    /**
     * Builds the configuration bundle from the scanned text: tracker categories take the
     * raw text as IMEI, everything else is parsed as JSON.
     */
    override fun handleResult(rawResult: Result?) {
        // A null result is ignored, and scanning stays stopped until the user taps the view.
        if (rawResult != null) {

            Log.w(tag, "raw result: " + rawResult.text)
            val data: String = rawResult.text
            var bundle: Bundle? = null
            try {
                // Only E-VTS voice, bike-advanced and E-VTS standard read the scanned text raw as
                // the IMEI. ID-card and tracker-lite scans fall to the JSON branch, unlike manual
                // entry.
                if (deviceCategory == DeviceCategory.INTELLIGENT_E_VTS_VOICE.category) {
                    logInfo("handleResult: $data", tag)
                    bundle = if (data.isNotEmpty()) {
                        val bundle = Bundle()
                        bundle.putString("topic", data)
                        bundle.putString(
                            "device_category",
                            DeviceCategory.INTELLIGENT_E_VTS_VOICE.category
                        )
                        bundle.putString("iot_type", "TRACKER")
                        bundle
                    } else {
                        logVerbose("Couldn't parse data, please try again", tag)
                        null
                    }
                } else if (deviceCategory == DeviceCategory.INTELLIGENT_BIKE_TRACKER_ADVANCED.category) {
                    logInfo("handleResult: $data", tag)
                    if (data.isNotEmpty()) {
                        bundle = Bundle()
                        bundle.putString("topic", data)
                        bundle.putString("device_category", DeviceCategory.INTELLIGENT_BIKE_TRACKER_ADVANCED.category)
                        bundle.putString("iot_type", "TRACKER")

                    } else {
                        logVerbose("Couldn't parse data, please try again", tag)
                    }
                } else if (deviceCategory == DeviceCategory.INTELLIGENT_E_VTS_STANDARD.category)
                {
                    logInfo("handleResult: $data", tag)
                    if (data.isNotEmpty()) {
                        bundle = Bundle()
                        bundle.putString("topic", data)
                        bundle.putString(
                            "device_category",
                            DeviceCategory.INTELLIGENT_E_VTS_STANDARD.category
                        )
                        bundle.putString("iot_type", "TRACKER")
                    } else {
                        logVerbose("Couldn't parse data, please try again", tag)
                    }
                } else {
                    // Any other category expects a JSON object. getString throws JSONException
                    // when a key is missing, which leaves bundle null. For example, an iot_type
                    // equal to GROUP_TRACKER's groupName plus "device_category" and "imei" keys
                    // gives a bundle with the imei stored as "topic".
                    val qrData = JSONObject(data)
                    val iotType = qrData.getString("iot_type")
                    logInfo("parseData() iotType: $iotType", tag)
                    // WiFi codes carry their network credentials, local IP, topic and device type.
                    // All of them are copied into the bundle for configuration.
                    if (iotType == DeviceCategoryGroup.GROUP_WIFI.groupName) {
                        val ssid = qrData.getString("ssid")
                        val key = qrData.getString("key")
                        val localIp = qrData.getString("local_ip")
                        val topic = qrData.getString("topic")
                        val deviceType = qrData.getString("device_type")
                        // This local value hides the companion deviceCategory, so the bundle gets
                        // the category written in the code and not the selected one.
                        val deviceCategory = qrData.getString("device_category")
                        bundle = Bundle()
                        bundle.putString("ssid", ssid)
                        bundle.putString("key", key)
                        bundle.putString("local_ip", localIp)
                        bundle.putString("topic", topic)
                        bundle.putString("device_type", deviceType)
                        bundle.putString("device_category", deviceCategory)
                        bundle.putString("iot_type", iotType)
                    } else if (iotType == DeviceCategoryGroup.GROUP_TRACKER.groupName) {
                        val deviceCategory = qrData.getString("device_category")
                        // The imei is stored under "topic", which is the same key the raw-text
                        // path and the check request use.
                        val imei = qrData.getString("imei")
                        bundle = Bundle()
                        bundle.putString("topic", imei)
                        bundle.putString("device_category", deviceCategory)
                        bundle.putString("iot_type", iotType)
                    } else if (iotType == DeviceCategoryGroup.GROUP_SURVEILLANCE.groupName) {
                        val deviceCategory = qrData.getString("device_category")
                        val topic = qrData.getString("topic")
                        bundle = Bundle()
                        bundle.putString("topic", topic)
                        bundle.putString("device_category", deviceCategory)
                        bundle.putString("iot_type", iotType)
                    } else {
                        // An unknown iot_type shows a snackbar and leaves bundle null, so the null
                        // branch below also runs.
                        showActivitySnackbarRes(R.string.text_unknown_category)
                    }
                }
            } catch (e: JSONException) {
                // Non-JSON text or a missing key ends up here with bundle still null.
                e.printStackTrace()
            }
            Log.d(tag, "bundle data: $bundle")
            // A null bundle restarts the preview, because single-scan mode stopped after the
            // failed result. The generic error toast is then shown.
            if (bundle == null) {
                codeScanner.startPreview()
                showLongToast(getString(R.string.error_occured_please_try_later))
            } else {
                // Routing matches submitManualImei: bike-advanced and ID-card codes use the bike
                // check. Every other category, including WiFi and surveillance codes, goes through
                // checkTrackerInfo with its category and topic.
                val category = "${bundle.getString("device_category")}"
                val topic = "${bundle.getString("topic")}"
                if (category == DeviceCategory.INTELLIGENT_BIKE_TRACKER_ADVANCED.category
                    || category == DeviceCategory.INTELLIGENT_ID_CARD.category){
                    if (category == DeviceCategory.INTELLIGENT_BIKE_TRACKER_ADVANCED.category
                        || category == DeviceCategory.INTELLIGENT_ID_CARD.category) {
                        val trackerInfoCheckRequest =
                            TrackerInfoCheckRequest(category, topic)
                        checkTrackerBikeInfo(trackerInfoCheckRequest, bundle)
                    }

                }else {
                    val trackerInfoCheckRequest =
                        TrackerInfoCheckRequest(category, topic)
                    checkTrackerInfo(trackerInfoCheckRequest, bundle)

                }

            }
        }
    }
}
