/*
 * Collects an OTP in a bottom sheet and submits it through the hosting TrackerDeviceActivity's
 * view model as a remote engine operation request, built from the tracker topic, the operation
 * string and the stored msisdn. onCreate takes the view model, app component, tracker and
 * disposable container from that activity, so the sheet works only when shown from a
 * TrackerDeviceActivity. The Next button calls verifyOtp, which runs the call on an IO thread,
 * shows the progress bar while subscribed and hides it in doFinally. Both success and error go to
 * handleResponse, which closes the sheet only on response code 0.
 */
package com.landalin.axiata.iotapp.trackerDevice

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.OtpVerificationBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.logInfo
import com.landalin.axiata.iotapp.model.get_otp.RemoteEngineOpRequest
import com.landalin.axiata.iotapp.model.get_otp.RemoteEngineOpResponse
import com.landalin.axiata.iotapp.model.user_devices.Device
import com.landalin.axiata.iotapp.showLongToast
import app.di.AppComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class OtpVerificationBottomSheetDialog() : BottomSheetDialogFragment() {
    /**
     * Operation name sent in the request; stays empty when the system re-creates the sheet through
     * the no-argument constructor.
     */
    private var remoteEngineOperation = ""

    @SuppressLint("ValidFragment")
    constructor(remoteEngineOperation: String) : this() {
        // Kept only in this field, not in fragment arguments.
        this.remoteEngineOperation = remoteEngineOperation
    }
    private var binding: OtpVerificationBinding? = null
    private lateinit var viewModel: TrackerDeviceActivityVM
    private lateinit var appComponent: AppComponent
    private lateinit var compositeDisposable: CompositeDisposable
    private lateinit var trackerInfo: Device

    companion object{
        const val DEFAULT_VALUE = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system, the sheet has lost its operation, and its screen is not set up yet.
        if (savedInstanceState != null) return dismissAllowingStateLoss()
        (activity as TrackerDeviceActivity).let {
            viewModel = it.viewModel
            appComponent = it.appComponent
            trackerInfo = it.trackerInfo
            // Requests are added to the activity's container, so their disposal follows the
            // activity rather than this sheet.
            compositeDisposable = it.compositeDisposable
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // The binding is set only here, so getBinding throws if it is used before onCreateView.
        binding = OtpVerificationBinding.inflate(inflater , container)
        return binding!!.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        getBinding().apply {
            nextText.setOnClickListener {
                verifyOtp()
            }
            cancelText.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
    }
    fun getBinding() : OtpVerificationBinding {
        return binding!!
    }
    fun verifyOtp(){
        with(getBinding()){
            // Input that is blank after trimming, such as "  ", shows a toast and sends nothing.
            if(otpEditText.text.toString().trim().isEmpty()){
                resources.getString(R.string.enter_valid_otp).apply {
                    showLongToast(this)
                }
            }
            else{
                val otp = otpEditText.text.toString().trim()
                // Token and msisdn fall back to empty strings when not stored; the request carries
                // topic, operation, msisdn, OTP and a fixed description, in that order.
                viewModel.verifyOtp(
                    appComponent.apiService(),
                    appComponent.sharedPreferences().getString("pref_key_auth_token", "")!!,
                    RemoteEngineOpRequest(
                        trackerInfo.TOPIC,
                        remoteEngineOperation,
                        appComponent.sharedPreferences().getString("pref_key_msisdn","")!!,
                        otp,
                        "VTS varification"
                    )

                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { getBinding().progressBar.visibility = View.VISIBLE }
                .doFinally { hideProgress() }
                .subscribe({ data -> handleResponse(data) },
                    { t: Throwable -> handleResponse(t) })
                    .apply {
                        compositeDisposable.add(this)
                    }


            }


        }

    }
    /**
     * Takes Any? because the error path passes a Throwable; only a RemoteEngineOpResponse or a
     * String shows a toast, and other values are just logged.
     */
    private fun handleResponse(response: Any?){
        logInfo("handleResponse() response: $response", "OtpVerificationBottomSheetDialog")
        try {
            if (response is RemoteEngineOpResponse){
                // Code 0 shows the server message, if present, and closes the sheet; any other
                // code, such as 1, shows the failure string and leaves the sheet open for another
                // try.
                if(response.code==0){
                    response.message?.let { showLongToast(it) }
                    dismiss()
                }else{
                    resources.getString(R.string.remote_engine_disarm_failed).apply {
                        showLongToast(this)
                    }
                }
            }
            else if(response is String){
                showLongToast(response)
            }


        } catch (ex: Exception) {

            // Any exception while handling, such as a failed resource lookup, ends in the generic
            // error toast.
            ex.printStackTrace()
            resources.getString(R.string.error_occured_please_try_later).apply {
                showLongToast(this)
            }

        }
    }
    private fun hideProgress(){
        // Runs from doFinally on the main thread after both success and error.
        getBinding().progressBar.visibility = View.GONE
    }


}
