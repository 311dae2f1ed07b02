/*
 * Builds the notification list and status update calls for the screen. Each call reads the token
 * stored under pref_key_auth_token, using an empty string if none is stored, and pipes the
 * response through its handler object via a Function adapter.
 */
package com.landalin.axiata.iotapp.notifications.notification_list

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import com.landalin.axiata.iotapp.model.notification_model.NotificationListRequestModel
import com.landalin.axiata.iotapp.model.notification_model.NotificationUpdateRequestModel
import io.reactivex.Single
import remote.api.ApiService

class NotificationListViewModel(application: Application): AndroidViewModel(application) {

    companion object{
        /**
         * Both response handlers log their parsed error under this tag.
         */
        val TAG: String = NotificationListViewModel::class.java.simpleName
    }

    /**
     * Both calls send the stored token; the Single emits the typed body or a message String.
     */
    @Suppress("UNCHECKED_CAST")
    fun getNotificationList(apiService: ApiService, prefs: SharedPreferences, request: NotificationListRequestModel): Single<Any> =
        apiService.getUserNotifications(prefs.getString("pref_key_auth_token", "") ?: "", request)
            .map(Function1Wrapper(GetNotificationListResponseHandler as (Any?) -> Any?, 0))

    /**
     * Works the same way as getNotificationList, but with the update handler. The unchecked cast
     * only lets the handler fit the Any-typed wrapper, and kind 1 changes nothing because the
     * wrapper forwards every kind alike.
     */
    @Suppress("UNCHECKED_CAST")
    fun postNotificationStatus(apiService: ApiService, prefs: SharedPreferences, request: NotificationUpdateRequestModel): Single<Any> =
        apiService.updateUserNotification(prefs.getString("pref_key_auth_token", "") ?: "", request)
            .map(Function1SwitchWrapper(PostNotificationStatusResponseHandler as (Any?) -> Any?, 1))
}
