package com.landalin.axiata.iotapp.notifications.notification_settings

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import com.landalin.axiata.iotapp.model.notificationSettingsModel.AddNotificationRequest
import com.landalin.axiata.iotapp.model.notificationSettingsModel.GetNotificationRequest
import io.reactivex.Single
import remote.api.ApiService

/**
 * Each call sends the stored token and maps the Response with its mapper, so the Single emits the
 * typed body, the server's error text or a fixed message.
 */
class NotificationSettingsViewModel(application: Application) : AndroidViewModel(application) {

    fun getDeviceList(apiService: ApiService, prefs: SharedPreferences): Single<Any> =
        apiService.getUserDevices(prefs.getString("pref_key_auth_token", "") ?: "")
            .map(Function1Wrapper(UserDevicesResponseMapper, 0))

    fun getNotification(apiService: ApiService, prefs: SharedPreferences, request: GetNotificationRequest): Single<Any> =
        apiService.getNotification(prefs.getString("pref_key_auth_token", "") ?: "", request)
            .map(Function1Wrapper(NotificationResponseMapper, 1))

    fun addNotification(apiService: ApiService, prefs: SharedPreferences, request: AddNotificationRequest): Single<Any> =
        apiService.addNotification(prefs.getString("pref_key_auth_token", "") ?: "", request)
            .map(Function1Wrapper(AddNotificationResponseMapper, 2))
}
