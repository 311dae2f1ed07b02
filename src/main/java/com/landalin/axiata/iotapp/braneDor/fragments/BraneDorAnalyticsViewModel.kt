/*
 * Fetches usage history for one device topic through ApiService, from a start time supplied by the
 * caller up to today's date built on the device. Each Retrofit response is mapped to an untyped
 * result, so subscribers to the Single must check its type. Success gives the
 * SocketHistoryResponse body, an HTTP error gives the server's error field, and a mapping failure
 * gives a message with the status code. The auth token is read from SharedPreferences on every
 * call.
 */
package com.landalin.axiata.iotapp.braneDor.fragments

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import remote.api.ApiService
import com.google.gson.Gson
import com.landalin.axiata.iotapp.logInfo
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.braneDor.model.SocketHistoryRequest
import com.landalin.axiata.iotapp.braneDor.model.SocketHistoryResponse
import retrofit2.Response
import io.reactivex.Single
import java.util.Calendar

class BraneDorAnalyticsViewModel(application: Application) : AndroidViewModel(application) {
    private val tag = BraneDorAnalyticsViewModel::class.java.simpleName

    fun getSocketHistory(
        apiService: ApiService,
        prefs: SharedPreferences,
        topic: String,
        startTime: String
    ): Single<Any> {
        // The token is read at call time, and only a masked placeholder is logged below.
        val userToken: String = prefs.getString("pref_key_auth_token", "") ?: ""
        logInfo("userToken: ***", tag)
        val calendar = Calendar.getInstance()
        // Uses the device's default time zone; Calendar.MONTH counts from zero, hence the +1, and
        // no field is zero-padded, so month index 0 and day 5 end in "-1-5".
        val fromDateTime =
            "${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH) + 1}-${calendar.get(
                Calendar.DAY_OF_MONTH
            )}"
        // The request carries the topic, the caller's startTime and the computed date, in that
        // order.
        return apiService.getBraneDorHistory(userToken, SocketHistoryRequest("$topic", "$startTime", "$fromDateTime"))
            .map<Any>(
                fun(response: Response<SocketHistoryResponse>): Any? {
                    return try {
                        if (response.isSuccessful) {
                            // A null body makes the !! throw, and the catch turns that into the
                            // status message.
                            response.body()!!
                        } else {
                            // Only the error field of the parsed ErrorModel is returned; an
                            // unparseable error body throws into the catch.
                            val errorModelRes: ErrorModel = Gson()
                                .fromJson(response.errorBody()?.string(), ErrorModel::class.java)
                            logVerbose("errorModelRes: $errorModelRes", tag)
                            errorModelRes.error
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Callers receive a readable message with the HTTP status when mapping
                        // fails.
                        "Request failed (HTTP ${response.code()})"
                    }
                }
            )
    }
}
