/*
 * Lists the user's smoke detectors and walks them through adding a new one. onCreate fetches the
 * user's devices through the view model. handleResponse receives each API result: a
 * UserDevicesModel leads to a details request by joined IMEIs, an ActivityLog fills the list, and
 * an AddSmokeResponse ends the add flow. Adding a device goes from a permission check to a Wi-Fi
 * credential dialog, then install directions, then Tuya SDK login, then startActivator, and
 * finally registerDeviceWithName. The last two steps are reached through the listener objects
 * given `this`. Every Rx request is added to compositeDisposable so onDestroy can cancel it, and
 * the request's errors are turned into strings that take the same handleResponse path.
 */
package com.landalin.axiata.iotapp.smokeDetector

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.textfield.TextInputEditText
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.landing_page.HomeActivity
import com.landalin.axiata.iotapp.logInfo
import com.landalin.axiata.iotapp.logWarning
import com.landalin.axiata.iotapp.showLongToast
import com.landalin.axiata.iotapp.model.user_devices.UserDevicesModel
import com.landalin.axiata.iotapp.smokeDetector.model.ActivityLog
import com.landalin.axiata.iotapp.smokeDetector.model.AddSmokeResponse
import com.landalin.axiata.iotapp.smokeDetector.model.SmokeDetailsRequest
import com.landalin.axiata.iotapp.smokeDetector.model.SmokeDetector
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.builder.ActivatorBuilder
import com.tuya.smart.sdk.api.ITuyaActivator
import com.tuya.smart.sdk.enums.ActivatorModelEnum

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import smokedetector.recycler.SmokeDetectorListAdapter
import app.di.AppComponent
import app.binding.SmokeDetectorHomeBinding
import app.smokedetector.SmokeDetectorHomeInjector
import app.smokedetector.SmokeDetectorHomeModule

import java.io.Serializable
import java.net.UnknownHostException
import java.util.ArrayList

/**
 * Activity that holds both the device list and the add-device flow. Its fields ssid, password and
 * token carry state between the separate steps of that flow.
 */
@SuppressLint("SetTextI18n")
class SmokeDetectorHome : AppCompatActivity(), SmokeDetectorListAdapter.OnItemClickListener {

