/*
 * Turns a Retrofit add-device response into one untyped value. A successful response gives its
 * body, any other response gives the error body parsed by Gson as ErrorModel, and an exception in
 * either path gives a message string.
 */
package com.landalin.axiata.iotapp.addDevice.configuration.step_moko_switch

import com.google.gson.Gson
import com.landalin.axiata.iotapp.model.AddDeviceModel
import com.landalin.axiata.iotapp.model.ErrorModel
import retrofit2.Response

internal object AddUserSwitchResponseMapper : (Response<AddDeviceModel>) -> Any {
    override fun invoke(response: Response<AddDeviceModel>): Any {
        try {
            return if (response.isSuccessful) {
                // A null body makes !! throw, and the catch below turns that into the error
                // string.
                response.body()!!
            } else {
                val gson = Gson()
                return gson.fromJson(response.errorBody()?.string(), ErrorModel::class.java)
            }
        } catch (e: Exception) {
            return "Error While Adding the Switch: $e"
        }
    }
}
