/*
 * Drives a two-step sign-up screen. The first press of the register button checks the number, name
 * and email, then asks the injected view model to create the user and reveals an OTP field; later
 * presses send the entered code for verification. Both network calls run on the IO scheduler,
 * report back on the main thread and are held in the injected CompositeDisposable, which onDestroy
 * clears along with the EventBus registration made in onCreate. Every result, whether a response
 * model or an error text, goes through handleResponse, which branches on its type and numeric code
 * and sets the otpSent flag that picks the next press's step. An OtpEvent from the EventBus fills
 * the code field, and a verified code stores the returned token and profile before HomeActivity
 * opens.
 */
package com.landalin.axiata.iotapp.login.registration

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.landing_page.HomeActivity
import com.landalin.axiata.iotapp.logInfo
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.registration.RegistrationOTPRequest
import com.landalin.axiata.iotapp.model.registration.RegistrationOTPResponse
import com.landalin.axiata.iotapp.model.registration.UserCreationRequestModel
import com.landalin.axiata.iotapp.model.registration.UserCreationResponseModel
import com.landalin.axiata.iotapp.showAlertDialog
import com.landalin.axiata.iotapp.showLongToast
import com.landalin.axiata.iotapp.isBangladeshiNumber
import app.binding.RegistrationActivityBinding
import app.di.AppComponent
import injection.DaggerRegistrationComponent
import injection.RegistrationModule
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import session.UserSession
import event.OtpEvent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.klinker.android.link_builder.Link
import com.klinker.android.link_builder.LinkBuilder
import org.greenrobot.eventbus.Subscribe
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject

class RegistrationActivity : AppCompatActivity() {
    /**
     * msisdn, fullName and email are copied from the input fields just before each validation, so
     * they hold the values from the last button press, not live text; requestUserCreation and the
     * verification request read them with !!, which is why both click paths assign them first.
     */
    private var msisdn: String? = null
    private var fullName: String? = null
    private var email: String? = null
    private var otpCode: String? = null
    /**
     * Mirrors the checkbox through its listener; onNextClicked refuses both steps while this is
     * false, but the resend button does not look at it.
     */
    private var termsAccepted: Boolean = false
    /**
     * Chooses the branch in onNextClicked: false runs the creation step, true runs verification.
     * Only setOtpSent changes it, and only from handleResponse.
     */
    private var otpSent: Boolean = false
    companion object {
        @JvmField
        val DEFAULT_CODE = 0
    }
    private lateinit var binding: RegistrationActivityBinding
    /**
     * Main-looper handler; onPause removes everything queued on it and then drops the reference.
     */
    private var handler: Handler? = Handler(Looper.getMainLooper())
    @Inject
    lateinit var appComponent: AppComponent
    @Inject
    lateinit var viewModel: RegistrationActivityVM
    @Inject
    lateinit var compositeDisposable: CompositeDisposable



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Building the component and injecting must come before any use of viewModel,
        // compositeDisposable or appComponent, because they are lateinit and would throw if read
        // first.
        DaggerRegistrationComponent.builder()
                .registrationModule(RegistrationModule(this))
                .appComponent(IotApp.getInstance().getComponent())
                .build()
                .inject(this)
        // Pairs with the unregister in onDestroy; without this registration onOtpEvent is never
        // called.
        EventBus.getDefault().register(this)

        binding = RegistrationActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Makes the terms text a coloured, underlined link that opens the page in a browser; if no
        // activity can handle the intent, the exception is caught and a generic error toast is
        // shown instead of crashing.
        val link1 = Link(getString(com.landalin.axiata.iotapp.R.string.accept_terms_and_condition)).apply {
            textColor = resources.getColor(com.landalin.axiata.iotapp.R.color.colorPrimary, application.theme)
            underlined = true
            setOnClickListener {
                try {
                    val openURL = Intent(Intent.ACTION_VIEW)
                    openURL.data =
                            Uri.parse("https://www.telco.example/en/personal/intelligent-solution-terms-conditions")
                    startActivity(openURL)
                } catch (e: Exception) {
                    e.printStackTrace()
                    showLongToast(getString(com.landalin.axiata.iotapp.R.string.error_occured_please_try_later))
                }
            }
        }
        // Same behaviour as link1, attached to the privacy policy text.
        val link2 = Link(getString(com.landalin.axiata.iotapp.R.string.privacy_policy)).apply {
            textColor = resources.getColor(com.landalin.axiata.iotapp.R.color.colorPrimary, application.theme)
            underlined = true
            setOnClickListener {
                try {
                    val openURL = Intent(Intent.ACTION_VIEW)
                    openURL.data =
                            Uri.parse("https://www.telco.example/en/personal/intelligent-solution-terms-conditions")
                    startActivity(openURL)
                } catch (e: Exception) {
                    e.printStackTrace()
                    showLongToast(getString(com.landalin.axiata.iotapp.R.string.error_occured_please_try_later))
                }

            }
        }
        // attach the clickable links to their text views
        LinkBuilder.on(binding.tvTermsConditions).apply {
            setContext(binding.tvTermsConditions.context)
            addLink(link1)
            build()
        }
        LinkBuilder.on(binding.tvPrivacyPolicy).apply {
            setContext(binding.tvPrivacyPolicy.context)
            addLink(link2)
            build()
        }



