/*
 * Turns a Retrofit response for the service-request list into a single result of type Any: the
 * parsed body on success, or an error message string otherwise. Callers check the type to tell the
 * two apart.
 */
package com.landalin.axiata.iotapp.serviceRequest

import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.service_request.MyServiceListResponse
import retrofit2.Response

internal object MyServiceListResponseMapper :
    (Response<MyServiceListResponse>) -> Any {

    override fun invoke(theResponse: Response<MyServiceListResponse>): Any {
        return try {
            logVerbose(theResponse.code().toString(), "Response code")
            if (theResponse.isSuccessful) {
                // A success with a null body throws here and becomes the generic message.
                theResponse.body()!!
            } else {
                val gson = Gson()
                val errorModel =
                    gson.fromJson(theResponse.errorBody()?.string(), ErrorModel::class.java)
                // An empty error body parses to null, and the resulting exception also yields the
                // generic message.
                errorModel.error
            }
        } catch (de: Exception) {
            "Error Occurred!! Please try later."
        }
    }
}
