/*
 * Maps a successful device-prices response to its UserDevicePricesModel body. On failure it parses
 * the error body as JSON into ErrorModel and returns that model's error field. The HTTP code is
 * logged at error level in both cases.
 */
package com.landalin.axiata.iotapp.landing_page.bill

import com.google.gson.Gson
import com.landalin.axiata.iotapp.logError
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.bill_payment_v2.UserDevicePricesModel

import retrofit2.Response

internal object UserDevicesPriceResponseMapper : (Response<UserDevicePricesModel>) -> Any {
    override fun invoke(response: Response<UserDevicePricesModel>): Any {
        logError("userDevicesPrice() response ${response.code()}", tag = BillViewModel.TAG)
        return if (response.isSuccessful) {
            response.body() as UserDevicePricesModel
        } else {
            val gson = Gson()
            val data: ErrorModel =
                gson.fromJson(response.errorBody()?.string(), ErrorModel::class.java)
            logVerbose("onSuccess: $data", tag = BillViewModel.TAG)
            data.error
        }
    }
}