        binding.cbTermsConditions
                .setOnCheckedChangeListener { _, isChecked ->
                    termsAccepted = isChecked
                }

        binding.btnRegister.setOnClickListener {
            onNextClicked()
        }

        // Repeats the creation step with freshly read fields, but skips the terms check and leaves
        // otpSent as it is; a code 0 reply then sets it to true again.
        binding.resendRegistrationOtp.setOnClickListener {
            msisdn = binding.etNumberField.text.toString()
            fullName = binding.etNameField.text.toString()
            email = binding.etEmailField.text.toString()
            if (validateInputs()) {
                binding.otpField.visibility = View.VISIBLE
                binding.btnRegister.text = getString(com.landalin.axiata.iotapp.R.string.verify_otp)
                requestUserCreation()
            }
        }
    }

    override fun onDestroy() {
        // Clearing disposes pending requests, so their callbacks cannot reach views after the
        // activity is gone.
        compositeDisposable.clear()
        EventBus.getDefault().unregister(this)
        logVerbose("onDestroy called", "RegistrationActivity")
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The action bar up arrow simply closes this screen.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        handler?.removeCallbacksAndMessages(null)
        handler = null
        super.onPause()
    }

    /***
     * in case of user credential creation request
     */
    private fun onNextClicked() {
        // Neither step proceeds until the terms checkbox is ticked; only a dialog is shown.
        if (!termsAccepted) {
            showAlertDialog(
                title = getString(com.landalin.axiata.iotapp.R.string.accept_terms_and_condition),
                message = getString(com.landalin.axiata.iotapp.R.string.read_and_accept_terms))
        } else {
            msisdn = binding.etNumberField.text.toString()
            fullName = binding.etNameField.text.toString()
            email = binding.etEmailField.text.toString()
            // Validation runs on every press, but its result gates only the creation step; in the
            // verification step the field error and toast may still appear while the code is sent
            // anyway.
            val isValid = validateInputs()
            if (!otpSent) {
                if (isValid) {
                    binding.otpField.visibility = View.VISIBLE
                    binding.btnRegister.text = getString(com.landalin.axiata.iotapp.R.string.verify_otp)
                    requestUserCreation()
                    binding.resendRegistrationOtp.visibility = View.VISIBLE
                }
            } else {
                // The code is read only now, so an OTP filled in by onOtpEvent is picked up here.
                otpCode = binding.etOTPField.text.toString()




                /***
                 * in case of verify registration request
                 */
                val request = RegistrationOTPRequest(msisdn!!, otpCode!!)
                // doOnSubscribe shows the spinner when the request starts, and doFinally hides it
                // after success, error or disposal; the reply arrives in handleResponse as a
                // RegistrationOTPResponse.
                compositeDisposable.add(viewModel
                        .userVerification(appComponent.apiService(), request)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { binding.progressBar.setVisibility(View.VISIBLE) }
                        .doFinally { binding.progressBar.setVisibility(View.GONE) }
                        .subscribe(
                                { data ->
                                    handleResponse(data)
                                },
                                { throwable ->
                                    when (throwable) {
                                        is UnknownHostException -> {
                                            // Errors are turned into text before reaching
                                            // handleResponse: no host gives the connection
                                            // message, a timeout gives the retry message, and
                                            // anything else gives the exception message or, if
                                            // that is null, the generic error.
                                            handleResponse(getString(com.landalin.axiata.iotapp.R.string.data_connection_error))
                                        }
                                        is SocketTimeoutException -> {
                                            handleResponse(getString(com.landalin.axiata.iotapp.R.string.text_request_time_out_try_again))
                                        }
                                        else -> {
                                            handleResponse(throwable.message ?: getString(com.landalin.axiata.iotapp.R.string.error_occured_please_try_later))
                                        }
                                    }
                                }))
                // The resend button becomes visible once a code has been sent, so a new OTP can be
                // requested.
                binding.resendRegistrationOtp.visibility = View.VISIBLE
            }
        }

    }

    /**
     * Dispatches on the runtime type of the result. A String is only toasted; the two response
     * models branch on code, and any exception thrown while handling them becomes a generic error
     * toast.
     */
    private fun handleResponse(response: Any) {
        logInfo("handleResponse() response: ${response.javaClass.simpleName}", "RegistrationActivity")
        try {
            when (response) {
                is UserCreationResponseModel -> {
                    // Code 0 sets otpSent to true, so the next press verifies; 202 only shows the
                    // already-exists toast and keeps otpSent unchanged; any other code sets it to
                    // false and shows the resend button.
                    when (response.code) {
                        0 -> {
                            setOtpSent(true)
                            showLongToast(getString(com.landalin.axiata.iotapp.R.string.otp_sent))
                        }
                        202 -> showLongToast(getString(com.landalin.axiata.iotapp.R.string.user_is_already_exists))
                        else -> {
                            setOtpSent(false)
                            showLongToast(getString(com.landalin.axiata.iotapp.R.string.error_occured_please_try_later))
                        }
                    }
                }

                is RegistrationOTPResponse -> {
                    // Code 0 completes registration; 1104 and 1105 mark the OTP field with the
                    // expired or mismatch error and show resend; 306 only shows resend; any other
                    // code does nothing.
                    when (response.code) {
                        0 -> {
                            showLongToast(getString(com.landalin.axiata.iotapp.R.string.registration_successfull))
                            // Starts the session before the credentials are written and the home
                            // screen opens.
                            UserSession(this).start()
                            //save credential
                            appComponent.sharedPreferences().edit {
                                putString("pref_key_msisdn", response.msisdn)
                                putBoolean("pref_key_login", true)
                                putString("pref_key_auth_token", response.token)
                                putString("pref_key_msisdn", response.msisdn)
                                putString("pref_user_name", response.userfullname)
                                putString("pref_user_email", email)
                            }
                            //open new activity
                            startActivity(Intent(this, HomeActivity::class.java))
                            // Finishing removes the registration screen, so pressing back from
                            // HomeActivity does not return here.
                            finish()
                        }
                        1104 -> {
                            showLongToast(getString(com.landalin.axiata.iotapp.R.string.otp_expired))
                            binding.otpField.error =  getString(com.landalin.axiata.iotapp.R.string.otp_expired)
                            binding.resendRegistrationOtp.visibility = View.VISIBLE
                        }
                        1105 -> {
                            showLongToast(getString(com.landalin.axiata.iotapp.R.string.otp_does_not_matched))
                            binding.otpField.error =  getString(com.landalin.axiata.iotapp.R.string.otp_does_not_matched)
                            binding.resendRegistrationOtp.visibility = View.VISIBLE
                        }
                        306 -> {binding.resendRegistrationOtp.visibility = View.VISIBLE}
                    }
                }
                is String -> showLongToast(response)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            showLongToast(getString(com.landalin.axiata.iotapp.R.string.error_occured_please_try_later))
        }
    }

    /**
     * Showing resend when the flag is cleared lets the user retry the creation step without
     * filling in the form again.
     */
    private fun setOtpSent(otpSent: Boolean) {
        this.otpSent = otpSent
        if (!otpSent){
            binding.resendRegistrationOtp.visibility = View.VISIBLE
        }
    }

    private fun validateInputs(): Boolean {
        // The phone is checked against the live field text, while name and email use the values
        // captured by the caller; for example, a valid number with an empty email sets no field
        // error but still shows the toast and returns false.
        var validPhone = binding.etNumberField.text.isBangladeshiNumber()
        if (!validPhone) {
            binding.etNumberField.error = "Should start with 880 & require 13 digits"
        }
        if (validPhone && !fullName.isNullOrEmpty() && !email.isNullOrEmpty()) {
            return true
        }
        Toast.makeText(this, "Please provide all the info.", Toast.LENGTH_SHORT).show()
        return false
    }

    /** Fills the OTP field from an SMS read by receiver.SMSRetriever. */
    @Subscribe
    fun onOtpEvent(event: OtpEvent) {
        // With the default EventBus thread mode, this runs on the posting thread, so the event has
        // to be posted on the main thread for this view update to be allowed.
        binding.etOTPField.setText(event.otp)
    }

    /***
     * request user creation
     */
    fun requestUserCreation() {
        // The !! assertions rely on both callers assigning the three fields just before this call.
        val model = UserCreationRequestModel(msisdn!!, fullName!!, email!!)
        // The SMS listener starts before the request goes out, so a reply message that arrives
        // quickly is not missed.
        SmsRetriever.getClient(this).startSmsRetriever()
        // Same scheduling, spinner handling and error mapping as the verification call; the result
        // reaches handleResponse's UserCreationResponseModel branch, which sets otpSent.
        compositeDisposable.add(viewModel
                .userCreation(appComponent.apiService(), model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { binding.progressBar.setVisibility(View.VISIBLE) }
                .doFinally { binding.progressBar.setVisibility(View.GONE) }
                .subscribe(
                        { data ->
                            handleResponse(data)
                        },
                        { throwable ->
                            when (throwable) {
                                is UnknownHostException -> {
                                    handleResponse(getString(com.landalin.axiata.iotapp.R.string.data_connection_error))
                                }
                                is SocketTimeoutException -> {
                                    handleResponse(getString(com.landalin.axiata.iotapp.R.string.text_request_time_out_try_again))
                                }
                                else -> {
                                    handleResponse(throwable.message ?: getString(com.landalin.axiata.iotapp.R.string.error_occured_please_try_later))
                                }
                            }
                        }))
    }
}
