/*
 * Four gas-sensor API calls, each built the same way: read the auth token from SharedPreferences,
 * send a request model through ApiService, then map the Response to a plain value. A 2xx response
 * yields the typed body, or for history just its list. Other statuses are parsed with Gson into
 * ErrorModel and yield its error field. The token is read fresh on every call, and the log tag is
 * the only field.
 */
package com.landalin.axiata.iotapp.gasSniffer

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import remote.api.ApiService
import com.google.gson.Gson
import com.landalin.axiata.iotapp.logError
import com.landalin.axiata.iotapp.logInfo
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.gas_ppm_history.GasPPMHistoryModel
import com.landalin.axiata.iotapp.model.gas_ppm_history.GasPPMHistoryRequestModel
import com.landalin.axiata.iotapp.model.gas_threshold.GasThresholdRequest
import com.landalin.axiata.iotapp.model.gas_threshold.GasThresholdResponse
import com.landalin.axiata.iotapp.model.gas_threshold.GasThresholdUpdateRequest
import com.landalin.axiata.iotapp.model.gas_threshold.GasThresholdUpdateResponse
import com.landalin.axiata.iotapp.model.get_gas_ppm.GasDataModel
import com.landalin.axiata.iotapp.model.get_gas_ppm.GetGasPPMRequestModel
import io.reactivex.Single

/**
 * Each call returns a Single of Any: the parsed body on success, the server's error text on an HTTP
 * error, or a fixed string when mapping throws, so callers must check the value's type.
 */
class SnifferStatusActivityVM : ViewModel() {
    /**
     * The simple class name, used as the tag for every log call in this class.
     */
    private val tag = SnifferStatusActivityVM::class.java.simpleName

    fun getGasPpmHistory(
        apiService: ApiService,
        prefs: SharedPreferences,
        topic: String,
        day: String
    ): Single<Any> {
        // The fallback and the elvis together make token non-null, so a missing token is sent as
        // an empty string instead of failing here.
        val token = prefs.getString("pref_key_auth_token", "") ?: ""
        // Only whether a token exists is logged, never its value.
        logInfo("userToken set: ${token.isNotEmpty()}", tag)
        return apiService.getGasPpmHistory(token, GasPPMHistoryRequestModel(topic, day))
            .map { res ->
                try {
                    // When the body is null, the non-null cast throws, the catch below handles it,
                    // and the caller receives the "kotlin.Unit" text.
                    if (res.isSuccessful)
                        (res.body() as GasPPMHistoryModel).history
                    else {
                        // errorBody may be null. Gson returns null for null input, so the .error
                        // access then throws and ends up in the catch.
                        val authErrorResString = res.errorBody()?.string()
                        val errorModelRes = Gson().fromJson(authErrorResString, ErrorModel::class.java)
                        logVerbose("errorModelRes: $errorModelRes", tag)
                        errorModelRes.error
                    }
                } catch (exception: Exception) {
                    // Only exceptions raised inside this map block arrive here; an error emitted
                    // by the upstream Single skips map entirely.
                    exception.printStackTrace()
                    // failures are reported as the text "kotlin.Unit"
                    Unit.toString()
                }
            }
    }

    /**
     * Unlike the other calls, this one returns the whole body, and its fallback text is "Error in
     * sniffer" rather than "kotlin.Unit".
     */
    fun getSnifferData(apiService: ApiService, prefs: SharedPreferences, topic: String): Single<Any> {
        val token = prefs.getString("pref_key_auth_token", "") ?: ""
        val requestModel = GetGasPPMRequestModel(topic)
        logError("getSnifferData() userToken set: ${token.isNotEmpty()}", tag)
        return apiService.getGasPpmReadings(token, requestModel)
            .map { res ->
                logError("getSnifferData() VM response", tag)
                try {
                    if (res.isSuccessful) {
                        // Because of type erasure, this cast only checks that the body is a List;
                        // wrong element types surface later, when the caller reads the items.
                        res.body() as List<GasDataModel>
                    } else {
                        val authErrorResString = res.errorBody()?.string()
                        val errorModel = Gson().fromJson(authErrorResString, ErrorModel::class.java)
                        logInfo("onSuccess: $errorModel", tag)
                        errorModel.error
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    logVerbose("onError()", tag)
                    "Error in sniffer"
                }
            }
    }

    /**
     * Returns the full GasThresholdResponse rather than one of its fields.
     */
    fun getGasThreshold(
        apiService: ApiService,
        prefs: SharedPreferences,
        topic: String
    ): Single<Any> {
        val token = prefs.getString("pref_key_auth_token", "") ?: ""
        logInfo("userToken set: ${token.isNotEmpty()}", tag)
        val body = GasThresholdRequest(topic)
        return apiService.getGasSensitivity(token, body).map { res ->
            try {
                if (res.isSuccessful)
                    res.body() as GasThresholdResponse
                else {
                    val authErrorResString = res.errorBody()?.string()
                    val errorModelRes = Gson().fromJson(authErrorResString, ErrorModel::class.java)
                    logVerbose("errorModelRes: $errorModelRes", tag)
                    errorModelRes.error
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
                // failures are reported as the text "kotlin.Unit"
                Unit.toString()
            }
        }
    }

    fun updateGasThreshold(
        apiService: ApiService,
        prefs: SharedPreferences,
        topic: String,
        sensitivity: String
    ): Single<Any> {
        val token = prefs.getString("pref_key_auth_token", "") ?: ""
        logInfo("userToken set: ${token.isNotEmpty()}", tag)
        // The sensitivity string is sent exactly as given, with no parsing or range check here.
        val body = GasThresholdUpdateRequest(topic, sensitivity)
        return apiService.updateGasSensitivity(token, body).map { res ->
            try {
                if (res.isSuccessful)
                    res.body() as GasThresholdUpdateResponse
                else {
                    val authErrorResString = res.errorBody()?.string()
                    val errorModelRes = Gson().fromJson(authErrorResString, ErrorModel::class.java)
                    logVerbose("errorModelRes: $errorModelRes", tag)
                    errorModelRes.error
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
                // failures are reported as the text "kotlin.Unit"
                Unit.toString()
            }
        }
    }

    /**
     * The ViewModel keeps no Disposable, so nothing is released here beyond what super does.
     */
    override fun onCleared() {
        super.onCleared()
    }
}
