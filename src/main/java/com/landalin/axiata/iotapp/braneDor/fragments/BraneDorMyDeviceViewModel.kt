/*
 * Wraps socket API calls as Singles for the fragments. Each method reads the auth token from
 * SharedPreferences, sends one request and maps the Retrofit Response into a plain Any. Success
 * yields the typed response body, an HTTP error yields the error field of the parsed ErrorModel,
 * and an exception during mapping yields its message. Callers therefore tell outcomes apart by
 * runtime type, as handleResponse does. Threading is left to the caller's subscribeOn and
 * observeOn.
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
import com.landalin.axiata.iotapp.model.GenericRequestModelWithTopic
import com.landalin.axiata.iotapp.braneDor.model.SocketHistoryRequest
import com.landalin.axiata.iotapp.braneDor.model.SocketHistoryResponse
import com.landalin.axiata.iotapp.braneDor.model.SocketNameChangeRequest
import com.landalin.axiata.iotapp.braneDor.model.SocketNameChangeResponse
import com.landalin.axiata.iotapp.braneDor.model.SocketPowerChangeRequest
import com.landalin.axiata.iotapp.braneDor.model.SocketPowerChangeResponse
import java.util.Calendar
import retrofit2.Response
import io.reactivex.Single

class BraneDorMyDeviceViewModel(application: Application) : AndroidViewModel(application) {

  private val tag = BraneDorMyDeviceViewModel::class.java.simpleName

  fun changeSocketName(
    apiService: ApiService, prefs: SharedPreferences,
    name: String, topic: String
  ): Single<Any> {
    // An absent token becomes an empty string, and the call is still made.
    var userToken = ""
    prefs.getString("pref_key_auth_token", "")?.let {
      userToken = it
    }
    logInfo("userToken present: ${userToken.isNotEmpty()}", tag)
    return apiService.updateSocket(
      userToken,
      SocketNameChangeRequest(topic, name)
    )
      .map { response: Response<SocketNameChangeResponse> ->
        var respo: Any?
        try {
          // A null body fails this cast, throws, and lands in the catch below.
          if (response.isSuccessful) {
            respo = response.body() as SocketNameChangeResponse
          } else {
            val gson = Gson()
            // If the error body is empty or not JSON, parsing fails or gives null. That throws
            // here and is caught, so the exception message is returned instead.
            val errorResponse: ErrorModel = gson.fromJson(response.errorBody()?.string(), ErrorModel::class.java)
            logVerbose("errorModelRes: $errorResponse", tag)
            respo = errorResponse.error

          }
        } catch (e: Exception) {
          e.printStackTrace()
          // The exception's message is returned, so callers receive a String here.
          respo = e.message ?: e.toString()
        }
        return@map respo
      }
  }

  fun changeSocketPower(
    apiService: ApiService, prefs: SharedPreferences,
    socketPowerChangeRequest: SocketPowerChangeRequest
  ): Single<Any> {
    var userToken = ""
    prefs.getString("pref_key_auth_token", "")?.let {
      userToken = it
    }
    logInfo("userToken present: ${userToken.isNotEmpty()}", tag)
    // Same mapping as changeSocketName: the body, the ErrorModel error text, or the exception
    // message.
    return apiService.controlSocketPower(userToken, socketPowerChangeRequest).map { response: Response<SocketPowerChangeResponse> ->
        var respo: Any?
        try {
          if (response.isSuccessful) {
            respo = response.body() as SocketPowerChangeResponse
          } else {
            val gson = Gson()
            val errorResponse: ErrorModel = gson.fromJson(response.errorBody()?.string(), ErrorModel::class.java)
            logVerbose("errorModelRes: $errorResponse", tag)
            respo = errorResponse.error

          }
        } catch (e: Exception) {
          e.printStackTrace()
          respo = e.message ?: e.toString()
        }
        respo
      }
  }

  fun getSocketHistory(
    apiService: ApiService, prefs: SharedPreferences,
    topic: String
  ): Single<Any> {
    var userToken = ""
    prefs.getString("pref_key_auth_token", "")?.let {
      userToken = it
    }
    logInfo("userToken present: ${userToken.isNotEmpty()}", tag)
    // from date: seven days back, with the month turned into a calendar month
    val cal = Calendar.getInstance()
    // Calendar.add rolls month and year back as needed, so seven days before the 3rd lands in the
    // previous month.
    cal.add(Calendar.DAY_OF_MONTH, -7)
    // Fields are not zero-padded: zero-based month 2 gives 3, and a day of 5 stays 5, not 05.
    val fromDate = "${cal[Calendar.YEAR]}-${cal[Calendar.MONTH] + 1}-${cal[Calendar.DAY_OF_MONTH]}"

    // A second Calendar supplies today's date; both instances use the default time zone.
    val calTo = Calendar.getInstance()
    val dayTo = calTo[Calendar.DAY_OF_MONTH]
    val monthTo = calTo[Calendar.MONTH] + 1
    val yearTo = calTo[Calendar.YEAR]
    val toDate = "$yearTo-$monthTo-$dayTo"
    return apiService.getBraneDorHistory(
      userToken,
      SocketHistoryRequest(topic, fromDate, toDate)
    )
      .map { response: Response<SocketHistoryResponse> ->
        var respo: Any?
        try {
          // Both dates are sent as strings in the request; the range covers the last seven days up
          // to today.
          if (response.isSuccessful) {
            respo = response.body() as SocketHistoryResponse
          } else {
            val gson = Gson()
            val errorResponse: ErrorModel = gson.fromJson(response.errorBody()?.string(), ErrorModel::class.java)
            logVerbose("errorModelRes: $errorResponse", tag)
            respo = errorResponse.error

          }
        } catch (e: Exception) {
          e.printStackTrace()
          respo = e.message ?: e.toString()
        }
        return@map respo
      }
  }

  /**
   * The socket's schedules, mapped by SocketScheduleListHandler.
   */
  fun getSocketSchedule(
    apiService: ApiService, prefs: SharedPreferences,
    request: GenericRequestModelWithTopic
  ): Single<Any> =
    apiService.getSocketSwitchSchedule(prefs.getString("pref_key_auth_token", "") ?: "", request)
      .map { SocketScheduleListHandler(it) }

}
