/*
 * Runs a two-step phone sign-in: the user enters a mobile number and accepts the terms, a one-time
 * code is requested, then the same input field takes that code and sends it to be checked.
 * setOtpMode switches the single input between the number stage and the code stage, and
 * isMobileInputMode records the stage, so submitting, the register button and incoming OTP events
 * all branch on it. Both network calls run through the injected view model on an IO thread, come
 * back on the main thread, and end in dispatchResponse, which picks its action by the result's
 * type. A successful check stores a login flag and user details in shared preferences, and
 * onCreate checks that flag to send signed-in users straight to the home screen.
 */
package com.landalin.axiata.iotapp.login.login_with_otp

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.core.view.isVisible
import app.binding.LoginWithOtpBinding
import app.di.AppComponent
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.showAlertDialog
import com.landalin.axiata.iotapp.isBangladeshiNumber
import com.landalin.axiata.iotapp.logInfo
import com.landalin.axiata.iotapp.showLongToast
import com.landalin.axiata.iotapp.landing_page.HomeActivity
import com.landalin.axiata.iotapp.login.registration.RegistrationActivity
import com.google.android.gms.auth.api.phone.SmsRetriever
import event.OtpEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.landalin.axiata.iotapp.model.get_otp.CheckLoginOTPRequestModel
import com.landalin.axiata.iotapp.model.get_otp.CheckLoginOTPResponseModel
import com.landalin.axiata.iotapp.model.get_otp.GetOTPRequestModel
import com.landalin.axiata.iotapp.model.get_otp.GetOTPResponseModel
import injection.ActivityInjector
import injection.ActivityModule
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import com.klinker.android.link_builder.Link
import com.klinker.android.link_builder.LinkBuilder
import dialog.LoadingDialog
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject

class LoginWithOTPActivity : AppCompatActivity() {
    /**
     * Supplies the API service and shared preferences for every view-model call; it is set only by
     * the injection in onCreate, so nothing may read it before that.
     */
    @Inject
    lateinit var appComponent: AppComponent
    /**
     * Holds both request subscriptions so onDestroy can cancel any that are still running.
     */
    @Inject
    lateinit var compositeDisposable: CompositeDisposable
    @Inject
    lateinit var viewModel: LoginWithOTPActivityVM

    private lateinit var binding: LoginWithOtpBinding

    /**
     * Mirrors the checkbox. onSubmitClicked checks it before either stage, and it keeps its value
     * while the terms layout is hidden in the code stage.
     */
    private var termsAccepted = false

    /**
     * True while the input holds a phone number and false while it holds the code; only setOtpMode
     * changes it.
     */
    private var isMobileInputMode = true

    /**
     * Saved when a valid number is submitted, because the input field is then cleared and reused
     * for the code; both requestOtp and the code check send this saved value.
     */
    private var mobileNumber = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come first, because the login check below reads appComponent.
        ActivityInjector.builder()
            .activityModule(ActivityModule(this))
            .appComponent(IotApp.getInstance().getComponent())
            .build()
            .inject(this)

        // A user already signed in goes straight to the home screen.
        if (appComponent.sharedPreferences().getBoolean("pref_key_login", false)) {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
            // Returning here leaves binding uninitialised, so none of the setup below runs on this
            // path.
            return
        }
        // Lets onOtpEvent receive posted OtpEvents; onDestroy unregisters it.
        EventBus.getDefault().register(this)

