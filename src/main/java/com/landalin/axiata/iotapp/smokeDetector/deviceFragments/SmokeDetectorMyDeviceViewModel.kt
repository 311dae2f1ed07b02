/*
 * Sends a smoke detector's new name with the stored auth token and maps the reply, and also
 * exposes the details-reply mapping as a Function for flatMap. Both mappings yield Any, so callers
 * must check whether they got a response object or text.
 */
package com.landalin.axiata.iotapp.smokeDetector.deviceFragments

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import remote.api.ApiService
import com.google.gson.Gson
import com.landalin.axiata.iotapp.logInfo
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.smokeDetector.model.SmokeNameChangeRequest
import com.landalin.axiata.iotapp.smokeDetector.model.SmokeNameChangeResponse
import retrofit2.Response
import com.landalin.axiata.iotapp.smokeDetector.model.SmokeDetailsResponse
import io.reactivex.Single
import io.reactivex.functions.Function

class SmokeDetectorMyDeviceViewModel : ViewModel() {
 /**
  * Class simple name, used as the log tag here and in SmokeDetailsResponseMapper.
  */
 internal val tag = SmokeDetectorMyDeviceViewModel::class.java.simpleName

    fun changeSmokeDetectorName(
        apiService: ApiService,
        prefs: SharedPreferences,
        name:String,
        topic:String

    )= apiService.updateSmokeDetector(
        authToken =
        (prefs.getString("pref_key_auth_token", "") ?: "").also {
            // Only a masked placeholder is logged, never the token itself.
            logInfo("userToken: ***", tag)
        }, smokeNameChangeRequest =
        SmokeNameChangeRequest(topic = topic, deviceName = name)

    ).map { response: Response<SmokeNameChangeResponse> ->
        // Success yields the whole response; failure yields the error text of the server's error body.
        try {
            if (response.isSuccessful) {
                // A null body fails this cast and falls to the catch.
                response.body() as SmokeNameChangeResponse
            } else {
                // A missing error body makes Gson return null, which fails the non-null ErrorModel
                // type and is caught below.
                val errorModelRes: ErrorModel = Gson().fromJson(
                    response.errorBody()?.string(),
                    ErrorModel::class.java
                )
                logVerbose("errorModelRes: $errorModelRes", tag)
                errorModelRes.error
            }
        } catch (e: Exception) {
            // Catching here keeps the mapped stream emitting a value instead of an error.
            e.printStackTrace()
            // Any failure in mapping yields a readable message.
            "Error Occurred!! Please try later."
        }
    }

    /**
     * For flatMap on the details request: the reply as SmokeDetailsResponseMapper reads it.
     */
    fun getSmokeDetectorDetails(): Function<Response<SmokeDetailsResponse>, Single<Any>> =
        Function { response -> Single.just(SmokeDetailsResponseMapper(this).invoke(response)) }
}
