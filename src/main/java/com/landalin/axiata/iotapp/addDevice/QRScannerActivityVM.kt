package com.landalin.axiata.iotapp.addDevice

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import com.landalin.axiata.iotapp.model.tracker_apn.TrackerInfoCheckRequest
import io.reactivex.Single
import remote.api.ApiService

/**
 * Checks a scanned or typed device with the server. Each Single gives the response body, or the
 * server's error text as a String (see the two response handlers).
 */
class QRScannerActivityVM : ViewModel() {
    fun checkTrackerInfo(apiService: ApiService, prefs: SharedPreferences, request: TrackerInfoCheckRequest): Single<Any> =
        apiService.checkTrackerInfo(prefs.getString("pref_key_auth_token", "") ?: "", request)
            .map { CheckTrackerInfoResponseHandler(it) }

    fun checkTrackerBikeInfo(apiService: ApiService, prefs: SharedPreferences, request: TrackerInfoCheckRequest): Single<Any> =
        apiService.checkTrackerInfoBike(prefs.getString("pref_key_auth_token", "") ?: "", request)
            .map { CheckTrackerBikeInfoResponseHandler(it) }
}
