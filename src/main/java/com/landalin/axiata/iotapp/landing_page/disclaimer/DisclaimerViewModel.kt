/*
 * Fetches disclaimers with the stored auth token and reduces the HTTP response to one value: the
 * parsed GetDisclaimers on success, or an error String otherwise.
 */
package com.landalin.axiata.iotapp.landing_page.disclaimer

import android.app.Application
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import remote.api.ApiService
import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.GetDisclaimers
import io.reactivex.Single
import retrofit2.Response

class DisclaimerViewModel(application: Application): AndroidViewModel(application) {

    private val tag = DisclaimerViewModel::class.java.simpleName

    fun getDisclaimers(apiService: ApiService, prefs: SharedPreferences): Single<Any> {

        val userToken = prefs.getString("pref_key_auth_token", "") ?: ""
        Log.w(tag, "userToken present: ${userToken.isNotEmpty()}")
        return apiService.getDisclaimer(userToken)
            .map { response: Response<GetDisclaimers> ->
                try {
                    if (response.isSuccessful) {
                        // A null body makes this cast throw, and the catch below turns that into
                        // the fixed message.
                        val data = response.body() as GetDisclaimers
                        return@map data
                    } else {

                        val e = Gson()
                        // If the error body is absent or empty, Gson yields null, and assigning it
                        // to the non-null type throws into the catch.
                        val errorBody: ErrorModel =
                            e.fromJson(response.errorBody()?.string(), ErrorModel::class.java)
                        logVerbose("onError: $errorBody", tag)
                        return@map errorBody.error
                    }
                } catch (e: Exception) {
                    // Failures inside map still emit a normal value, so only errors raised before
                    // map reach the subscriber's error path.
                    return@map "Error Occurred!! Please try later."
                }
            }
    }
}
