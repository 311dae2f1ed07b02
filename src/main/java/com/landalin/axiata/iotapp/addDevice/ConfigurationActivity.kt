/*
 * Reads a "configuration" bundle from the launching intent to set the device group, topic and
 * category, then lets the user register that device with the backend. For tracker and surveillance
 * groups it opens a non-cancelable AddDeviceBottomSheet, and the sheet calls back into addDevice,
 * addAssetDevice or addEvtsDevice. Each of these wraps a static AddDeviceViewModel call in an
 * RxJava Single that runs on the io scheduler and delivers on the main thread, with a progress bar
 * shown meanwhile. Tracker-style results go through handleResponse, which hands off to
 * CalibrationAlmostDone on success; other groups set RESULT_OK and finish. Failed requests reveal
 * a retry button that reopens the sheet.
 */
package com.landalin.axiata.iotapp.addDevice

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import app.binding.ActivityConfigurationBinding
import app.di.AppComponent

import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.calibration.CalibrationAlmostDone
import com.landalin.axiata.iotapp.enums.DeviceCategory
import com.landalin.axiata.iotapp.enums.DeviceCategoryGroup
import com.landalin.axiata.iotapp.logDebug
import com.landalin.axiata.iotapp.model.AddDeviceModel
import com.landalin.axiata.iotapp.model.AddDeviceRequestModel
import com.landalin.axiata.iotapp.model.AddIdAssetTrackerRequestModel
import com.landalin.axiata.iotapp.model.AddTrackerDeviceRequestModel
import com.landalin.axiata.iotapp.model.evts_model.AddEVTSTrackerDeviceRequestModel
import com.landalin.axiata.iotapp.showActivityLongSnackbar
import com.landalin.axiata.iotapp.showActivitySnackbar
import com.landalin.axiata.iotapp.showLongToast

import injection.ConfigurationModule
import injection.DaggerConfigurationComponent

import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.schedulers.Schedulers.io
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Single

/**
 * Acts as the bottom sheet's AddUpdateListener, so the sheet's add and dismiss actions arrive as
 * the overridden methods below.
 */
class ConfigurationActivity : AppCompatActivity(), AddDeviceBottomSheet.AddUpdateListener {

    private lateinit var binding: ActivityConfigurationBinding

    /**
     * Set only from the intent bundle; if the "configuration" extra is absent it stays
     * uninitialized and the group checks in onCreate throw.
     */
    lateinit var iotType: String
    lateinit var deviceTopic: String
    // Only Wi-Fi codes carry a device type; a camera is added with none.
    var deviceType: String = ""
    lateinit var deviceCategory: String

    /**
     * Both are filled in by the Dagger injection in init(), which must run before any request is
     * built.
     */
    lateinit var appComponent: AppComponent
    lateinit var viewModel: AddDeviceViewModel

    /**
     * Collects every request subscription so onDestroy can dispose them and no result is delivered
     * to a destroyed activity.
     */
    private val disposables = CompositeDisposable()

    companion object {
        // Response code that handleResponse treats as a successful add; any other code shows the
        // failure toast.
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConfigurationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Injection comes first because the add methods read appComponent and viewModel.
        init()

        // Every key is read with !!, so a bundle missing any key for its group throws a
        // NullPointerException here.
        if (intent.hasExtra("configuration")) {
            val bundle = intent.getBundleExtra("configuration")
            iotType = bundle!!.getString("iot_type")!!

            when (iotType) {
                DeviceCategoryGroup.GROUP_TRACKER.groupName -> {
                    deviceTopic = bundle.getString("topic")!!
                    deviceCategory = bundle.getString("device_category")!!
                }
                DeviceCategoryGroup.GROUP_SURVEILLANCE.groupName -> {
                    deviceTopic = bundle.getString("topic")!!
                    deviceCategory = bundle.getString("device_category")!!
                }
                // Wi-Fi is the only group that sets deviceType, which addUserDevice then sends.
                DeviceCategoryGroup.GROUP_WIFI.groupName -> {
                    binding.apply {
                        val ssid = bundle.getString("ssid")!!
                        val key = bundle.getString("key")!!
                        val ip = bundle.getString("local_ip")!!
                        deviceTopic = bundle.getString("topic")!!
                        deviceType = bundle.getString("device_type")!!
                        deviceCategory = bundle.getString("device_category")!!
                    }
                }
            }
        }

        binding.btnRetry.setOnClickListener {
            retryAdd()
        }

        // Only these two groups open the sheet on launch; a Wi-Fi configuration shows no sheet
        // here.
        if (iotType == DeviceCategoryGroup.GROUP_TRACKER.groupName) {
            showAddDialog()
        } else if (iotType == DeviceCategoryGroup.GROUP_SURVEILLANCE.groupName) {
            showAddDialog()
        }


    }

