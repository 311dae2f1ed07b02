/*
 * Maps a device list response to its UserDevicesModel body on success, or to the error field
 * parsed from the error body with Gson on failure. Any exception on either path yields a message
 * with the HTTP status instead.
 */
package com.landalin.axiata.iotapp.braneDor

import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.user_devices.UserDevicesModel

import retrofit2.Response

internal object BraneDorHomeViewModelGetDeviceList1 :
    Function1<Response<UserDevicesModel>, Any> {
    override fun invoke(response: Response<UserDevicesModel>): Any {
        return try {
            // A successful response with a null body throws at the !! and ends in the catch.
            if (response.isSuccessful) response.body()!!
            else {
                val gson = Gson()
                val errorModelRes: ErrorModel = gson.fromJson(
                    response.errorBody()?.string(),
                    ErrorModel::class.java
                )
                logVerbose("errorModelRes: $errorModelRes", "BraneDorHomeViewModel")
                errorModelRes.error
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            // Any exception becomes a message with the HTTP status, including a null error body,
            // where Gson returns null for ErrorModel.
            "Request failed (HTTP ${response.code()})"
        }
    }
}
