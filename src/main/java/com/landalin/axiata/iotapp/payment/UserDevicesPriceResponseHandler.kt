/*
 * Turns a Retrofit device-price response into the UserDevicePricesModel body on success. On
 * failure, it parses the error body JSON with Gson into an ErrorModel and returns that model's
 * error field, so callers get either a price model or the error value.
 */
package com.landalin.axiata.iotapp.payment

import com.google.gson.Gson
import com.landalin.axiata.iotapp.logError
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.bill_payment_v2.UserDevicePricesModel
import retrofit2.Response

object UserDevicesPriceResponseHandler : (Response<UserDevicePricesModel>) -> Any?  {

    override fun invoke(response: Response<UserDevicePricesModel>): Any? {
        logError("userDevicesPrice() response ${response.code()}", "g")

        return if (response.isSuccessful) {
            response.body() as UserDevicePricesModel
        } else {
            val gson = Gson()
            val errorResponse: ErrorModel = gson.fromJson(response.errorBody()?.string(), ErrorModel::class.java)
            logVerbose("onSuccess: $errorResponse", "g")
            errorResponse.error
        }
    }
}