    private fun showAddDialog(){
        var bottomSheetType: String

        // The category decides the label passed to the sheet, e.g. INTELLIGENT_ID_CARD gives "Add
        // Device ID ASSET", INTELLIGENT_E_VTS_STANDARD gives "Add Device E-VTS", and any other
        // category gives "Add Device".
        bottomSheetType = if (deviceCategory == DeviceCategory.INTELLIGENT_E_VTS_VOICE.category
            || deviceCategory == DeviceCategory.INTELLIGENT_BIKE_TRACKER_ADVANCED.category
            || deviceCategory == DeviceCategory.INTELLIGENT_E_VTS_STANDARD.category
        ) {
            "Add Device E-VTS"
        } else if (deviceCategory == DeviceCategory.INTELLIGENT_ID_CARD.category
            || deviceCategory == DeviceCategory.INTELLIGENT_TRACKER_LITE.category
        ) {
            "Add Device ID ASSET"
        } else {
            "Add Device"
        }

        val addDeviceBottomSheet =
            AddDeviceBottomSheet(bottomSheetType).apply {
                // Not cancelable, so back presses and outside taps do not dismiss the sheet.
                isCancelable = false
                addUpdateListener = this@ConfigurationActivity
            }
        addDeviceBottomSheet.show(supportFragmentManager, "Add")
    }

    private fun init() {

        DaggerConfigurationComponent.builder()
            .configurationModule(ConfigurationModule(this))
            .appComponent(IotApp.getInstance().getComponent())
            .build()
            .inject(this)

    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        if (iotType == DeviceCategoryGroup.GROUP_TRACKER.groupName) {

        } else if (iotType == DeviceCategoryGroup.GROUP_SURVEILLANCE.groupName) {

        }

    }

    /**
     * Tracker devices go through addTrackerDevice; every other group, surveillance and Wi-Fi
     * included, goes through addUserDevice.
     */
    override fun addDevice(deviceName: String, smsKeyword: String) {
        if (iotType == DeviceCategoryGroup.GROUP_TRACKER.groupName) {
            addTrackerDevice(deviceName)
        } else {
            addUserDevice(deviceName)
        }
    }



    private fun addTrackerDevice(
        deviceName: String
    ) {
        // The emitter is handed to the view model call, which decides what the Single emits; a
        // missing auth token is sent as an empty string.
        Single.create<AddDeviceModel> { AddDeviceViewModel.addTrackerDevice(viewModel,
            appComponent.apiService(),
            appComponent.sharedPreferences().getString("pref_key_auth_token", "") ?: "",
            AddTrackerDeviceRequestModel(
                deviceTopic,
                deviceCategory,
                deviceName
            ), it)
        }
            .subscribeOn(io())
            .observeOn(mainThread())
            .doOnSubscribe {
                // Runs when subscribe is called, on the calling thread, before the io work starts.
                showLoadingIndicator()
            }
            .doAfterTerminate {
                // Runs after either the success or the error consumer, so the progress bar is
                // hidden in both cases.
                hideProgressView()
            }
            .subscribe(
                { result ->
                    handleResponse(result)
                },
                { error ->
                    val errorMsg = error.message ?: getString(R.string.something_went_wrong)
                    showActivitySnackbar(errorMsg)
                    // The retry button is the only way to reopen the sheet after a failure.
                    showRetry()
                }
            ).also { disposables.add(it) }
    }