    /**
     * Not assigned anywhere in this class. The injector built in onCreate has to set it before the
     * first request uses apiService() and sharedPreferences().
     */
    lateinit var appComponent: AppComponent
    /**
     * Like appComponent, this must be filled by injection before onCreate issues getDeviceList.
     */
    lateinit var viewModel: SmokeDetectorHomeViewModel
    /**
     * Set from the current Wi-Fi connection and then overwritten with what the user typed in the
     * dialog. startActivator reads it.
     */
    private var ssid : String? = null
    private var password : String? = null
    /**
     * Internal so code outside this class, such as the listeners given `this`, can reach it.
     * startActivator passes whatever value it holds to the activator builder, so it must be set
     * before that call.
     */
    internal var token : String? = null
    /**
     * Held so onPause can stop the running configuration. startActivator replaces it on each call.
     */
    internal var activator : ITuyaActivator? = null
    /**
     * At most one listener is kept registered with the home manager. startActivator unregisters
     * the old one before adding a new one, and onDestroy unregisters the last one.
     */
    private var homeChangeListener : SmokeDetectorHomeChangeListener? = null
    /**
     * Backing list for the adapter, and onItemClick indexes it by adapter position. Whenever it is
     * replaced, updateDeviceCount must pass the new list to the adapter so positions stay matched.
     */
    private var smokeDetectors = ArrayList<SmokeDetector>()
    private val adapter = SmokeDetectorListAdapter(this)
    internal lateinit var binding: SmokeDetectorHomeBinding
    /**
     * Collects every request's subscription so onDestroy can cancel them. Like appComponent, it is
     * not assigned in this class.
     */
    lateinit var compositeDisposable : CompositeDisposable
    /**
     * Created on first use from the application context, so the lookup happens only when a device
     * is being added.
     */
    private val wifiManager: WifiManager by lazy {
        applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before the binding is inflated and before compositeDisposable and
        // viewModel are first used below.
        var builder = SmokeDetectorHomeInjector.builder()
        builder.setModule(SmokeDetectorHomeModule(this))
        builder.setDependencies(IotApp.getInstance().getComponent())
        val injector = builder.build()
        injector.inject(this)
        binding = SmokeDetectorHomeBinding.inflate((layoutInflater))
        setContentView(binding.root)
        // At this point smokeDetectors is still empty, so the label starts as the total_device
        // text followed by 0.
        Log.d(TAG, "Inside setRecyclerView ${smokeDetectors.size}")
        val totalDevice = getString(R.string.total_device) + smokeDetectors.size
        binding.deviceInfo.totalDeviceCount.setText(totalDevice)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.smokeDetectorsList.layoutManager = layoutManager
        binding.smokeDetectorsList.adapter = adapter
        adapter.setDetectors(smokeDetectors)
        adapter.itemClickListener = this@SmokeDetectorHome
        // The device list is loaded off the main thread and delivered on it. The progress bar is
        // shown on subscribe and hidden after either success or error.
        compositeDisposable.add(
            viewModel.getDeviceList(appComponent.apiService(), appComponent.sharedPreferences())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe({ disposable: Disposable? ->
                    binding.progressBar.visibility = View.VISIBLE
                })
                .doAfterTerminate {
                    binding.progressBar.visibility = View.GONE
                }
                .subscribe({ data: Any ->
                    handleResponse(data)
                }) { throwable: Throwable ->
                    when (throwable) {
                        is UnknownHostException -> {
                            // A failed DNS lookup most likely means there is no connection, so a
                            // fixed message replaces the exception text. It reaches the user
                            // through handleResponse's String branch.
                            val noInternet = getString(R.string.data_connection_error)
                            handleResponse(noInternet)
                        }
                        is java.net.SocketTimeoutException -> {
                            val message = getString(R.string.text_request_time_out_try_again)
                            handleResponse(message)
                        }
                        else ->
                            handleResponse(
                                throwable.message ?: getString(R.string.error_occured_please_try_later)
                            )
                    }
                })

        (binding.toolbar.toolbarTitle as TextView).text = getString(R.string.smoke_detector)
        // Back from the toolbar opens HomeActivity and closes this screen rather than relying on
        // the back stack.
        binding.toolbar.backIcon.setOnClickListener { v: View? ->
            this@SmokeDetectorHome.startActivity(Intent(this@SmokeDetectorHome, HomeActivity::class.java))
            this@SmokeDetectorHome.finish()
        }
        Toast.makeText(this, "Getting your devices! Make sure you are online.", Toast.LENGTH_SHORT)
            .show()
    }

