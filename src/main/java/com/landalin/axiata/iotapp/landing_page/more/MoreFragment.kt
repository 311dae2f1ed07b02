/*
 * Shows the signed-in user's number and name, hands each button's clicks to a listener object
 * built with this fragment, and runs the account actions those listeners call back into: sign-out,
 * account deletion and editing name and email. Each network call is an Rx chain from the view
 * model, run on the io scheduler, observed on the main thread and bracketed by the progress bar.
 * All of these chains go into one shared CompositeDisposable, which is cleared when the view is
 * destroyed. Sign-out and deletion both delete the push token first, and only a DeleteTokenModel
 * reply wipes local state and restarts at the OTP login screen.
 */
package com.landalin.axiata.iotapp.landing_page.more

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.edit
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.logError
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.showFragmentSnackbar
import com.landalin.axiata.iotapp.showLongToast

import com.landalin.axiata.iotapp.ble.MultiActionClickListener
import com.landalin.axiata.iotapp.ble.bleLocalDataBase.BLEDatabase
import com.landalin.axiata.iotapp.ble.fragments.DialogClickListener
import com.landalin.axiata.iotapp.gasSniffer.ClickDispatcher
import com.landalin.axiata.iotapp.gasSniffer.SnifferClickListener
import com.landalin.axiata.iotapp.landing_page.home.DialogNavClickListener
import com.landalin.axiata.iotapp.landing_page.home.MenuClickListener
import com.landalin.axiata.iotapp.login.login_with_otp.LoginWithOTPActivity
import com.landalin.axiata.iotapp.model.ChangePersonalInfoRequest
import com.landalin.axiata.iotapp.model.ChangePersonalInfoResponse
import com.landalin.axiata.iotapp.model.DeleteAppUserModel
import com.landalin.axiata.iotapp.model.DeleteTokenModel

import com.google.android.material.search.d_2
import com.google.android.material.search.e_2

import app.binding.MoreFragmentBinding
import app.di.AppComponent
import injection.DaggerViewEventBus
import viewmodel.more.MoreViewModelProvider

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.inject.Inject

/**
 * The injected members are set only in onViewCreated, so any public method here that is called
 * before that throws because its lateinit properties are still unset.
 */
class MoreFragment : Fragment() {

    /**
     * Set in onCreateView and never reset to null, and every use below unwraps it with !!.
     */
    private var binding: MoreFragmentBinding? = null

    @Inject
    lateinit var viewModel: MoreViewModel
    @Inject
    lateinit var appComponent: AppComponent
    /**
     * Holds every request subscription made here so that onDestroyView can dispose them together;
     * clear, unlike dispose, leaves the container usable if the view is created again.
     */
    @Inject
    lateinit var mCompositeDisposable: CompositeDisposable

    /**
     * Values from the edit dialog, held until the server confirms so that refreshUserInfo can
     * persist them; both start empty.
     */
    private var userName = ""
    private var userEmail = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return MoreFragmentBinding.inflate(inflater, container).let {
            binding = it
            it.root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes the pending requests, so their success and error handlers no longer run for
        // this view.
        mCompositeDisposable.clear()
        logVerbose("onDestroyView() called", "MoreFragment")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection happens here, so the view model and component are available only from this
        // point on.
        DaggerViewEventBus
            .builder()
            .viewModelProvider(MoreViewModelProvider(this))
            .appComponent(IotApp.getInstance().getComponent())
            .build()
            .inject(this)

        // Both labels are read from preferences through the view model; refreshUserInfo repeats
        // these two lines after a successful edit.
        binding!!.msisdnText.text = viewModel.getMsisdn(appComponent.sharedPreferences())
        binding!!.userNameText.text = viewModel.getUserName(appComponent.sharedPreferences())

        // Each listener receives this fragment and an integer; which fragment method a click
        // reaches is decided inside those classes.
        binding!!.userProfileButton.setOnClickListener(MultiActionClickListener(this, 2))
        binding!!.appInfoButton.setOnClickListener(DialogClickListener(this, 1))
        binding!!.signOutButton.setOnClickListener(d_2(this, 3))
        binding!!.deleteAccountButton.setOnClickListener(e_2(this, 3))
        binding!!.callCenterButton.setOnClickListener(SnifferClickListener(this, 3))
        binding!!.notificationSettingsButton.setOnClickListener(ClickDispatcher(this, 2))
        binding!!.feedbackButton.setOnClickListener(MenuClickListener(this, 1))
        binding!!.serviceRequestButton.setOnClickListener(DialogNavClickListener(this, 1))
    }

    private fun clearBleDatabase() {
        // Called before the network request in both deleteAppAccount and logoutUser, so the local
        // BLE data is gone even if the server call later fails.
        BLEDatabase.getDatabase(requireActivity().application).clearAllTables()
    }

    private fun clearAllTablesAndLogout() {
        viewModel.clearAllTablesFromDb(mCompositeDisposable, appComponent)

        // Resets the login flags and blanks the token, number, name and cached Wi-Fi credentials,
        // so the next start sees a logged-out user; edit applies the change without blocking.
        appComponent.sharedPreferences().edit {
            putBoolean("pref_key_login", false)
            putBoolean("pref_key_is_fcm_token_sent_to_server", false)
            putString("pref_key_auth_token", "")
            putString("pref_key_msisdn", "")
            putString("pref_user_name", "")
            putString("pref_cached_wifi_ssid", "")
            putString("pref_cached_wifi_password", "")
        }

        // Finishing the host activity keeps Back from returning to this screen after logout.
        startActivity(Intent(context, LoginWithOTPActivity::class.java))
        activity?.finish()
    }

