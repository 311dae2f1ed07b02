/*
 * Turns a geofence-create Retrofit response into either the parsed body or an error message
 * string. Callers must check the type of the result.
 */
package com.landalin.axiata.iotapp.geofence.addgeofence

import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.geofence.GeoFenceCreateResponseModel
import retrofit2.Response

object CreateGeoFenceResponseMapper : Function1<Response<GeoFenceCreateResponseModel>, Any?> {
    override fun invoke(response: Response<GeoFenceCreateResponseModel>): Any? {
        return try {
            if (response.isSuccessful)
                // A successful response with a null body fails this cast and ends in the catch,
                // which returns the generic message.
                response.body() as GeoFenceCreateResponseModel
            else {
                val gson = Gson()
                val errorResponse: ErrorModel =
                    gson.fromJson(response.errorBody()?.string(), ErrorModel::class.java)
                logVerbose("onError: $errorResponse", "GeoFenceCreateActivityVM")
                errorResponse.error
            }

        } catch (e: Exception) {
            "Error Occurred!! Please try later."
        }
    }
}
