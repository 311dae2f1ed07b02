/*
 * Shows one smart socket's details and lets the user rename it or switch its power, starting from
 * a device passed in the fragment arguments. onCreate reads the device, and onViewCreated injects
 * the view model and services, fills the summary panels from the device's status and live fields,
 * then starts the history and schedule requests. Each request runs on the io scheduler, delivers
 * on the main thread, and passes either its result or a mapped error message into handleResponse,
 * which branches on the response type to update views or show a toast. The device object is shared
 * state: the rename and power results write back into it, and the next toggle reads its live flag
 * to pick the command. All subscriptions go into one CompositeDisposable that is cleared when the
 * view is destroyed.
 */
package com.landalin.axiata.iotapp.braneDor.fragments

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import app.binding.ItemViewHolderBinding
import app.binding.BraneDorMyDeviceBinding
import app.di.AppComponent
import branedor.di.BraneDorMyDeviceComponentImpl
import branedor.di.BraneDorMyDeviceModule

import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.logDebug
import com.landalin.axiata.iotapp.logInfo
import com.landalin.axiata.iotapp.showLongToast
import com.landalin.axiata.iotapp.showShortToast
import com.landalin.axiata.iotapp.model.GenericRequestModelWithTopic
import com.landalin.axiata.iotapp.braneDor.model.BraneDor
import com.landalin.axiata.iotapp.braneDor.model.SocketHistoryResponse
import com.landalin.axiata.iotapp.braneDor.model.SocketNameChangeResponse
import com.landalin.axiata.iotapp.braneDor.model.SocketPowerChangeRequest
import com.landalin.axiata.iotapp.braneDor.model.SocketPowerChangeResponse
import com.landalin.axiata.iotapp.braneDor.model.SocketScheduleListRes

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.inject.Inject

/**
 * Allows the literal English labels that this class sets directly on text views.
 */
@SuppressLint("SetTextI18n")
class BraneDorMyDeviceFragment : Fragment() {