        binding = LoginWithOtpBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Makes the terms text an underlined link that opens a web page; if no app handles the
        // view intent, startActivity throws and a generic error toast is shown instead.
        val termsLinkSpan = Link(getString(R.string.accept_terms_and_condition)).apply {
            textColor = resources.getColor(R.color.colorPrimary, application.theme)
            underlined = true
            setOnClickListener {
                try {
                    val publicUrlIntent = Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse("https://www.provider.example/en/personal/intelligent-solution-terms-conditions")
                    }
                    startActivity(publicUrlIntent)

                } catch (exception: Exception) {
                    exception.printStackTrace()
                    showLongToast(getString(R.string.error_occured_please_try_later))
                }
            }
        }

        val privacyPolicyLinkSpan = Link(getString(R.string.privacy_policy)).apply {
            textColor = resources.getColor(R.color.colorPrimary, application.theme)
            underlined = true
            setOnClickListener {
                try {
                    val publicUrlIntent = Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse("https://www.provider.example/en/personal/intelligent-solution-terms-conditions")
                    }
                    startActivity(publicUrlIntent)

                } catch (exception: Exception) {
                    exception.printStackTrace()
                    showLongToast(getString(R.string.error_occured_please_try_later))
                }
            }
        }

        // The Link spans take effect only once build() runs after addLink.
        LinkBuilder.on(binding.tvTermsConditions).apply {
            setContext(binding.tvTermsConditions.context)
            addLink(termsLinkSpan)
            build()
        }

        LinkBuilder.on(binding.tvPrivacyPolicy).apply {
            setContext(binding.tvPrivacyPolicy.context)
            addLink(privacyPolicyLinkSpan)
            build()
        }


        binding.termsCheckBox.setOnCheckedChangeListener { _, isChecked ->
            termsAccepted = isChecked
        }

        // On the number stage, or after an expired code has shown the resend button, this opens
        // registration and closes the screen; otherwise it goes from the code stage back to number
        // entry.
        binding.goToRegisterButton.setOnClickListener {
            if (isMobileInputMode || binding.resendOtpButton.isVisible) {
                startActivity(Intent(this, RegistrationActivity::class.java))
                finish()
            } else setOtpMode(false)
        }

        binding.loginButton.setOnClickListener { onSubmitClicked() }

        // Resending uses the saved mobileNumber, not the field, which now holds the code.
        binding.resendOtpButton.setOnClickListener {
            requestOtp()
        }
        // Starts on the number stage and sets its hint, button label and terms visibility.
        setOtpMode(false)
    }

    /**
     * Disposing first stops pending results from reaching the views after destruction, then the
     * event bus subscription is dropped before the superclass call.
     */
    override fun onDestroy() = compositeDisposable.run {
        dispose()
        EventBus.getDefault().unregister(this@LoginWithOTPActivity)
        super.onDestroy()
    }

    /**
     * The one button does two jobs: on the number stage it validates the number and requests a
     * code; on the code stage it sends the saved number with the typed code for checking.
     */
    private fun onSubmitClicked() {
        if (!termsAccepted) {
            showAlertDialog(getString(R.string.accept_terms_and_condition), getString(R.string.read_and_accept_terms))
        } else {
            if (isMobileInputMode) {

                val isValid = binding.numberInput.text.isBangladeshiNumber()

                // A valid number clears the error by setting an empty string.
                if (!isValid) binding.numberInputLayout.error = "Should start with 880 & require 13 digits"
                else binding.numberInputLayout.error = ""

                if (isValid) {
                    // Must be stored before requestOtp, which builds its request from this field.
                    mobileNumber = binding.numberInput.text.toString()

                    requestOtp()

                }



            } else {
                // Only emptiness is checked here; whether the code matches is decided by the
                // server reply (1104, 1105) in dispatchResponse.
                if (binding.numberInput.text.toString().isNotEmpty()) {
                    binding.numberInputLayout.error = ""
                    val checkLoginOTPRequestModel =
                        CheckLoginOTPRequestModel(
                            msisdn = mobileNumber,
                            password = binding.numberInput.text.toString()
                        )

                    // The progress indicator shows on subscribe and hides after success or error.
                    // Errors become message strings for dispatchResponse: UnknownHostException
                    // maps to the connection message, SocketTimeoutException to the timeout
                    // message, and anything else to its own message or the generic one.
                    compositeDisposable.add(
                        viewModel.checkloginOTP(
                            appComponent.apiService(),
                            appComponent.sharedPreferences(),
                            checkLoginOTPRequestModel
                        )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe {
                                binding.progressIndicator.visibility = View.VISIBLE
                            }
                            .doAfterTerminate {
                                binding.progressIndicator.visibility = View.GONE
                            }
                            .subscribe(
                                ::dispatchResponse,
                                { exception ->

                                    when (exception) {
                                        is UnknownHostException -> dispatchResponse(getString(R.string.data_connection_error))

                                        is SocketTimeoutException -> dispatchResponse(getString(R.string.text_request_time_out_try_again))

                                        else -> dispatchResponse(exception.message ?: getString(R.string.error_occured_please_try_later))
                                    }

                                }
                            )
                    )


                } else binding.numberInputLayout.error = getString(R.string.invalid_otp)
            }
        }
    }

    /**
     * First resets what both stages share (error, hidden resend button, empty text), then sets the
     * hint, stage flag, button label and terms visibility. Clearing the text is what lets one
     * field move from number to code.
     */
    private fun setOtpMode(isOtpMode: Boolean) {
        binding.numberInputLayout.error = ""
        binding.resendOtpButton.visibility = View.GONE
        binding.numberInput.setText("")
        if (isOtpMode) {
            binding.numberInputLayout.hint = getString(R.string.enter_otp_hint)
            isMobileInputMode = false
            binding.loginButton.text = getString(R.string.login)
            binding.termsLayout.visibility = View.GONE
        } else {
            binding.numberInputLayout.hint = getString(R.string.mobile_number_with_cc_hint)
            isMobileInputMode = true
            binding.loginButton.text = getString(R.string.get_otp)
            binding.termsLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Serves both the first request and resend. The SMS Retriever starts before the request is
     * sent; its success callback does nothing, and a code that arrives is filled in through
     * onOtpEvent. A code-0 reply calls setOtpMode(true), so a resend also clears any code typed so
     * far.
     */
    fun requestOtp() {
        val getOTPRequestModel = GetOTPRequestModel(mobileNumber)
        SmsRetriever.getClient(this).startSmsRetriever().addOnSuccessListener { StartSmsRetriever1(it) }

        compositeDisposable.add(
            viewModel.getOTP(
                appComponent.apiService(),
                appComponent.sharedPreferences(),
                getOTPRequestModel
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    binding.progressIndicator.visibility = View.VISIBLE
                }
                .doAfterTerminate {
                    binding.progressIndicator.visibility = View.GONE
                }
                .subscribe(
                    ::dispatchResponse,
                    {
                        // Maps errors to messages in the same way as the code check.
                        when (it) {
                            is UnknownHostException -> dispatchResponse(getString(R.string.data_connection_error))

                            is SocketTimeoutException -> dispatchResponse(getString(R.string.text_request_time_out_try_again))

                            else -> dispatchResponse(it.message ?: getString(R.string.error_occured_please_try_later))
                        }
                    }
                )
        )
    }

    /**
     * Receives both response models and error Strings; a value of any other type is only logged.
     * Any exception thrown while handling a result is caught and shown as the generic error toast.
     */
    private fun dispatchResponse(data: Any) {

        logInfo(
            "handleResponse() response: $data",
            "LoginWithOTPActivity"
        )

        try {
            when (data) {
                is GetOTPResponseModel -> {
                    // For any code other than 0 the screen stays on the number stage and shows a
                    // generic error.
                    when (data.code) {
                        // code 0 means success - OTP has sent
                        0 -> {
                            // On a resend this also hides the resend button again and clears the
                            // expired-code error.
                            run {

                                // switch the screen to OTP input
                                setOtpMode(true)

                                showLongToast(getString(R.string.otp_sent))
                            }
                        }
                        else -> {
                            showLongToast(getString(R.string.error_occured_please_try_later))
                        }
                    }
                }
                is CheckLoginOTPResponseModel -> {
                    when (data.code) {
                        // success
                        0 -> {

                            showLongToast(getString(R.string.login_successful))

                            val loadingDialog = LoadingDialog(context = this)
                            loadingDialog.show()

                            // Written before leaving the screen so that the next onCreate finds
                            // pref_key_login and skips straight to the home screen.
                            appComponent.sharedPreferences().edit {

                                putBoolean("pref_key_login", true)

                                putString("pref_key_auth_token", data.token)
                                putString("pref_key_msisdn", data.msisdn)

                                putString("pref_user_name", data.userfullname)
                                putString("pref_user_email", data.email)
                            }

                            startActivity(Intent(this, HomeActivity::class.java))

                            loadingDialog.dismiss()
                            // Finishing removes the login screen from the back stack.
                            finish()

                        }

                        // OTP has expired
                        1104 -> {
                            showLongToast(getString(R.string.otp_expired))

                            binding.numberInputLayout.error = getString(R.string.otp_expired)

                            binding.resendOtpButton.visibility = View.VISIBLE
                        }

                        // OTP doesn't matched
                        1105 -> {
                            // Stays on the code stage, so the user can retype the code without
                            // requesting a new one.
                            showLongToast(getString(R.string.otp_does_not_matched))

                            binding.numberInputLayout.error = getString(R.string.otp_does_not_matched)
                        }

                        else -> {
                            showLongToast(getString(R.string.error_occured_please_try_later))
                        }

                    }
                }
                is String -> {
                    // These are the error messages built by the subscribe error handlers.
                    showLongToast(data)
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            showLongToast(getString(R.string.error_occured_please_try_later))
        }

    }

    /** Fills the OTP field from an SMS read by receiver.SMSRetriever while OTP entry is shown. */
    @Subscribe
    fun onOtpEvent(event: OtpEvent) {
        // Ignored on the number stage so that an arriving code never overwrites a phone number.
        if (!isMobileInputMode) binding.numberInput.setText(event.otp)
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
