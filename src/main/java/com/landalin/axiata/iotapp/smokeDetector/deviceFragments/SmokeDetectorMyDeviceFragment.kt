/*
 * Shows one smoke detector's status and summary and lets the user rename it or refresh its
 * details. onViewCreated injects dependencies and binds the device taken from the arguments. It
 * then wires the rename dialog and the refresh icon. Both network calls send their result, or an
 * error message, to onResponseReceived, which acts on the response type. A detail response
 * replaces device and rebinds the view. A rename response updates the shown name. A String is
 * shown as a toast. device and newName are shared between the dialog, the Rx callbacks and
 * bindDeviceDetails.
 */
package com.landalin.axiata.iotapp.smokeDetector.deviceFragments

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.logInfo
import com.landalin.axiata.iotapp.showLongToast
import com.landalin.axiata.iotapp.showShortToast
import com.landalin.axiata.iotapp.smokeDetector.model.ActivityLog
import com.landalin.axiata.iotapp.smokeDetector.model.SmokeDetailsRequest
import com.landalin.axiata.iotapp.smokeDetector.model.SmokeDetector
import com.landalin.axiata.iotapp.smokeDetector.model.SmokeNameChangeResponse
import app.binding.SmokeDetectorMyDeviceBinding
import app.di.AppComponent
import app.smokedetector.SmokeDetectorMyDeviceInjector
import app.smokedetector.SmokeDetectorMyDeviceModule
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import javax.inject.Inject

@SuppressLint("SetTextI18n")
class SmokeDetectorMyDeviceFragment: Fragment() {

    @Inject
    lateinit var appComponent: AppComponent

    /**
     * Set in onCreateView; every use below dereferences it with !!.
     */
    internal var binding: SmokeDetectorMyDeviceBinding? = null

    @Inject
    lateinit var viewModel: SmokeDetectorMyDeviceViewModel

    @Inject
    lateinit var compositeDisposable: CompositeDisposable

    /**
     * Starts as the argument device. It is replaced by the first entry of a refreshed ActivityLog,
     * and its name is updated after a successful rename.
     */
    private var device: SmokeDetector? = null
    /**
     * This is the last name confirmed in the dialog. When a rename response arrives, it is set
     * back to the name that was sent in that request.
     */
    private var newName = ""


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SmokeDetectorMyDeviceBinding.inflate(inflater, container)
        device = requireArguments().getSerializable("device") as SmokeDetector
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the click handlers below, which use appComponent, viewModel and
        // compositeDisposable.
        SmokeDetectorMyDeviceInjector.builder()
            .setModule(SmokeDetectorMyDeviceModule(this))
            .setDependencies(
                IotApp.getInstance().getComponent(),
            ).build().inject(this)

        // Fills the view from the argument device before any network call.
        bindDeviceDetails()

