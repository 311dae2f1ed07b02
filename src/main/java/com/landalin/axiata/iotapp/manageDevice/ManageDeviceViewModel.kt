/*
 * Turns the update-device API call into a Single for the screen to subscribe to. It reads the
 * stored auth token and builds the request from the name and id. It then forwards either the
 * successful body or an error whose message comes from the error body. Each inner API subscription
 * is added to disposables, which are disposed when the ViewModel is cleared.
 */
package com.landalin.axiata.iotapp.manageDevice

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import remote.api.ApiService
import com.google.gson.Gson
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.update_device.UpdateDeviceModel
import com.landalin.axiata.iotapp.model.update_device.UpdateDeviceRequestModel
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import retrofit2.Response

class ManageDeviceViewModel : ViewModel() {
    private val disposables = CompositeDisposable()

    fun updateDevice(
        apiService: ApiService,
        prefs: SharedPreferences,
        deviceId: String,
        deviceName: String
    ): Single<UpdateDeviceModel> {
        // A missing token is sent as an empty string rather than null.
        val userToken = prefs.getString("pref_key_auth_token", "") ?: ""
        // The name comes first in the request, then the id.
        val requestModel = UpdateDeviceRequestModel(deviceName, deviceId)
        // The lambda runs once per subscription, so each subscriber to the returned Single
        // triggers its own API call.
        return Single.create { callback ->
            disposables.add(
                apiService.updateUserDevices(userToken, requestModel)
                    .subscribe(
                        { response: Response<UpdateDeviceModel> ->
                            if (response.isSuccessful) {
                                val getDeviceModel = response.body() as UpdateDeviceModel
                                callback.onSuccess(getDeviceModel)

                            } else {
                                // A non-success response has its error body parsed as ErrorModel,
                                // and its error text (or else the HTTP status message) becomes the
                                // message shown by the screen.
                                val errorModel: ErrorModel? = try {
                                    Gson().fromJson(response.errorBody()?.string(), ErrorModel::class.java)
                                } catch (e: Exception) {
                                    null
                                }
                                // If parsing fails or gives no error text, the HTTP status message
                                // is used instead, for example "Not Found" for a 404.
                                callback.onError(Throwable(errorModel?.error ?: response.message()))
                            }
                        },
                        { e ->
                            e.printStackTrace()
                            // Transport failures, such as no network, are passed on unchanged
                            // after printing the stack trace.
                            callback.onError(e)
                        }
                    )
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        // This cancels any call still in flight. Anything added to the disposed
        // CompositeDisposable afterwards is disposed at once.
        disposables.dispose()
    }
}
