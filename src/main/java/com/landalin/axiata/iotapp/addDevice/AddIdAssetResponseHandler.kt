package com.landalin.axiata.iotapp.addDevice

import com.google.gson.Gson
import com.landalin.axiata.iotapp.model.AddDeviceModel
import com.landalin.axiata.iotapp.model.ErrorModel
import io.reactivex.SingleEmitter as ResultCallback
import retrofit2.Response

/**
 * Calls the callback exactly once: a 2xx body goes to onSuccess, otherwise the server's ErrorModel
 * text (or the HTTP status message when that text cannot be read) goes to onError.
 */
class AddIdAssetResponseHandler(
    private val callback: ResultCallback<AddDeviceModel>
) : (Response<AddDeviceModel>) -> Unit {

    override fun invoke(response: Response<AddDeviceModel>) {
        if (response.isSuccessful) {
            callback.onSuccess(response.body()!!)
        } else {
            val message = try {
                Gson().fromJson(response.errorBody()?.string(), ErrorModel::class.java)?.error
            } catch (e: Exception) {
                null
            }
            callback.onError(Throwable(message ?: response.message()))
        }
    }
}