        binding!!.deviceNameEdit.setOnClickListener {
            val dialogView =  requireActivity().layoutInflater.inflate(R.layout.dg_change_device_name, null)
            val alertDialog = AlertDialog.Builder(requireContext())
                .setView(dialogView)
                .create()
            val deviceNameEt = dialogView.findViewById<EditText>(R.id.et_change_device_name)
            // An empty name only shows a toast, and any other name starts a rename request; the
            // dialog is dismissed in both cases.
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.setup_device_ok)) { _, _ ->
                newName = deviceNameEt.text.toString()
                // Only an exactly empty string is rejected, so a name made only of spaces is sent.
                if(newName == "" ){
                    Toast.makeText(context, "Please put a proper name to your device...", Toast.LENGTH_SHORT).show()
                }
                else{
                    Toast.makeText(context, "Changing your device name...", Toast.LENGTH_SHORT).show()
                    val uuid = device!!.uuid
                    val nameChangeApiService = appComponent.apiService()
                    val sharedPreferences = appComponent.sharedPreferences()
                    // requestedName holds this request's name. If the dialog is confirmed again
                    // before a reply arrives, newName holds the later name, so the success
                    // callback sets it back first. onResponseReceived then writes the name that
                    // this request actually sent.
                    val requestedName = newName
                    // The view model builds the request from the API service, the preferences, the
                    // name and the uuid; no token is read in this fragment for it.
                    val disposable = viewModel.changeSmokeDetectorName(nameChangeApiService,sharedPreferences,newName,uuid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe {
                        }
                        .doFinally {
                        }
                        .subscribe(
                            {
                                newName = requestedName
                                onResponseReceived(it)
                            },
                            {
                                it.printStackTrace()
                                // A non-null error message matches the String branch and is shown
                                // as a toast; a null message matches no branch.
                                onResponseReceived(it.message)
                            }
                        )
                    compositeDisposable.add(disposable)
                }
                alertDialog.dismiss()
            }
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.setup_device_cancel)) { dialog, _ -> dialog.dismiss() }
            alertDialog.show()
        }

        (binding!!.myDeviceStatus.refreshIcon as ImageView).setOnClickListener {
            // Refreshing fetches fresh details; the result goes through onResponseReceived and
            // bindDeviceDetails.
            getSmokeDetectorDetails()
        }
    }

    private fun getSmokeDetectorDetails() {
        val uuid = device!!.uuid
        val apiService = appComponent.apiService()
        val sharedPreferences = appComponent.sharedPreferences()
        // A missing token becomes an empty string, which is still sent.
        val currentToken = sharedPreferences.getString("pref_key_auth_token", "") ?: ""
        logInfo("userToken present: ${currentToken.isNotEmpty()}", "BLEHomeViewModel")
        val disposable = apiService
            .getSmokeDeviceInfo(currentToken, SmokeDetailsRequest(uuid))
            .flatMap(viewModel.getSmokeDetectorDetails())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // The progress bar is shown when the request starts and hidden in doFinally, which
                // runs after success, after an error or on disposal.
                binding!!.progressBar.visibility = View.VISIBLE
            }
            .doFinally {
                binding!!.progressBar.visibility = View.GONE
            }
            .subscribe(
                {
                    onResponseReceived(it)
                },
                {
                    it.printStackTrace()
                    onResponseReceived(it.message)
                }
            )
        compositeDisposable.add(disposable)
    }

    override fun onDestroyView() {
        // Cancels pending requests; binding is not nulled here, so a doFinally that runs on
        // disposal can still reach the progress bar.
        compositeDisposable.clear()
        super.onDestroyView()
    }


    /**
     * Renders device into the name, status panel and summary panel. It is called once at start and
     * again after each non-empty refresh.
     */
    private fun bindDeviceDetails() {

        val data = binding!!

        data.let {
            val smokeDetectorName = it.deviceNameText
            smokeDetectorName.text = device!!.name

            // Only the exact value "normal" gives "Low", the OK icon and the accent tint. Any
            // other value, null included, gives "High", the cross icon, the primary tint and a
            // message that contains the raw status.
            if (device!!.smoke_sensor_status == "normal") {
                it.summaryPanel.firstButtonValue.text =
                    "Low"
                it.myDeviceStatus.detectionMsg.text =
                    getString(R.string.no_smoke_detected)
                (it.myDeviceStatus.detectionStatusIcon as ImageView).setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_ok
                    )
                )
                it.myDeviceStatus.detectionStatusColor.background.setTint(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorAccent
                    )
                )

            } else {
                it.summaryPanel.firstButtonValue.text =
                    "High"
                it.myDeviceStatus.detectionMsg.text =
                    "Smoke level ${device!!.smoke_sensor_status}"
                (it.myDeviceStatus.detectionStatusIcon as ImageView).setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_cross_not_done
                    )
                )
                it.myDeviceStatus.detectionStatusColor.background.setTint(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorPrimary
                    )
                )
            }

            // The refresh label shows when this method ran, not a time taken from the device data.
            val smokeDetectorMyDeviceTime =
                it.myDeviceStatus.detectionRefreshDetails
            // Current time as "h:mm AM/PM, d-M-yyyy"
            val calendar = Calendar.getInstance()
            val day = calendar[Calendar.DAY_OF_MONTH]
            val month = calendar[Calendar.MONTH] + 1
            val year = calendar[Calendar.YEAR]
            val hour = calendar[Calendar.HOUR_OF_DAY]
            val minute = calendar[Calendar.MINUTE]
            // Pads the minute to two digits, so 7 becomes "07".
            val minuteText = if (minute < 10) "0$minute" else minute.toString()
            // Converts to a 12-hour clock: hour 0 and minute 5 give "12:05 AM", 12:30 gives "12:30
            // PM", 15:07 gives "3:07 PM", and 9:45 gives "9:45 AM".
            smokeDetectorMyDeviceTime.text = when {
                hour > 12 -> "${hour - 12}:$minuteText PM, $day-$month-$year"
                hour == 12 -> "$hour:$minuteText PM, $day-$month-$year"
                hour == 0 -> "12:$minuteText AM, $day-$month-$year"
                else -> "$hour:$minuteText AM, $day-$month-$year"
            }

            it.summaryPanel.firstButtonName.text = "Smoke level"
            // Only "On" and "Off" set the value; any other status leaves the previous text in
            // place.
            if (device!!.device_status == "On") {
                it.summaryPanel.secondButtonValue.text = "OK"
            } else if (device!!.device_status == "Off") {
                it.summaryPanel.secondButtonValue.text = "NO"
            }

            it.summaryPanel.secondButtonName.text = "Connection"
            // Values other than "low", "medium" and "high" leave the battery text unchanged.
            when (device!!.battery_state) {
                "low" -> it.summaryPanel.thirdButtonValue.setText("Low")
                "medium" -> it.summaryPanel.thirdButtonValue.setText("Medium")
                "high" -> it.summaryPanel.thirdButtonValue.setText("High")
            }


            it.summaryPanel.thirdButtonName.setText("Battery")
        }
    }

    internal fun onResponseReceived(response: Any?) {
        logInfo("handleResponse() response: $response", "SmokeDetectorHome")
        try {
            // Every branch runs inside the try, so a null dereference or failed cast falls through
            // to the generic error toast.
            when (response) {
                is ActivityLog -> {
                    if (response.activityLog.size != 0) {
                        // Only the first entry is used, and an entry of another type throws here
                        // and is caught below.
                        device = response.activityLog[0] as SmokeDetector
                        bindDeviceDetails()
                    } else {
                        showLongToast(getString(R.string.error_occured_please_try_later))
                    }
                }
                is SmokeNameChangeResponse -> {
                    // Code 0 counts as success; any other code keeps the old name and shows a
                    // failure toast.
                    if(response.code == 0){
                        // newName here is the name sent with the request that produced this
                        // response, set just before this call in the rename callback.
                        device!!.name = newName
                        binding!!.deviceNameText.text = newName
                        showShortToast("name changed successfully!")
                    }
                     else{
                         showShortToast("Couldn't change name. Please try again!")
                    }
                }
                is String -> showLongToast(response)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showLongToast(getString(R.string.error_occured_please_try_later))
        }
    }

    companion object
}
