/*
 * Shows the last step of a device calibration: pressing the complete button starts a five-minute
 * countdown that updates a mm:ss label every second. On the first tick and every 60th tick after
 * it, the countdown asks the view model for the calibration status of the device named in the
 * launch extras. Results and network errors reach handleResponse on the main thread. A success
 * code opens a dialog whose OK button stops the timer and finishes with RESULT_OK, and reaching
 * the end of the countdown opens the failure dialog. Injection in onCreate must run first, because
 * the timer reads the injected fields and the binding.
 */
package com.landalin.axiata.iotapp.calibration

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.binding.CalibrationAlmostDoneBinding
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.logDebug
import com.landalin.axiata.iotapp.model.calibration.CalibrationRequest
import com.landalin.axiata.iotapp.model.calibration.CalibrationResponse
import com.landalin.axiata.iotapp.showLongToast
import app.di.AppComponent
import injection.CalibrationComponent
import injection.CalibrationModule
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale
import javax.inject.Inject

class CalibrationAlmostDone : AppCompatActivity() {

    @Inject
    lateinit var appComponent: AppComponent

    lateinit var deviceCategory: String
    lateinit var deviceTopic: String

    /**
     * 1000 for a second, 1 * 60 * 1000 for a minute
     */
    var remainingMillis: Long = 5 * 60 * 1000L // 5 minutes

    /**
     * It is read modulo 60 to pick the polling ticks: ticks 0, 60, 120 and so on, which at
     * one-second ticks is about once a minute.
     */
    var tickCount: Int = 0 // to track millis tick count

    private val tickIntervalMillis: Long = 1 * 1000 // 1 second

    private var timer: CountDownTimer? = null

    private lateinit var binding: CalibrationAlmostDoneBinding

    @Inject
    lateinit var viewModel: CalibrationAlmostDoneVM

    @Inject
    lateinit var compositeDisposable: CompositeDisposable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // dependency injections
        val iotApp = IotApp.getInstance()
        val appComponent = iotApp.getComponent()
        val module = CalibrationModule(this)
        // component.inject(this) fills appComponent, viewModel and compositeDisposable, which are
        // lateinit and would throw if read before this call.
        val component: CalibrationComponent =
            CalibrationComponent.builder().module(module).appComponent(appComponent).build()
        component.inject(this)

        if (intent.hasExtra("arg_device_detail")) {
            // Both values are forced non-null because each status request is built from this
            // category and topic.
            val bundle = intent.getBundleExtra("arg_device_detail")!!
            deviceCategory = bundle.getString("arg_device_category")!!
            deviceTopic = bundle.getString("arg_device_topic")!!
        }

        binding = CalibrationAlmostDoneBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.faqText.setOnClickListener {
            showFailedDetails()
        }

        binding.calibCompleteButton.setOnClickListener {
            // startCountdown disables this button, so repeated taps cannot start a second timer.
            startCountdown()
        }

        binding.calibHomeButton.setOnClickListener {
            timer?.cancel()
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun startCountdown() {
        binding.timerText.visibility = View.VISIBLE
        binding.calibCompleteButton.isEnabled = false
        // The timer is kept in a field so the home button, back press, dialog OK and onDestroy can
        // cancel it.
        timer = CalibrationTimer(this, remainingMillis, tickIntervalMillis).start()
    }

    private fun showFailedDetails() {
        showDialog(getString(R.string.calib_failed_details))
    }

    private fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

    private fun cancelAndFinish() {
        timer?.cancel()
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * The argument is either a CalibrationResponse or a String, coming from the view model's
     * mapping or from the timer's error handler. Code 0 opens the success dialog, any other code
     * shows a toast, and any other type is ignored.
     */
    private fun handleResponse(response: Any) {
        logDebug("handleResponse() response: $response", "CalibrationAlmostDone")
        try {
            when (response) {
                is CalibrationResponse -> {
                    if (response.code == 0) {
                        showDialog(getString(R.string.calib_success_details))
                    } else {
                        showLongToast(getString(R.string.calib_nolocation_data))
                    }
                }
                is String -> {
                    showLongToast(response)
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            showLongToast(getString(R.string.error_occured_please_try_later))
        }
    }

    private fun showDialog(message: String) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.calib_title)
        builder.setMessage(message)
        // Success and failure dialogs both use this builder, so pressing OK on either one stops
        // the countdown and closes the screen.
        builder.setPositiveButton("OK") { _, _ ->
            cancelAndFinish()
        }
        val dialog = builder.create()
        dialog.show()
    }

    override fun onBackPressed() {
        // Cancelling before leaving stops further ticks from starting status requests.
        timer?.cancel()
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        // clear() disposes in-flight requests, so their callbacks no longer touch this activity's
        // views.
        compositeDisposable.clear()
    }

    /**
     * Nested in the activity so it can reach the private binding. It writes back into the
     * activity's remainingMillis and tickCount on each tick.
     */
    private class CalibrationTimer(
        private val activity: CalibrationAlmostDone,
        millisInFuture: Long,
        countDownInterval: Long
    ) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            activity.remainingMillis = millisUntilFinished
            // For example, 125000 ms left gives 125 s, so minutes is 2, seconds is 5, and the
            // label reads "02:05".
            val minutes: Int = (activity.remainingMillis / 1000 / 60).toInt()
            val seconds: Int = ((activity.remainingMillis / 1000) % 60).toInt()
            // format time as 00:00
            val elapsedTimeString = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
            activity.binding.timerText.text = elapsedTimeString
            // ask for the calibration status on the first tick and on every 60th tick after it
            if (activity.tickCount % 60 == 0) {
                val request = CalibrationRequest(activity.deviceCategory, activity.deviceTopic)
                val viewModel = activity.viewModel
                val response = viewModel.calibrateDevice(activity.appComponent.apiService(),
                    activity.appComponent.sharedPreferences(), request)
                // The network call runs on the io scheduler and results are delivered on the main
                // thread, where handleResponse can update the UI. The progress bar is shown on
                // subscribe and hidden in doFinally on both success and error.
                val disposable = response
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { value -> activity.binding.progressBar.visibility = View.VISIBLE }
                    .doFinally { activity.hideProgress() }
                    .subscribe({ response -> activity.handleResponse(response) },
                        { throwable ->
                            if (throwable is UnknownHostException) {
                                // Each error is turned into a message string, so it follows the
                                // String branch of handleResponse and appears as a toast.
                                activity.handleResponse(activity.getString(R.string.data_connection_error))
                            } else if (throwable is SocketTimeoutException){
                                activity.handleResponse(activity.getString(R.string.text_request_time_out_try_again))
                            } else {
                                activity.handleResponse(activity.getString(R.string.error_occured_please_try_later))
                            }
                        })
                // Adding it here lets onDestroy dispose it through clear().
                activity.compositeDisposable.add(disposable)
            }
            activity.tickCount++
        }

        override fun onFinish() {
            // This runs only if the full countdown elapses without being cancelled.
            activity.showFailedDetails()
        }


    }

}