    /**
     * Starts two requests side by side: the token deletion from clearFcmToken and the account
     * deletion below. They share one progress bar, so whichever ends first hides it. A successful
     * token deletion logs the user out whatever the account reply turns out to be.
     */
    fun deleteAppAccount() {
        clearBleDatabase()
        clearFcmToken()
        mCompositeDisposable.add(viewModel.deleteAppAccount(
            appComponent.apiService(),
            appComponent.sharedPreferences().getString("pref_key_auth_token", "")!!
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgressBar(true) }
            .doFinally { showProgressBar(false) }
            .subscribe(
                { handleDeleteResponse(it) },
                { handleDeleteResponse(getString(R.string.error_occured_please_try_later)) }
            ))
    }

    /**
     * Has no logout request of its own. Logout happens in handleDeleteResponse when the
     * DeleteTokenModel arrives, and on error only a snackbar appears while the user stays signed
     * in.
     */
    fun logoutUser() {
        clearBleDatabase()
        clearFcmToken()
    }

    // A successful token deletion is answered with a DeleteTokenModel, which logs the user out
    fun clearFcmToken() {
        mCompositeDisposable.add(viewModel.deleteFcmToken(
            appComponent.backEndApiService(),
            appComponent.sharedPreferences()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgressBar(true) }
            .doFinally { showProgressBar(false) }
            .subscribe(
                { handleDeleteResponse(it) },
                { handleDeleteResponse(getString(R.string.error_occured_please_try_later)) }
            ))
    }

    /**
     * Dispatches on the reply's runtime type. For example, a DeleteAppUserModel with a nonzero
     * code and status "Pending" toasts "Pending", and one with a null or empty status toasts the
     * generic error. A failed request arrives here as the generic error String and is shown as a
     * snackbar.
     */
    private fun handleDeleteResponse(response: Any?) {
        logError("handleResponse() response: $response", "MoreFragment")
        try {
            if (response is DeleteTokenModel) clearAllTablesAndLogout()
            else if (response is DeleteAppUserModel) {
                if (response.code == 0) {
                    showLongToast("Account Deletion Requested")
                } else {
                    if (response.status == null || response.status!!.isEmpty()) showLongToast(
                        getString(
                            R.string.error_occured_please_try_later
                        )
                    )
                    else showLongToast(response.status!!)
                }
            } else if (response is String) showFragmentSnackbar(
                response
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showSpeedLimitDialog() {
        val dialog = PersonalInfoDialog(
            viewModel.getUserName(appComponent.sharedPreferences()).toString() + "",
            viewModel.getUserEmail(appComponent.sharedPreferences()).toString() + ""
        )
        // Back and outside taps cannot dismiss the dialog; its result returns through
        // NameEmailCallback, which holds this fragment.
        dialog.isCancelable = false
        dialog.personalInfoChangeListener = NameEmailCallback(this)
        dialog.show(childFragmentManager, "speedLimit")
    }

    /**
     * The fields are stored before sending because the success path writes these values, not
     * anything from the reply, to preferences.
     */
    internal fun changePersonalInfo(name: String, email: String) {
        userName = name
        userEmail = email
        mCompositeDisposable.add(
            viewModel.changePersonalInfo(
                appComponent.apiService(),
                appComponent.sharedPreferences().getString("pref_key_auth_token", "")!!,
                ChangePersonalInfoRequest(userName, userEmail)
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgressBar(true) }
                .doFinally { showProgressBar(false) }
                .subscribe(
                    { response -> handleChangeInfoResponse(response) },
                    { t ->
                        handleChangeInfoResponse(
                            if (t is UnknownHostException) getString(R.string.data_connection_error)
                            else if (t is SocketTimeoutException) getString(R.string.text_request_time_out_try_again)
                            else getString(R.string.error_occured_please_try_later)
                        )
                    }
                )
        )
    }

    private fun refreshUserInfo() {
        // Persists the values sent in changePersonalInfo, then refreshes the labels by reading
        // back through the view model, so the labels show whatever the view model derives from
        // preferences.
        appComponent.sharedPreferences().edit {
            putString("pref_user_name", userName)
            putString("pref_user_email", userEmail)
        }

        binding!!.msisdnText.text = viewModel.getMsisdn(appComponent.sharedPreferences())
        binding!!.userNameText.text = viewModel.getUserName(appComponent.sharedPreferences())
    }

    /**
     * Only code 0 counts as success and triggers refreshUserInfo. Either outcome toasts the server
     * message if it is non-empty, or else a fixed text. A String from the error path is toasted as
     * is, and any exception while handling also ends in the generic error toast.
     */
    private fun handleChangeInfoResponse(response: Any?) {
        logError("handleResponse() response: $response", "TrackerProfileFragment")
        try {
            if (response is ChangePersonalInfoResponse) {
                if (response.code == 0) {
                    if (response.message == null || response.message.isEmpty()) {
                        showLongToast("Information changed successfully")
                    } else showLongToast(response.message)
                    refreshUserInfo()
                } else if (response.message == null || response.message.isEmpty()) {
                    showLongToast(getString(R.string.error_occured_please_try_later))
                } else showLongToast(response.message)
            } else if (response is String) showLongToast(response)
        } catch (e: Exception) {
            e.printStackTrace()
            showLongToast(getString(R.string.error_occured_please_try_later))
        }
    }

    private fun showProgressBar(show: Boolean) {
        // Called from doOnSubscribe and doFinally of every request, so overlapping requests share
        // this single visibility flag.
        binding!!.progressBar.isVisible = show

    }

    companion object {

    }
}