    /**
     * Log tag taken from the runtime class's simple name.
     */
    private val tag = javaClass.simpleName
    /**
     * Backing field for binding: set in onCreateView and nulled in onDestroyView.
     */
    private var _binding: BraneDorMyDeviceBinding? = null
    /**
     * The three injected fields are filled by injectMembers in onViewCreated, so reading them
     * earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModel: BraneDorMyDeviceViewModel
    @Inject
    lateinit var appComponent: AppComponent
    @Inject
    lateinit var compositeDisposable: CompositeDisposable
    /**
     * Null until onCreate finds arguments; later code dereferences it with !!, so the fragment
     * must be created with a "device" argument.
     */
    private var device: BraneDor? = null
    /**
     * Holds the name last submitted for renaming; handleResponse copies it into the device and the
     * header once the server reports success.
     */
    private lateinit var changedName: String
    /**
     * Valid only from onCreateView until onDestroyView; access outside that throws.
     */
    val binding
        get() = _binding!!


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "device" entry must hold a serialized BraneDor, because the unchecked cast fails on
        // any other type.
        arguments?.let { bundle ->
            device = bundle.getSerializable("device") as BraneDor
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

           _binding = BraneDorMyDeviceBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Builds this screen's component from a module wrapping this fragment and the app-wide
        // component, then fills the @Inject fields; this must run before any use of viewModel or
        // appComponent below.
        BraneDorMyDeviceComponentImpl.builder()
            .setBraneDorMyDeviceModule(BraneDorMyDeviceModule(this))
            .setAppModule(IotApp.getInstance().getComponent())
            .build()
            .injectMembers(this)

        binding.deviceNameText.text = device!!.name
        binding.deviceNameEditIcon.setOnClickListener {
            showChangeNameDialog()
        }
        // The summary panel's three cards show power state, usage and on-time; the control panel's
        // cards show connection state, schedule and the power button.
        binding.socketSummaryPanel.firstButtonName.text = "Status"
        binding.socketSummaryPanel.secondButtonName.text = "Usage (W)"
        binding.socketSummaryPanel.thirdButtonName.text = "On Time"

        binding.socketSummaryControlPanel.firstButtonName.text = "State"
        binding.socketSummaryControlPanel.secondButtonName.text = "Schedule"
        // Schedule reads Inactive until the schedule response contains an active entry.
        binding.socketSummaryControlPanel.secondButtonValue.text = "Inactive"


        // A status of 1 shows Online; any other value shows Offline.
        if (device!!.status == 1) {
            binding.socketSummaryControlPanel.firstButtonValue.text = "Online"
        } else {
            binding.socketSummaryControlPanel.firstButtonValue.text = "Offline"
        }
        // A live value of 1 draws the on state, and any other value draws the off state;
        // handleResponse redraws the same views after a successful toggle.
        if (device!!.live == 1) {
            binding.socketSummaryPanel.firstButtonValue.text = "On"
            binding.socketMyDeviceStatus.detectionMsg.text = "${device!!.name} is on!"
            (binding.socketMyDeviceStatus.detectionStatusIcon as ImageView).setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_ok_green
                )
            )
            binding.socketSummaryControlPanel.thirdButtonValue.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_power_button_green
                )
            )
        } else {
            binding.socketSummaryPanel.firstButtonValue.text = "Off"
            binding.socketMyDeviceStatus.detectionMsg.text = "${device!!.name} is off!"
            (binding.socketMyDeviceStatus.detectionStatusIcon as ImageView).setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_cross_not_done
                )
            )
            binding.socketSummaryControlPanel.thirdButtonValue.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_power_button_red
                )
            )

        }
        // Tapping the power card switches the socket; the refresh icon reloads usage history only,
        // not the schedule.
        binding.socketSummaryControlPanel.thirdButton.setOnClickListener {
            togglePower()
        }
        binding.socketMyDeviceStatus.refreshIcon.setOnClickListener {
            fetchSocketData()
        }

        // History and schedule requests run at the same time and may answer in either order;
        // handleResponse tells them apart by type.
        fetchSocketData()
        // The schedule request has empty progress hooks, so it never shows the progress bar.
        viewModel.getSocketSchedule(
            appComponent.apiService(),
            appComponent.sharedPreferences(),
            GenericRequestModelWithTopic(device!!.topic)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { }
            .doFinally { }
            .subscribe({ data -> handleResponse(data) }, { error ->
                if (error is UnknownHostException) {
                    // Errors become message strings that handleResponse shows as a long toast;
                    // unlike the history and rename requests, any other error here shows the
                    // generic text rather than the exception's own message.
                    handleResponse(getString(R.string.data_connection_error))
                } else if (error is SocketTimeoutException) {
                    handleResponse(getString(R.string.text_request_time_out_try_again))
                } else
                    handleResponse(getString(R.string.error_occured_please_try_later))
            })
            .also { compositeDisposable.add(it) }

    }

    // Requests still running end with the view, so no answer reaches a view that is gone.
    override fun onDestroyView() {
        // clear disposes the current subscriptions but leaves the container usable if the view is
        // created again.
        compositeDisposable.clear()
        // Nulled only after the requests are disposed, so no callback reaches a null binding.
        _binding = null
        super.onDestroyView()
    }

    /**
     * Single sink for every request result. Each type check is independent, and a plain String is
     * always an error message to show. Any exception thrown while reading a response or updating
     * views is caught here and becomes the generic error toast.
     */
    private fun handleResponse(response: Any) {
        logInfo("handleResponse() response: $response", tag)
        try {
            if (response is SocketHistoryResponse) {
                showUsageHistory(response)


            }
            if (response is SocketScheduleListRes) {
                // Only a code of 0 is processed; the message list is asserted non-null.
                if (response.code.toInt() == 0) {

                    if (response.message!!.isNotEmpty()) {

                        // The first schedule entry with status 1 switches the label to Active; if
                        // none matches, it stays Inactive.
                        val x = response.message.find {
                            it.status == 1
                        }
                        x?.run {
                            binding.socketSummaryControlPanel.secondButtonValue.text = "Active"
                        }
                    }
                }
            }
            if (response is SocketNameChangeResponse) {
                // On code 0, the device model and the header both take the submitted name.
                if (response.code == 0) {
                    device?.name = changedName
                    binding.deviceNameText.text = changedName
                    showShortToast("name changed successfully!")
                } else {
                    showShortToast("Couldn't change name. Please try again!")
                }
            }
            if (response is SocketPowerChangeResponse) {
                if (response.code == 0) {

                    showShortToast("Power changed successfully!")
                    // On success, the local state flips from its previous live flag rather than
                    // from a value in the response: live 1 becomes 0 and is drawn off, and any
                    // other value becomes 1 and is drawn on.
                    if (device!!.live == 1) {
                        binding.socketSummaryPanel.firstButtonValue.text = "Off"
                        binding.socketSummaryControlPanel.thirdButtonValue.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_power_button_red
                            )
                        )
                        device!!.live = 0
                        binding.socketMyDeviceStatus.detectionMsg.text = "${device!!.name} is off!"
                        (binding.socketMyDeviceStatus.detectionStatusIcon as ImageView).setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_cross_not_done
                            )
                        )
                    } else {
                        binding.socketSummaryPanel.firstButtonValue.text = "On"
                        binding.socketSummaryControlPanel.thirdButtonValue.setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_power_button_green
                            )
                        )
                        device!!.live = 1
                        binding.socketMyDeviceStatus.detectionMsg.text = "${device!!.name} is on!"
                        (binding.socketMyDeviceStatus.detectionStatusIcon as ImageView).setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_ok_green
                            )
                        )
                    }

                } else {
                    showShortToast("Couldn't change Status. Please make sure your device is online and try again!")
                }
            }
            // String responses come only from the error handlers of the requests.
            if (response is String) {
                showLongToast(response)
            }
        } catch (ex: Exception) {
            // Logs the stack trace and replaces the failed update with the generic error toast.
            ex.printStackTrace()
            showLongToast(getString(R.string.error_occured_please_try_later))
        }
    }

    private fun fetchSocketData() {
        // The second "/" segment of the topic is sent as the socket identifier; for example,
        // "a/b1c2/state" yields "b1c2".
        val splitted = device!!.topic.split("/")
        val mac = splitted[1]
        viewModel.getSocketHistory(
            appComponent.apiService(),
            appComponent.sharedPreferences(),
            mac
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // The progress bar shows during the history request, and doFinally hides it on
                // success, error or disposal.
                binding.progressBar.visibility = View.VISIBLE
            }
            .doFinally {
                binding.progressBar.visibility = View.GONE
            }
            .subscribe({ data -> handleResponse(data) }) {
                // Besides the two network cases, an error shows its own message when it has one,
                // and the generic text otherwise.
                if (it is UnknownHostException) {
                    handleResponse(getString(R.string.data_connection_error))
                } else if (it is SocketTimeoutException) {
                    handleResponse(getString(R.string.text_request_time_out_try_again))
                } else
                    handleResponse(it.message ?: getString(R.string.error_occured_please_try_later))
            }
            .also { compositeDisposable.add(it) }
    }

    /**
     * Renders only the first summary entry of the first message; a null or empty message list
     * leaves the panels as they were.
     */
    private fun showUsageHistory(response: SocketHistoryResponse) {

        Log.d(tag, "Response ${response.message}")
        if (!response.message.isNullOrEmpty()) {

            Log.d(tag, response.message[0].sum_arr[0].on_hr)
            Log.d(tag, response.message[0].sum_arr[0].off_hr)

            Log.d(tag, response.message[0].sum_arr[0].consumption)
            Log.d(tag, response.message[0].sum_arr[0].estimated_bill)

            Log.d(tag, response.message[0].sum_arr[0].service_date)



            // Keep at most two decimal digits of the reported values
            val congumption1 = response.message[0].sum_arr[0].consumption.split(".")[1]
            // Worked example: "12.3456" becomes "12.34" and "5.7" stays "5.7". Digits are cut off,
            // not rounded. A value with no "." or nothing after it throws here, and
            // handleResponse catches that and shows the generic error toast.
            val congumption2 = response.message[0].sum_arr[0].consumption.split(".")[0]
            var value = ""
            // A fractional part of two or more characters keeps its first two; a single character
            // is kept as is.
            if(congumption1.toCharArray().size>1){
                value = "${congumption1.toCharArray()[0]}${congumption1.toCharArray()[1]}"
            }else{
                value = congumption1.toCharArray()[0].toString()
            }
            val consumptionToShow = "${congumption2}.${value}"

            // On-time gets the same two-digit cut, so "3.14159" shows "3.14" and "2.5" stays
            // "2.5".
            val onHrs1 = response.message[0].sum_arr[0].on_hr.split(".")[1]
            val onHrs2 = response.message[0].sum_arr[0].on_hr.split(".")[0]
            var value2 = ""
            if(onHrs1.toCharArray().size>1){
                value2 = "${onHrs1.toCharArray()[0]}${onHrs1.toCharArray()[1]}"
            }else{
                value2 = onHrs1.toCharArray()[0].toString()
            }
            val onHrsToShow = "${onHrs2}.${value2}"

            logDebug(onHrsToShow, tag)

            logDebug(consumptionToShow, tag)
            // Usage shows the trimmed consumption and On Time shows the trimmed hours; the
            // connection card is redrawn from the stored device's status, not from this response.
            binding.socketSummaryPanel.secondButtonValue.text = consumptionToShow
            binding.socketSummaryPanel.thirdButtonValue.text = onHrsToShow
            binding.socketSummaryControlPanel.firstButtonValue.text = if (device!!.status == 1) "Online" else "Offline"



        }
    }

    /**
     * Builds the rename dialog from the name-change layout through ItemViewHolderBinding, shows
     * it, prefills the input with the current name and labels its action button Save.
     */
    private fun showChangeNameDialog() {
        val dialog = AlertDialog.Builder(requireContext())
        val view = layoutInflater.inflate(R.layout.layout_name_change_dialog, null, false)
        val binding = ItemViewHolderBinding.bind(view)
        dialog.setView(binding.root)
        val alertDialog = dialog.create()
        alertDialog.show()
        binding.inputView!!.setText(device!!.name)
        (binding.actionView as Button).text = "Save"
        // Save passes the input and the dialog to submitNameChange, which also closes the dialog.
        binding.actionView.setOnClickListener {
            submitNameChange(binding.inputView as EditText, alertDialog)
        }


    }

    private fun submitNameChange(editText: EditText, alertDialog: AlertDialog) {
        // The text is taken as typed and kept in changedName so that handleResponse can apply it
        // on success.
        changedName = editText.text.toString()
        viewModel.changeSocketName(
            appComponent.apiService(),
            appComponent.sharedPreferences(),
            changedName,
            device!!.topic
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // The progress bar shows while the rename request runs and is hidden when it ends,
                // fails or is disposed.
                binding.progressBar.visibility = View.VISIBLE
            }
            .doFinally {
                binding.progressBar.visibility = View.GONE
            }
            .subscribe({ data -> handleResponse(data) }) {
                if (it is UnknownHostException) {
                    handleResponse(getString(R.string.data_connection_error))
                } else if (it is SocketTimeoutException) {
                    handleResponse(getString(R.string.text_request_time_out_try_again))
                } else
                    handleResponse(it.message ?: getString(R.string.error_occured_please_try_later))
            }
            .also { compositeDisposable.add(it) }
        // The dialog closes right after the request is subscribed, without waiting; the outcome is
        // reported later by a toast.
        alertDialog.dismiss()

    }

    /**
     * Sends the opposite of the current live flag: live 1 sends "off", and any other value sends
     * "on". The screen changes only when handleResponse sees code 0.
     */
    private fun togglePower() {
        // Takes the same second topic segment that fetchSocketData uses; the two payloads differ
        // only in switch_state.
        val mac = device!!.topic.split("/")[1]
        val model = if (device!!.live == 1) {
            SocketPowerChangeRequest(
                device!!.topic,
                "{\"msg_id\":2001,\"id\":\"$mac\",\"data\": {\"switch_state\":\"off\"}}"
            )
        } else {
            SocketPowerChangeRequest(
                device!!.topic,
                "{\"msg_id\":2001,\"id\":\"$mac\",\"data\": {\"switch_state\":\"on\"}}"
            )
        }
        // Like the schedule request, the toggle has empty progress hooks, and any error outside
        // the two network cases shows the generic text.
        viewModel.changeSocketPower(
            appComponent.apiService(),
            appComponent.sharedPreferences(),
            model,
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { }
            .doFinally { }
            .subscribe({ data -> handleResponse(data) }) {
                if (it is UnknownHostException) {
                    handleResponse(getString(R.string.data_connection_error))
                } else if (it is SocketTimeoutException) {
                    handleResponse(getString(R.string.text_request_time_out_try_again))
                } else
                    handleResponse(getString(R.string.error_occured_please_try_later))
            }
            .also { compositeDisposable.add(it) }
    }

    companion object {
        /**
         * Lets other code open the rename dialog of a given instance of this fragment, since the
         * method itself is private.
         */
        fun showChangeNameDialog(fragment: BraneDorMyDeviceFragment) = fragment.showChangeNameDialog()
    }

}
