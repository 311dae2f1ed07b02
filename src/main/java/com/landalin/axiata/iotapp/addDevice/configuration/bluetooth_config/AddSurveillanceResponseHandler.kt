/*
 * Turns a Retrofit response for an add-surveillance call into the RxJava Single's result. On a 2xx
 * status the body is emitted as the success value; otherwise the Single fails.
 */
package com.landalin.axiata.iotapp.addDevice.configuration.bluetooth_config

import com.google.gson.Gson
import com.landalin.axiata.iotapp.model.AddSurveillanceResponseModel
import com.landalin.axiata.iotapp.model.ErrorModel
import retrofit2.Response
import io.reactivex.SingleEmitter as ResultCallback

internal class AddSurveillanceResponseHandler(private val callback: ResultCallback<AddSurveillanceResponseModel>) : (
    Response<AddSurveillanceResponseModel>) -> Unit {
    override fun invoke(response: Response<AddSurveillanceResponseModel>) {
        if(response.isSuccessful) {
            val data = response.body() as AddSurveillanceResponseModel
            callback.onSuccess(data)

        } else {
            val gson = Gson()
            // Any parse failure gives null. A missing error body also gives null, because Gson
            // returns null for null input.
            val errorModel: ErrorModel? = try {
                gson.fromJson(
                    response.errorBody()?.string(),
                    ErrorModel::class.java
                )
            } catch (e: Exception) {
                null
            }

            // Falls back to the HTTP reason phrase when the server sent no readable error text.
            callback.onError(Throwable(errorModel?.error ?: response.message()))
        }
    }
}
