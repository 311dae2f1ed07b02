/*
 * Turns a place-details Retrofit response into the parsed body when it can be used, and into an
 * error message string otherwise.
 */
package com.landalin.axiata.iotapp.geofence.addgeofence

import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.goole_map_api.direction_api.GoogleMapApiErrorModel
import com.landalin.axiata.iotapp.model.goole_map_api.places_api.LatLngFromPlaceIdResponse
import retrofit2.Response

object DirectionDetailsResponseMapper : Function1<Response<LatLngFromPlaceIdResponse>, Any?> {
    override fun invoke(response: Response<LatLngFromPlaceIdResponse>): Any? {
        return try {
            // HTTP success alone is not enough: the body status must also be "OK". For example, a
            // 200 response with any other status takes the error path.
            if (response.isSuccessful && response.body()?.status == "OK")
                response.body() as LatLngFromPlaceIdResponse
            else {
                val gson = Gson()
                val errorResponse: GoogleMapApiErrorModel =
                    gson.fromJson(response.errorBody()?.string(), GoogleMapApiErrorModel::class.java)
                logVerbose("onError: $errorResponse", "GeoFenceCreateActivityVM")
                errorResponse.errorMessage
            }

        } catch (e: java.lang.Exception) {
            "Error Occurred!! Please try later."
        }
    }
}
