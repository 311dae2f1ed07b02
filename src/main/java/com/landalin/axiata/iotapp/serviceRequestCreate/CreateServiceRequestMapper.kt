/*
 * Turns the Retrofit response of a service request creation into one untyped value: the
 * ServiceCreateResponse body on success, the server's error text on an HTTP error, or a fixed
 * message when anything throws. ServiceRequestCreateVM applies it inside Single.map.
 */
package com.landalin.axiata.iotapp.serviceRequestCreate

import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.service_request_create.ServiceCreateResponse
import retrofit2.Response

object  CreateServiceRequestMapper : Function1<Response<ServiceCreateResponse>, Any>{
    override fun invoke(response: Response<ServiceCreateResponse>): Any {

        return try {
            logVerbose(response.code().toString(), "Response code")
            if (response.isSuccessful) {
                // A successful response with a null body throws here, so the caller gets the fixed
                // message.
                response.body()!!
            } else {

                // A missing error body parses to null, and the non-null declaration then throws
                // into the catch.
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