    /**
     * Accepts AddDeviceModel or String; a value of any other type is only logged.
     */
    private fun handleResponse(response: Any) {
        logDebug("handleResponse() response: $response", "ConfigurationActivity")
        try {
            if (response is AddDeviceModel) {
                if (response.code == DEFAULT_CODE) {
                    showActivityLongSnackbar("Tracker Device Added Successfully")
                    val bundle = Bundle().apply {
                        putString("arg_device_category", deviceCategory)
                        putString("arg_device_topic", deviceTopic)
                    }

                    // FLAG_ACTIVITY_FORWARD_RESULT passes this activity's pending result target on
                    // to CalibrationAlmostDone, so finishing here does not cut off the caller's
                    // result.
                    val intent = Intent(this, CalibrationAlmostDone::class.java).apply {
                        putExtra("arg_device_detail", bundle)
                        flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
                    }

                    startActivity(intent)
                    finish()

                } else {
                    showLongToast(getString(R.string.tracker_add_failed))
                }
            } else if (response is String) {
                showLongToast(response)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showLongToast(getString(R.string.error_occured_please_try_later))
        }
    }

    /**
     * Called when the sheet is dismissed without adding; the activity closes instead of staying on
     * an empty screen.
     */
    override fun onDismiss() {
        Toast.makeText(this, "Device Wasn't Added, Reset and Try Again", Toast.LENGTH_LONG).show()
        finish()
    }


    /**
     * Hides the retry button while the sheet is shown again.
     */
    private fun retryAdd() {
        showAddDialog()
        binding.btnRetry.visibility = View.GONE
    }


    private fun showLoadingIndicator() {
        binding.pbAddDevice.visibility = View.VISIBLE
    }

    private fun hideProgressView() {
        binding.pbAddDevice.visibility = View.GONE
    }

    private fun showRetry() {
        binding.btnRetry.visibility = View.VISIBLE
    }

    /**
     * Uses the same pipeline as addTrackerDevice, but sends an ID asset request that also carries
     * the SIM number.
     */
    override fun addAssetDevice(deviceName: String, simNumber: String) {
        Single.create<AddDeviceModel> { AddDeviceViewModel.addIdAssetTrackerDevice(viewModel,
            appComponent.apiService(),
            appComponent.sharedPreferences().getString("pref_key_auth_token", "") ?: "",
            AddIdAssetTrackerRequestModel(
                deviceTopic,
                deviceCategory,
                deviceName,
                simNumber
            ), it)
        }
            .subscribeOn(io())
            .observeOn(mainThread())
            .doOnSubscribe {
                showLoadingIndicator()
            }
            .doAfterTerminate {
                hideProgressView()
            }
            .subscribe(
                { response ->
                    handleResponse(response)
                },
                { error ->
                    val errorMessage = error.message ?: getString(R.string.something_went_wrong)
                    showActivitySnackbar(errorMessage)
                    showRetry()
                }
            ).also { disposables.add(it) }
    }

    /**
     * The E-VTS request takes its arguments in a different order, with the category passed last
     * after car and SIM numbers.
     */
    override fun addEvtsDevice(deviceName: String, carNumber: String, simNumber: String) {
        Single.create<AddDeviceModel> { AddDeviceViewModel.addEvtsTrackerDevice(viewModel,
            appComponent.apiService(),
            appComponent.sharedPreferences().getString("pref_key_auth_token", "") ?: "",
            AddEVTSTrackerDeviceRequestModel(
                deviceTopic,
                deviceName,
                carNumber,
                simNumber,
                deviceCategory
            ), it)
        }
            .subscribeOn(io())
            .observeOn(mainThread())
            .doOnSubscribe {
                showLoadingIndicator()
            }
            .doAfterTerminate {
                hideProgressView()
            }
            .subscribe(
                { response ->
                    handleResponse(response)
                },
                { error ->
                    val errorMessage = error.message ?: getString(R.string.something_went_wrong)
                    showActivitySnackbar(errorMessage)
                    showRetry()
                }
            ).also { disposables.add(it) }
    }

    /**
     * Used for surveillance and Wi-Fi devices; the success path ignores the emitted model, so any
     * emission counts as a successful add.
     */
    private fun addUserDevice(deviceName: String) {
        Single.create<AddDeviceModel> { AddDeviceViewModel.addUserDevice(viewModel,
            appComponent.apiService(),
            appComponent.sharedPreferences().getString("pref_key_auth_token", "") ?: "",
            AddDeviceRequestModel(
                deviceTopic,
                deviceCategory,
                deviceName,
                deviceType
            ), it)
        }.subscribeOn(io())
            .observeOn(mainThread())
            .doOnSubscribe {
                showSpinner()
            }
            .doAfterTerminate {
                hideSpinner()
            }
            .subscribe(
                {
                    Toast.makeText(this, "Device Added Successfully", Toast.LENGTH_SHORT).show()
                    // RESULT_OK tells the launching screen that the device was added.
                    setResult(Activity.RESULT_OK)
                    finish()
                },
                {
                    // Errors here show only the retry button, with no message.
                    showRetry()
                }
            ).also { disposables.add(it) }
    }


    /**
     * Toggles the same progress bar as showLoadingIndicator and hideProgressView.
     */
    private fun showSpinner() {
        binding.pbAddDevice.visibility = View.VISIBLE
    }

    private fun hideSpinner() {
        binding.pbAddDevice.visibility = View.GONE
    }

}
