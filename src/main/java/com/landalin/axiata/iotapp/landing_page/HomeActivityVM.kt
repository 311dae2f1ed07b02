/*
 * Backs the home screen with three network calls and a one-time push-token upload.
 * checkAndSendFcmToken reads the token, msisdn and device id from preferences and posts them. It
 * records the outcome in a preference flag that stops later attempts after a success, and its
 * subscription lives in a CompositeDisposable that onCleared disposes. The other three methods
 * return unsubscribed Singles that map each response to Any, either the response model or an error
 * value. The caller therefore subscribes, disposes and checks the result's type.
 */
package com.landalin.axiata.iotapp.landing_page

import io.reactivex.schedulers.Schedulers

import android.app.Application
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import remote.api.ApiService
import remote.api.BackEndApiService
import com.google.gson.Gson
import com.landalin.axiata.iotapp.logDebug
import com.landalin.axiata.iotapp.logError
import com.landalin.axiata.iotapp.logInfo
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.notification_model.NotificationUnreadResponseModel
import com.landalin.axiata.iotapp.model.online_offline_update.DeviceUpdateRequestModel
import com.landalin.axiata.iotapp.model.update_fcm_token.UpdateFcmTokenRequestModel
import io.reactivex.disposables.CompositeDisposable
import retrofit2.Response
import io.reactivex.Single

class HomeActivityVM(application: Application) : AndroidViewModel(application) {
    /**
     * Internal so the mapper classes in this package can log under the same tag.
     */
    internal val tag = HomeActivityVM::class.java.simpleName
    private val compositeDisposable = CompositeDisposable()


    /**
     * Does nothing once the sent flag is true. If any of the three values is empty, it records
     * false without calling the server, so a later call tries again.
     */
    fun checkAndSendFcmToken(apiService: BackEndApiService, prefs: SharedPreferences) {
        val fcmTokenSent = prefs.getBoolean("pref_key_is_fcm_token_sent_to_server", false)
        logInfo("fcmTokenSent? $fcmTokenSent", tag)

        if (fcmTokenSent) return

        val fcmToken = prefs.getString("pref_key_fcm_token", "") ?: ""
        val msisdn = prefs.getString("pref_key_msisdn", "") ?: ""
        val deviceId = prefs.getString("pref_key_device_id", "") ?: ""

        logDebug("fcmToken: $fcmToken msisdn: $msisdn deviceId: $deviceId", tag)

        val updateFcmTokenRequestModel = UpdateFcmTokenRequestModel(
            deviceId,
            fcmToken,
            msisdn
        )
        if (fcmToken.isEmpty() || msisdn.isEmpty() || deviceId.isEmpty()) {
            updateFcmSendingResponse(prefs, false)
            return
        }

        // The request runs on the IO scheduler and its result is handled on the computation
        // scheduler. Every outcome rewrites the flag: success, HTTP error, thrown exception or
        // stream error.
        val fcmSendingDisposable = apiService.updateFcmToken("application/json", updateFcmTokenRequestModel)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe({ response ->
                    try {
                        if (response.isSuccessful) {
                            logError("fcmResponse: ${response.body()}", tag)
                            updateFcmSendingResponse(prefs, true)
                        } else {
                            logVerbose("fcmResponse error: something went wrong", tag)
                            updateFcmSendingResponse(prefs, isSent = false)
                        }

                    } catch (ex: Exception) {
                        updateFcmSendingResponse(prefs, isSent = false)
                        ex.printStackTrace()
                    }
                }, { throwable ->
                    updateFcmSendingResponse(prefs, isSent = false)
                    throwable.printStackTrace()
                })

        // Disposing in onCleared drops a pending request; neither callback then runs, and the flag
        // stays false.
        compositeDisposable.add(fcmSendingDisposable)
    }

    private fun updateFcmSendingResponse(sharedPreferences: SharedPreferences, isSent: Boolean) {
        logError("updateFcmSendingResponse() isSent? $isSent", tag)
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        sharedPreferences.edit().apply {
            putBoolean("pref_key_is_fcm_token_sent_to_server", isSent)
            apply()
        }
    }

    /**
     * Sends the stored auth token, or an empty string when none is stored. It maps the response
     * like the mapper classes: the body on success, the parsed error field otherwise, and the
     * fixed error string on any exception.
     */
    fun getUnreadNotificationCount(apiService: ApiService, prefs: SharedPreferences): Single<Any> {
        val userToken = prefs.getString("pref_key_auth_token", "") ?: ""
        // The token itself is a credential and is kept out of the log
        Log.w(tag, "userToken: ***")
        return apiService.getUnreadNotificationCount(userToken)
            .map { response: Response<NotificationUnreadResponseModel> ->
                try {
                    if (response.isSuccessful) {
                        response.body() as NotificationUnreadResponseModel
                    } else {
                        val gson = Gson()
                        val errorModel: ErrorModel = gson.fromJson(response.errorBody()?.string(), ErrorModel::class.java)
                        logVerbose("onError: $errorModel", tag)
                        errorModel.error
                    }
                } catch (e: Exception) {
                    "Error Occurred!! Please try later."
                }
            }
    }

    /**
     * AppVersionResponseMapper is an object, so it is called directly as a function on each
     * response.
     */
    fun getLatestAppVersion(apiService: BackEndApiService): Single<Any> =
        apiService.getLatestAppVersion().map { AppVersionResponseMapper(it) }

    /**
     * Builds a fresh DeviceStatusResponseMapper for each response and passes this view model for
     * its log tag; a missing auth token is sent as an empty string.
     */
    fun updateDevicesStatus(apiService: ApiService, prefs: SharedPreferences, model: DeviceUpdateRequestModel): Single<Any> =
        apiService.updateDevicesStatus(prefs.getString("pref_key_auth_token", "") ?: "", model)
            .map { DeviceStatusResponseMapper(this)(it) }

    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }
}
