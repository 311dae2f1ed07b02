/*
 * Reduces the service list response for a category to one value: the ServiceListResponse body on
 * success, the error text from the JSON error body on an HTTP error, or a fixed message when
 * anything throws. getServiceList applies it.
 */
package com.landalin.axiata.iotapp.serviceRequestCreate

import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.service_request_create.ServiceListResponse
import retrofit2.Response

object  GetServiceListMapper : Function1<Response<ServiceListResponse>, Any>{
    override fun invoke(response: Response<ServiceListResponse>): Any {

        return try {
            // The status code is logged for every response, successful or not.
            logVerbose(response.code().toString(), "Response code")
            if (response.isSuccessful) {
                response.body()!!
            } else {

                val errorModelRes: ErrorModel =
                    Gson().fromJson(
                        response.errorBody()?.string(),
                        ErrorModel::class.java
                    )
                errorModelRes.error
            }
        } catch (e: Exception) {
            "Error Occurred!! Please try later."
        }
    }
}