    /**
     * Takes the comma-joined IMEI string built from a UserDevicesModel. The response comes back as
     * an ActivityLog, which fills the list.
     */
    private fun getSmokeDetectorDetails(uuid: String) {
        val smokeDetailsRequest = SmokeDetailsRequest(uuid)
        compositeDisposable.add(
            viewModel.getSmokeDetectorDetails(
                appComponent.apiService(),
                appComponent.sharedPreferences(),
                smokeDetailsRequest
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { disposable: Disposable? ->
                    binding.progressBar.visibility = View.VISIBLE
                }
                .doAfterTerminate {
                    binding.progressBar.visibility = View.GONE
                }
                .subscribe(
                    { data: Any -> handleResponse(data) })
                { throwable: Throwable ->
                    when (throwable) {
                        is UnknownHostException -> {
                            val noInternet = getString(R.string.data_connection_error)
                            handleResponse(noInternet)
                        }
                        is java.net.SocketTimeoutException -> {
                            val message = getString(R.string.text_request_time_out_try_again)
                            handleResponse(message)
                        }
                        else ->
                            handleResponse(
                                throwable.message ?: getString(R.string.error_occured_please_try_later)
                            )
                    }
                }
        )
    }

    /**
     * Takes Any because success models and error strings share this path; a String is shown as a
     * toast.
     */
    private fun handleResponse(response: Any) {
        logInfo("handleResponse() response: $response", TAG)
        Log.d(TAG, "Inside Handle API Response")
        try {
            // Branches are chosen by the runtime type of the response, so each request type gets
            // its own handling. Any exception thrown inside them is caught below and shown as the
            // generic error.
            if (response is AddSmokeResponse) {
                Log.d(TAG, "Inside ADDSMOKEResponse")
                // Code 203 shows the already-bound message and closes the screen. NO_ERROR_CODE
                // (0) switches the install panel to its finished state, and any other code shows
                // the generic error and closes.
                when (response.code) {
                    203 -> {
                        val message =
                            getString(R.string.toast_adddevice_already_binded_by_self)
                        showLongToast(message)
                        finish()
                    }
                    NO_ERROR_CODE -> {
                        val message = getString(R.string.text_device_configured_and_added)
                        showLongToast(message)
                        showDeviceConfigured()
                    }
                    else -> {
                        val message = getString(R.string.error_occured_please_try_later)
                        showLongToast(message)
                        finish()
                    }
                }
            }
            else if (response is ActivityLog) {
                val activityLog = response.activityLog
                // An empty or null log is treated as an error. The list is still cleared and the
                // count reset to 0, so stale devices are not left on screen.
                if (activityLog == null || activityLog.isEmpty() || activityLog.size == 0) {
                    val message = getString(R.string.error_occured_please_try_later)
                    showLongToast(message)
                    smokeDetectors.clear()
                    updateDeviceCount()
                } else {
                    Log.d(TAG, "size" + activityLog.size)
                    smokeDetectors.clear()
                    // Replaces the list object itself, so the adapter keeps showing the old list
                    // until updateDeviceCount hands it the new one on the next line.
                    smokeDetectors = response.activityLog as ArrayList<SmokeDetector>
                    Log.d(TAG, "size " + smokeDetectors.size)
                    updateDeviceCount()

                }
            }
            else if(response is UserDevicesModel){

                // A success code with an empty smokeDetector list shows no_device_found. Any other
                // code only shows a toast and leaves the current list as it is.
                if (response.code==NO_ERROR_CODE){
                    if(!response.smokeDetector.isEmpty()){
                        var uudis = ""
                        val size = response.smokeDetector.size
                        for (i in 0 until size) {
                            Log.d(TAG,"uuids################################## smoke detector :"+ response.smokeDetector[i].IMEI)
                            // NO_ERROR_CODE is 0 here, so only the first IMEI is added without a
                            // leading comma. For IMEIs a, b and c the result is "a,b,c".
                            if (i == NO_ERROR_CODE) {
                                uudis += response.smokeDetector[i].IMEI
                            } else {
                                uudis += "," + response.smokeDetector[i].IMEI
                            }
                        }
                        getSmokeDetectorDetails(uudis)

                    }else{
                        smokeDetectors.clear()
                        updateDeviceCount()
                        val message = getString(R.string.no_device_found)
                        showLongToast(message)
                    }

                }else{
                    val message = getString(R.string.error_occured_please_try_later)
                    showLongToast(message)
                }

            }
            else if (response is String) {
                showLongToast(response)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val message = getString(R.string.error_occured_please_try_later)
            showLongToast(message)
        }
    }



    /**
     * Rebuilds the label from the current size, so three detectors show the total_device text
     * followed by 3. It also re-points the adapter at the current list.
     */
    private fun updateDeviceCount() {
        val totalDevice: String = getString(R.string.total_device) + smokeDetectors.size
        binding.deviceInfo.totalDeviceCount.text = totalDevice
        adapter.setDetectors(smokeDetectors)
    }

    /**
     * Both the list rows and the add-device layout come through this single callback, and the
     * clicked view's id decides which action runs.
     */
    override fun onItemClick(position: Int, view: View) {
        val id = view.id
        if (id == R.id.smokeDetectorItem) {
            Log.d(TAG, "item clicked $position")
            val intent = Intent(this@SmokeDetectorHome, SmokeDetectorDeviceDetails::class.java)
            // position indexes smokeDetectors directly, which relies on the adapter showing this
            // same list. The element is sent as a Serializable extra.
            intent.putExtra("arg_smoke_details", smokeDetectors[position] as Serializable)
            startActivity(intent)
            finish()
        }
        else if (id == R.id.addNewDeviceLayout) {
            val permissions = arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN
            )
            // Stays true only if every permission passes. At the first missing one, the whole set
            // is requested and the loop stops. Because the request is asynchronous, that tap ends
            // in the grant-permission toast, and the user has to tap again after granting.
            var haveAllPermissions = false
            for (i in 0 until permissions.size) {
                if (ContextCompat.checkSelfPermission(
                        this,
                        permissions[i]
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(this, permissions, 1000)
                    haveAllPermissions = false
                    break
                }
                haveAllPermissions = true
            }
            if (haveAllPermissions) {
                val mWifiInfo = wifiManager.connectionInfo
                val ssid = mWifiInfo.ssid
                // Android reports a connected SSID wrapped in double quotes, so the quotes are
                // stripped before it prefills the dialog.
                val ss = ssid.replace("\"", "")
                logWarning("getSSIDName() : $ss", "SwitchConfigStepFrag")
                this.ssid = ss
                val dialogBuilder = AlertDialog.Builder(this)
                val inflater = this.layoutInflater
                val ssidDialogView: View = inflater.inflate(R.layout.layout_wifi_credential_dialog, null)
                dialogBuilder.setView(ssidDialogView)
                val alertDialog = dialogBuilder.create()
                alertDialog.show()
                val ssidBox = ssidDialogView.findViewById<View>(R.id.wifiSSID) as EditText
                val passwordBox = ssidDialogView.findViewById<View>(R.id.wifiPassword) as TextInputEditText
                // WifiManager returns "<unknown ssid>" when the name cannot be read. In that case
                // the field is left empty for the user to type.
                if (this.ssid != "<unknown ssid>") {
                    ssidBox.setText(this.ssid)
                }
                val confirmButton = ssidDialogView.findViewById<View>(R.id.wifiButton) as Button
                // The dialog stays open until validateWifiCredentials accepts non-empty input.
                confirmButton.setOnClickListener { view -> validateWifiCredentials(ssidBox, passwordBox, alertDialog) }
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.text_grant_location_permission),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen, even for a moment, stops any running activator. Configuration then
        // has to be restarted through startActivator.
        if (activator != null) {
            activator!!.onDestroy()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear() cancels any request still in flight, so its callbacks cannot touch the binding
        // after the activity is gone.
        compositeDisposable.clear()
        homeChangeListener?.let {
            TuyaHomeSdk.getHomeManagerInstance().unRegisterTuyaHomeChangeListener(it)
        }
        homeChangeListener = null
    }


    private fun validateWifiCredentials(
        smokeSSID: EditText,
        smokePassword: TextInputEditText,
        ssidDialog: AlertDialog
    ) {
        // Whatever the user typed replaces the values from the Wi-Fi connection. startActivator
        // later reads these fields.
        ssid = smokeSSID.text.toString()
        password = smokePassword.text.toString()
        // An empty name or an empty password keeps the dialog open and shows a toast. Otherwise
        // the dialog closes and the install directions appear.
        if (ssid == null || ssid!!.length == 0 || (password == null || password!!.length == 0)) {
            Toast.makeText(
                this,
                "Please provide your wifi name and password!",
                Toast.LENGTH_SHORT
            ).show()
        } else {
            ssidDialog.dismiss()
            binding.installDirection.root.visibility = View.VISIBLE
            // Continue starts the device configuration once the install directions are shown
            binding.installDirection.configureSmokeButton.setOnClickListener { view: View? ->
                startDeviceConfiguration()
            }
        }
    }

    /**
     * Public entry point that finishes the add flow once a uuid is known. A blank name falls back
     * to "Smoke Detector". The dialog is dismissed after the request starts, and the result
     * returns as an AddSmokeResponse.
     */
    fun registerDeviceWithName(editText: EditText, uuid: String, alertDialog: AlertDialog) {
        val deviceName: String = editText.text.toString()
        if (deviceName != "") {
            Toast.makeText(
                this@SmokeDetectorHome,
                "Device connected to wifi! Registering to your account...",
                Toast.LENGTH_SHORT
            ).show()
            addSmokeDetectorToAccount(uuid, deviceName)
        } else {
            Toast.makeText(
                this@SmokeDetectorHome,
                "Device connected to wifi! Registering to your account...",
                Toast.LENGTH_SHORT
            ).show()
            addSmokeDetectorToAccount(uuid, "Smoke Detector")
        }
        alertDialog.dismiss()
    }

    /**
     * Initialises the Tuya SDK with the app key and secret from string resources, then logs in
     * with the account from resources. Progress past this point depends on
     * SmokeDetectorLoginListener, which is given `this`.
     */
    private fun startDeviceConfiguration() {
        // Passed as the country code argument of the email login below.
        val countryCode = "880" // BD
        TuyaHomeSdk.setDebugMode(true)
        TuyaHomeSdk.init(
            application,
            getString(R.string.Appkey),
            getString(R.string.AppSecret)
        )
        binding.installDirection.tvSmokeStepCount.text = "Configuring your device: Step 1"
        TuyaHomeSdk.getUserInstance()
            .loginWithEmail(countryCode, getString(R.string.tuya_account_email), getString(R.string.tuya_account_password), SmokeDetectorLoginListener(this))

        // The instructions and the Continue button are hidden so configuration cannot be started
        // twice. The looping gears animation shows while it runs.
        binding.installDirection.smokeInstructionLayout.visibility = View.GONE
        binding.installDirection.configureSmokeButton.visibility = View.GONE
        binding.installDirection.tvSmokeInstalling.visibility = View.VISIBLE
        binding.installDirection.tvSmokeSubLineDirection.visibility = View.VISIBLE
        binding.installDirection.tvSmokeStepCount.visibility = View.VISIBLE
        binding.installDirection.configureSmokeAnimationView.setAnimation("gears.json")
        binding.installDirection.configureSmokeAnimationView.repeatCount = 99
        binding.installDirection.configureSmokeAnimationView.playAnimation()
        binding.installDirection.configureSmokeAnimationView.visibility = View.VISIBLE
    }

    /**
     * Registers the configured device under the user's account. The result returns to
     * handleResponse as an AddSmokeResponse, and errors become strings as in the other requests.
     */
    private fun addSmokeDetectorToAccount(uuid: String, deviceName: String) {
        compositeDisposable.add(
                viewModel.addSmokeDetector(
                    appComponent.apiService(),
                    appComponent.sharedPreferences(),uuid,deviceName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { disposable: Disposable? ->
                    binding.progressBar.visibility = View.VISIBLE}
                .doAfterTerminate {
                    binding.progressBar.visibility = View.GONE
                }
                .subscribe(
                    { data: Any -> handleResponse(data) })
                { throwable: Throwable ->
                    when (throwable) {
                        is UnknownHostException -> {
                            val noInternet = getString(R.string.data_connection_error)
                            handleResponse(noInternet)
                        }
                        is java.net.SocketTimeoutException -> {
                            val message = getString(R.string.text_request_time_out_try_again)
                            handleResponse(message)
                        }
                        else -> handleResponse(
                            throwable.message
                                ?: getString(R.string.error_occured_please_try_later)
                        )
                    }
                })
    }

    /**
     * Builds an EZ-mode activator from the stored ssid, password and token, with
     * SmokeDetectorActivatorListener receiving its results. It then starts the activator and
     * re-registers a single home change listener.
     */
    internal fun startActivator() {
        binding.installDirection.tvSmokeStepCount.text =
            "Configuring your device: Step 4 \n Make sure your device is blinking."
        val builder = ActivatorBuilder().setContext(this)
            .setSsid(ssid)
            .setPassword(password)
            .setActivatorModel(ActivatorModelEnum.TY_EZ)
            .setTimeOut(100L)
            .setToken(token)
            .setListener(SmokeDetectorActivatorListener(this))
        activator = TuyaHomeSdk.getActivatorInstance().newMultiActivator(builder)
        if (activator != null) activator!!.start()
        // Removing the previous listener first means repeated calls never leave more than one
        // registered.
        homeChangeListener?.let {
            TuyaHomeSdk.getHomeManagerInstance().unRegisterTuyaHomeChangeListener(it)
        }
        val listener = SmokeDetectorHomeChangeListener()
        homeChangeListener = listener
        TuyaHomeSdk.getHomeManagerInstance()
            .registerTuyaHomeChangeListener(listener)
    }


    /**
     * Reuses the configure button as Finish. Setting a new click listener replaces the one that
     * started configuration, so a tap now opens HomeActivity.
     */
    private fun showDeviceConfigured() {
        binding.installDirection.tvSmokeStepCount.text = "Device Configured and Added. Press Finish to continue"
        binding.installDirection.configureSmokeButton.visibility = View.VISIBLE
        binding.installDirection.configureSmokeButton.text = "Finish"
        binding.installDirection.configureSmokeAnimationView.setAnimation("success.json")
        binding.installDirection.configureSmokeAnimationView.repeatCount = 2
        binding.installDirection.configureSmokeAnimationView.playAnimation()
        binding.installDirection.configureSmokeButton.setOnClickListener { view: View? ->
            startActivity(Intent(this@SmokeDetectorHome, HomeActivity::class.java))
            finish()
        }
    }


    /**
     * After the default back handling, HomeActivity is started explicitly and this screen is
     * finished.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val intent = Intent(this, HomeActivity::class.java)
        startActivity(intent)
        finish()
    }


    companion object {
        /**
         * Treated as the success code in API responses. handleResponse also uses it as the first
         * index when joining IMEIs.
         */
        const val NO_ERROR_CODE = 0
        private const val TAG = "SmokeDetectorHome"
    }
}
