/*
 * Wraps the calibration status call for the activity. It reads the stored auth token, falling back
 * to an empty string, calls getDataStatus and maps each HTTP response to one value. That value is
 * the CalibrationResponse body on success, the error text parsed from the error body otherwise, or
 * a fixed message if either step throws. The stream therefore emits mixed types, and the activity
 * dispatches on them by type.
 */
package com.landalin.axiata.iotapp.calibration

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import remote.api.ApiService
import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.calibration.CalibrationRequest
import com.landalin.axiata.iotapp.model.calibration.CalibrationResponse
import retrofit2.Response

class CalibrationAlmostDoneVM(application: Application) : AndroidViewModel(application) {

    fun calibrateDevice(
        apiService: ApiService,
        prefs: SharedPreferences,
        calibrationRequest: CalibrationRequest
    ) = apiService
        .getDataStatus(prefs.getString("pref_key_auth_token", "") ?: "", calibrationRequest)
        .map { response: Response<CalibrationResponse> ->
            try {
                if (response.isSuccessful) {
                    // If the body is null the cast throws, and the catch below returns the fixed
                    // message.
                    response.body() as CalibrationResponse
                } else {
                    // If the error body is missing or not valid JSON for ErrorModel, the code
                    // throws and ends in the catch.
                    val errorModel: ErrorModel = Gson()
                        .fromJson(
                            response
                                .errorBody()
                                ?.string(),
                            ErrorModel::class.java
                        )
                    logVerbose("onError: $errorModel", "CalibrationAlmostDoneVM")
                    errorModel.error
                }
            } catch (exception: Exception) {
                "Error Occurred!! Please try later."
            }
        }
}
