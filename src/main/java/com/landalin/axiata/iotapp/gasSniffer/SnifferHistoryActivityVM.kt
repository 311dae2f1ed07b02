/*
 * Fetches gas history for a device topic between two date-time strings and turns the HTTP response
 * into one value for the activity.
 */
package com.landalin.axiata.iotapp.gasSniffer

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.gas_ppm_history.GasSnifferHistoryByDateModel
import com.landalin.axiata.iotapp.model.gas_ppm_history.GasSnifferHistoryByDateRequestModel
import remote.api.ApiService
import io.reactivex.Single

class SnifferHistoryActivityVM : ViewModel() {

    private val TAG = SnifferHistoryActivityVM::class.java.simpleName

    /**
     * Reads the auth token with an empty default, so a missing token still sends a request with
     * empty text. On success it emits the body's message, and on an HTTP error it emits the error
     * field parsed from the JSON error body. If the cast or the parsing throws, it emits Unit's
     * toString text, which the activity handles like any other String.
     */
    fun getGasPpmHistoryByDate(apiService: ApiService, prefs: SharedPreferences, topic: String, startDate: String, endDate: String): Single<Any> {
        val userToken = prefs.getString("pref_key_auth_token", "")?:""

        return apiService
            .getGasPpmByDate(userToken, GasSnifferHistoryByDateRequestModel(topic, startDate, endDate))
            .map { response->
                return@map try {
                    if (response.isSuccessful) {
                        val successModel = response.body() as GasSnifferHistoryByDateModel
                        successModel.message
                    } else {
                        val errorModelRes: ErrorModel = Gson().fromJson(response.errorBody()?.string(), ErrorModel::class.java)
                        logVerbose("errorModelRes: $errorModelRes", TAG)
                        errorModelRes.error
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Unit.toString()
                }
            }

    }
}
