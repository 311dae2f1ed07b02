/*
 * Shows one air conditioner's state and sends control commands for it to a cloud API. On start and
 * on swipe-to-refresh, setAcStatus fetches the status, and handleResponse then fills the fan text,
 * the power switch and two spinners. User changes to the switch or the spinners go through
 * setAcControl as a command name and value, and that reply also returns to handleResponse.
 * initialDataFetched, plus one readiness flag per spinner, keeps the widget updates made in
 * handleResponse from being sent back as commands. Requests run on the io scheduler, touch views
 * on the main thread, and are held in compositeDisposable until onDestroy.
 */
package com.landalin.axiata.iotapp.acConfig

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

import acconfig.AcConfigComponent
import viewmodel.acconfig.AcConfigViewModelProvider
import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import app.binding.AcConfigBinding
import com.google.gson.Gson
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.logDebug
import com.landalin.axiata.iotapp.logError
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.ac_on_off.AcControlModel
import com.landalin.axiata.iotapp.model.ac_on_off.AcOnOffRequestModel
import com.landalin.axiata.iotapp.model.ac_status.AcStatusModel
import com.landalin.axiata.iotapp.model.ac_status.AcStatusRequestModel
import com.landalin.axiata.iotapp.showActivityLongSnackbar
import com.landalin.axiata.iotapp.showActivitySnackbar
import app.di.AppComponent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.Locale

class AcConfigActivity : AppCompatActivity() {

    lateinit var viewModel: AcConfigViewModel

    var acTitle: String? = null
    var pendingTitle: String? = null

    /**
     * Gate for outgoing commands: it is false until the first status is applied, and false again
     * while each status reply is written into the widgets.
     */
    private var initialDataFetched = false
    /**
     * These per-spinner flags are reset just before a new adapter is set. The first selection
     * callback after that only sets them to true and sends no command.
     */
    private var modeSpinnerReady = false
    private var temperatureSpinnerReady = false

    lateinit var appComponent: AppComponent

    lateinit var compositeDisposable: CompositeDisposable

    /**
     * The value strings are the command names passed to AcOnOffRequestModel.
     */
    enum class ACControls(val value: String) {
        Temperature("temperature"),
        On("on"),
        Mode("mode")
    }

    lateinit var acTopic: String
    lateinit var acName: String

    companion object {
        /**
         * handleResponse treats this reply code as a successful command; any other code shows no
         * message.
         */
        const val DEFAULT_FLAG = 0
    }

    private lateinit var binding: AcConfigBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AcConfigBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        val component = AcConfigComponent.builder()
            .acConfigViewModelProvider(AcConfigViewModelProvider(this))
            .add(IotApp.getInstance().getComponent())
            .build()

        // This runs before any request because setAcStatus and setAcControl read the lateinit
        // appComponent and compositeDisposable, which this class never assigns itself.
        component.inject(this)

        // Both extras are required: !! throws if the starting intent lacks either one.
        acTopic = intent.getStringExtra("ac_topic")!!
        acName = intent.getStringExtra("ac_name")!!

        title = "AC Status"

        binding.deviceNameText.text = acName

        // A pull re-fetches the full status, which rebuilds both spinner adapters and resets their
        // readiness flags.
        binding.swipeRefreshLayout.setOnRefreshListener {
            setAcStatus()
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.temperatureSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {

                    if (initialDataFetched) {
                        // The first selection after a new adapter comes from handleResponse.
                        if (!isTemperatureSpinnerReady()) {
                            markTemperatureSpinnerReady()
                            return
                        }
                        // Index 0 is 16 degrees, so position 8 sends "24". This must stay the
                        // inverse of setSelection(temperature - 16) in handleResponse.
                        val temperature = (position + 16).toString()
                        setAcControl(
                            ACControls.Temperature.value,
                            temperature
                        )
                    }

                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }

        binding.acModeSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    if (initialDataFetched) {
                        // The first selection after a new adapter comes from handleResponse.
                        if (!isModeSpinnerReady()) {
                            markModeSpinnerReady()
                            return
                        }
                        // These positions must match the order used by the when in handleResponse
                        // and by the ac_modes array; an unknown position falls back to auto.
                        val mode =
                            when (position) {
                                0 -> "auto"
                                1 -> "dry"
                                2 -> "heat"
                                3 -> "fan"
                                4 -> "cool"
                                else -> "auto"
                            }
                        setAcControl(
                            ACControls.Mode.value,
                            mode
                        )
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }

        // Setting isChecked in handleResponse also triggers this listener, but with
        // initialDataFetched false it only toggles the spinners and sends nothing.
        binding.deviceSwitch
            .setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
                setSpinnersEnabled(isChecked)

                Log.w("AcConfigActivity", "onOff: $isChecked isInitialDataFetched $initialDataFetched")
                // Power is sent as "1" or "0". The spinners follow the switch at once, before the
                // command reply arrives.
                if (initialDataFetched) {
                    setAcControl(
                        ACControls.On.value,
                        if (isChecked) "1" else "0"
                    )
                }
            }

