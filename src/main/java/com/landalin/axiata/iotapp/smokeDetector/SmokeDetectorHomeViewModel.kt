/*
 * Wraps three backend calls for the smoke detector screens: adding a detector, listing the user's
 * devices and fetching one detector's details. Each method reads the auth token from shared
 * preferences, makes the ApiService call and maps the Retrofit response through a SnifferApiMapper
 * built from a lambda. The lambda turns every outcome into one Any value: the parsed body on
 * success, the ErrorModel's error field on an error status, or a fixed message string if anything
 * throws. Callers therefore have to check the emitted value's type to tell success from failure.
 */
package com.landalin.axiata.iotapp.smokeDetector

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import remote.api.ApiService
import com.google.gson.Gson
import com.landalin.axiata.iotapp.gasSniffer.SnifferApiMapper
import com.landalin.axiata.iotapp.logError
import com.landalin.axiata.iotapp.logInfo
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.user_devices.UserDevicesModel
import com.landalin.axiata.iotapp.smokeDetector.model.AddSmokeRequest
import com.landalin.axiata.iotapp.smokeDetector.model.AddSmokeResponse
import com.landalin.axiata.iotapp.smokeDetector.model.SmokeDetailsRequest
import com.landalin.axiata.iotapp.smokeDetector.model.SmokeDetailsResponse
import io.reactivex.internal.operators.single.SingleMap
import retrofit2.Response
import io.reactivex.Single

class SmokeDetectorHomeViewModel(application: Application) : AndroidViewModel(application) {

    private val tag = SmokeDetectorHomeViewModel::class.java.simpleName

    /**
     * Registers a detector under topic and name. Every request carries the fixed label "SMOKE
     * DETECTOR" as its third field.
     */
    fun addSmokeDetector(
        apiService: ApiService,
        prefs: SharedPreferences,
        topic: String,
        name: String
    ): Single<Any> {

        // A missing token becomes an empty string and the request is still sent. Only whether a
        // token exists is logged, never its value.
        val userToken = prefs.getString("pref_key_auth_token", "") ?: ""
        logInfo("userToken present: ${userToken.isNotEmpty()}", tag)
        return apiService
            .addSmokeDetector(userToken, AddSmokeRequest(topic, name, "SMOKE DETECTOR"))
            .map(
                SnifferApiMapper({ response: Response<AddSmokeResponse> ->
                    val apiResponse: Any? = try {
                        // On success the result is the AddSmokeResponse. On an error status it is
                        // the error field from the parsed ErrorModel.
                        if (response.isSuccessful) {
                            // A successful status with no body fails this cast and falls into the
                            // catch below, which yields the fixed message.
                            response.body() as AddSmokeResponse
                        } else {
                            // An absent or empty error body makes Gson return null. That breaks
                            // the non-null ErrorModel type, so this case also ends in the catch.
                            val errorModelRes: ErrorModel = Gson().fromJson(
                                response.errorBody()?.string(),
                                ErrorModel::class.java
                            )
                            logVerbose("errorModelRes: $errorModelRes", tag)
                            errorModelRes.error
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        "Error Occurred!! Please try later."
                    }

                    apiResponse
                }, 3)
            )
    }

    /**
     * Uses the same token handling and mapping as addSmokeDetector. A successful result is the
     * whole UserDevicesModel.
     */
    fun getDeviceList(
        apiService: ApiService,
        prefs: SharedPreferences,
    ): Single<Any> {

        val userToken = prefs.getString("pref_key_auth_token", "") ?: ""
        logError("getDeviceList() userToken present: ${userToken.isNotEmpty()}", tag)
        return apiService
            .getUserDevices(userToken)
            .map(
                SnifferApiMapper({ response: Response<UserDevicesModel> ->
                    val apiResponse: Any? = try {
                        if (response.isSuccessful) {
                            response.body() as UserDevicesModel
                        } else {
                            val errorModelRes: ErrorModel = Gson().fromJson(
                                response.errorBody()?.string(),
                                ErrorModel::class.java
                            )
                            logVerbose("errorModelRes: $errorModelRes", tag)
                            errorModelRes.error
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        "Error Occurred!! Please try later."
                    }

                    apiResponse
                }, 3)
            )
    }

    /**
     * Unlike the other two methods, success yields only the message field of SmokeDetailsResponse,
     * not the whole body.
     */
    fun getSmokeDetectorDetails(
        apiService: ApiService,
        prefs: SharedPreferences,
        requestModel: SmokeDetailsRequest
    ): Single<Any> {

        val userToken = prefs.getString("pref_key_auth_token", "") ?: ""
        logInfo("userToken present: ${userToken.isNotEmpty()}", tag)
        // Builds the mapping stage by constructing SingleMap directly instead of calling map on
        // the Single.
        return SingleMap(
            apiService
                .getSmokeDeviceInfo(
                    userToken,
                    requestModel
                ),
            SnifferApiMapper({ response: Response<SmokeDetailsResponse> ->
                val apiResponse: Any? = try {
                    if (response.isSuccessful) {
                        (response.body() as SmokeDetailsResponse).message
                    } else {
                        val errorModelRes: ErrorModel = Gson().fromJson(
                            response.errorBody()?.string(),
                            ErrorModel::class.java
                        )
                        logVerbose("errorModelRes: $errorModelRes", tag)
                        errorModelRes.error
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    "Error Occurred!! Please try later."
                }

                apiResponse
            }, 3)
        )
    }
}
