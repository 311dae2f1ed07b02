/*
 * Fetches a device's activity log for a topic through ApiService and maps each Retrofit response
 * to an untyped result, so subscribers to the Single must check its type. Success yields the
 * SocketActivityResponse body and an HTTP error yields the server's error field. The auth token is
 * read from SharedPreferences on every call.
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
import com.landalin.axiata.iotapp.braneDor.model.SocketActivityRequest
import com.landalin.axiata.iotapp.braneDor.model.SocketActivityResponse
import retrofit2.Response
import io.reactivex.Single

class BraneDorActivityViewModel(application: Application) : AndroidViewModel(application) {
    private val tag = BraneDorActivityViewModel::class.java.simpleName

    fun getSocketHistory(
        apiService: ApiService,
        prefs: SharedPreferences,
        topic: String
    ): Single<Any> {
        // The token is read at call time, so a token saved later is used by the next request; the
        // elvis operator covers getString's nullable return.
        val userToken: String = prefs.getString("pref_key_auth_token", "") ?: ""
        // Only a masked placeholder is logged here, not the token.
        logInfo("userToken: ***", tag)
        return apiService.getDeviceActivityLog(userToken, SocketActivityRequest("$topic"))
            .map<Any>(
                fun(response: Response<SocketActivityResponse>): Any? {
                    return try {
                        if (response.isSuccessful) {
                            // A null body makes the !! throw, and the catch below turns that into
                            // the status message.
                            response.body()!!
                        } else {
                            // The error body is parsed as ErrorModel JSON and only its error field
                            // is passed on; JSON that can't be parsed throws into the catch.
                            val errorModelRes: ErrorModel = Gson()
                                .fromJson(response.errorBody()?.string(), ErrorModel::class.java)
                            logVerbose("errorModelRes: $errorModelRes", tag)
                            errorModelRes.error
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Callers receive a readable message with the HTTP status when
                        // mapping fails.
                        "Request failed (HTTP ${response.code()})"
                    }
                }
            )
    }
}