        setAcStatus()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops pending requests, so their results are no longer delivered to
        // handleResponse.
        compositeDisposable.dispose()
    }

    /**
     * Locks every control while a request runs. On re-enable the spinners follow the switch, so an
     * AC that is off keeps them locked.
     */
    private fun setControlsEnabled(enabled: Boolean) {
        binding.deviceSwitch.isClickable = enabled
        binding.deviceSwitch.isEnabled = enabled

        if (enabled) {
            setSpinnersEnabled(
                binding.deviceSwitch.isChecked
            )
        } else {
            setSpinnersEnabled(enabled = false)
        }

    }

    private fun setSpinnersEnabled(enabled: Boolean) {
        binding.temperatureSpinner.isClickable = enabled
        binding.temperatureSpinner.isEnabled = enabled

        binding.acModeSpinner.isClickable = enabled
        binding.acModeSpinner.isEnabled = enabled
    }

    @SuppressLint("CheckResult")
    fun setAcControl(commandName: String, commandValue: String) {
        val cloudRetrofitApi = appComponent.apiService()
        val sharedPreferences = appComponent.sharedPreferences()
        // A missing token becomes an empty string and is still sent; the log line records only
        // whether a token is present.
        val token = sharedPreferences.getString("pref_key_auth_token", "") ?: ""

        logDebug("userToken: ${if (token.isEmpty()) "empty" else "present"}", "l")

        // The map step turns each reply into one of three values for handleResponse: the
        // AcControlModel body, the error text from an ErrorModel error body, or an exception
        // message if casting or parsing fails.
        val disposable = cloudRetrofitApi.setAcOnOff(token, AcOnOffRequestModel(acTopic, commandName, commandValue))
            .map<Any> { response ->
                try {
                    if (response.isSuccessful) {
                        response.body() as AcControlModel
                    } else {
                        // the error body carries an ErrorModel
                        val error: ErrorModel = Gson().fromJson(response.errorBody()?.string(), ErrorModel::class.java)
                        logVerbose("onSuccess: $error", "l")
                        error.error
                    }
                } catch (e: Exception) {
                    e.message
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { _: Disposable ->
                setControlsEnabled(false)
                // Controls stay locked from subscription until doFinally, so the user cannot send
                // a second command while one is in flight.
                binding.progressBar.visibility = View.VISIBLE
            }
            .doFinally {
                // doFinally runs after success, error or dispose, re-enabling controls according
                // to the current switch state.
                setControlsEnabled(true)
                binding.progressBar.visibility = View.INVISIBLE
            }
            .subscribe({ response ->
                handleResponse(response)
            }, { _: Throwable ->
                val message = getString(R.string.something_went_wrong)
                // Network failures reach this callback and are shown as the generic message
                // through the String branch of handleResponse.
                handleResponse(message)
            })
        compositeDisposable.add(disposable)
    }

    @SuppressLint("CheckResult")
    fun setAcStatus() {
        val cloudRetrofitApi = appComponent.apiService()
        val sharedPreferences = appComponent.sharedPreferences()
        val token = sharedPreferences.getString("pref_key_auth_token", "") ?: ""

        // Only the topic is sent; the reply carries the fan level, power state, target temperature
        // and mode.
        val request = AcStatusRequestModel(acTopic)

        logDebug("userToken: ${if (token.isEmpty()) "empty" else "present"}", "l")

        val disposable = cloudRetrofitApi.getAcStatus(token, request)
            .map<Any> { response ->
                try {
                    if (response.isSuccessful) {
                        response.body() as AcStatusModel
                    } else {
                        // the error body carries an ErrorModel
                        val error: ErrorModel = Gson().fromJson(response.errorBody()?.string(), ErrorModel::class.java)
                        logVerbose("onSuccess: $error", "l")
                        error.error
                    }
                } catch (e: Exception) {
                    e.message
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { _: Disposable ->
                setControlsEnabled(false)
                // The refresh indicator is turned on here as well, so the load at start looks the
                // same as a pull.
                binding.swipeRefreshLayout.isRefreshing = true
            }
            .doFinally {
                setControlsEnabled(true)
                binding.swipeRefreshLayout.isRefreshing = false
            }
            .subscribe({ response ->
                handleResponse(response)
            }, { _: Throwable ->
                val message = getString(R.string.something_went_wrong)
                handleResponse(message)
            })
        compositeDisposable.add(disposable)
    }

    /**
     * Dispatches on the runtime type produced by the map steps. A status model redraws the
     * widgets, a control model may show a success snackbar, and a String is shown as is; any other
     * type is ignored.
     */
    private fun handleResponse(response: Any) {
        logError("handleResponse() response: $response", "AcConfigActivity")
        try {
            if (response is AcStatusModel) {
                // The gate stays closed while the widgets below are updated, so those updates send
                // no command.
                initialDataFetched = false

                val fan = response.acStatus.fanLevel
                // For example, "low" is shown as "Low", using the device locale.
                val fanString = fan.capitalize(Locale.getDefault())
                binding.fanLevelText.text = fanString

                // The switch listener fires here while the gate is closed, so only the spinners'
                // enabled state changes.
                binding.deviceSwitch.isChecked = response.acStatus.on

                // A target of 24 selects position 8.
                val temperature = response.acStatus.targetTemperature
                val temperatureAdapter =
                    ArrayAdapter.createFromResource(
                        this,
                        R.array.ac_temperature_range,
                        android.R.layout.simple_spinner_item
                    )
                temperatureAdapter.setDropDownViewResource(
                    android.R.layout.simple_spinner_dropdown_item
                )
                // Cleared before the adapter is set, so the selection callback this causes is
                // absorbed by the listener instead of sent.
                temperatureSpinnerReady = false
                binding.temperatureSpinner.adapter = temperatureAdapter

                // the temperature list starts at 16 degrees
                binding.temperatureSpinner.setSelection(temperature - 16)

                val mode = response.acStatus.mode

                val modeAdapter =
                    ArrayAdapter.createFromResource(
                        this,
                        R.array.ac_modes,
                        android.R.layout.simple_spinner_item
                    )
                modeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

                modeSpinnerReady = false
                binding.acModeSpinner.adapter = modeAdapter

                // Unknown mode strings select auto, matching the listener's fallback.
                when (mode) {
                    "auto" -> {binding.acModeSpinner.setSelection(0)}
                    "dry" -> {binding.acModeSpinner.setSelection(1)}
                    "heat" -> {binding.acModeSpinner.setSelection(2)}
                    "fan" -> {binding.acModeSpinner.setSelection(3)}
                    "cool" -> {binding.acModeSpinner.setSelection(4)}
                    else -> binding.acModeSpinner.setSelection(0)
                }
                // Opened only after all widgets are set, so later user changes send commands.
                initialDataFetched = true
            } else if (response is AcControlModel) {
                if (response.code == DEFAULT_FLAG) {
                    showActivityLongSnackbar("Command Set Successfully")
                }
            } else if (response is String) {
                // Error text from either request, or the generic failure message.
                showActivitySnackbar(response)
            }
        } catch (e: Exception) {
            // A failure while updating the widgets is only printed. initialDataFetched then stays
            // false, so no commands are sent until a later status load succeeds.
            e.printStackTrace()
        }
    }

    /**
     * Read by the temperature listener to tell the callback caused by a new adapter apart from a
     * user choice.
     */
    fun isTemperatureSpinnerReady(): Boolean {
        return temperatureSpinnerReady
    }

    fun isModeSpinnerReady(): Boolean {
        return modeSpinnerReady
    }

    fun markTemperatureSpinnerReady() {
        temperatureSpinnerReady = true
    }

    fun markModeSpinnerReady() {
        modeSpinnerReady = true
    }

    /**
     * The up arrow closes this screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

}
