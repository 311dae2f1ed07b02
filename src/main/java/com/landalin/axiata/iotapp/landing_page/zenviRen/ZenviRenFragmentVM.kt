/*
 * Fetches the user's tracker devices using the stored auth token and maps the Retrofit response to
 * one value. On success it is the TrackerDevicesModel body; on failure it is the error text parsed
 * from the JSON error body. If parsing or the cast throws, the stack trace is printed and a fixed
 * message is returned, so subscribers must check the value's type.
 */
package com.landalin.axiata.iotapp.landing_page.zenviRen

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import remote.api.ApiService
import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.tracker_devices.TrackerDevicesModel
import retrofit2.Response
import io.reactivex.Single

class ZenviRenFragmentVM(application: Application) : AndroidViewModel(application) {
    /**
     * Tag for the verbose log written when the server returns an error body.
     */
    private val TAG = ZenviRenFragmentVM::class.java.simpleName

    fun getChildTackerList(
        apiService: ApiService,
        prefs: SharedPreferences
    ): Single<Any> {
        // With no stored token, an empty string is sent and the request still goes out.
        val userToken = prefs.getString("pref_key_auth_token", "") ?: ""

        return apiService.getTrackerDevices(userToken).map { payload: Response<TrackerDevicesModel> ->
            return@map try {
                // A null body on a 2xx status fails the cast below and ends in the catch's fixed
                // message.
                if (payload.isSuccessful) {
                    payload.body() as TrackerDevicesModel
                } else {
                    val gson = Gson()
                    val errorModel: ErrorModel =
                        gson.fromJson(payload.errorBody()?.string(), ErrorModel::class.java)

                    logVerbose("onError: $errorModel", TAG)

                    errorModel.error
                }
            } catch (e: Exception) {
                e.printStackTrace()
                "Error Occurred!! Please try later."
            }
        }
    }
}
