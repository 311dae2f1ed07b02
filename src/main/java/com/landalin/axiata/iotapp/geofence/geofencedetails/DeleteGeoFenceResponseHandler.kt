/*
 * Maps a Retrofit response from the delete geofence call to a single value: the body on success,
 * the error field of the JSON error body otherwise, or a fixed message if anything throws. Callers
 * tell success from failure by the runtime type.
 */
package com.landalin.axiata.iotapp.geofence.geofencedetails

import android.util.Log
import com.google.gson.Gson
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.geofence.GeoFenceActionResponseModel
import retrofit2.Response

object DeleteGeoFenceResponseHandler : Function1<Response<GeoFenceActionResponseModel>, Any?> {
  override fun invoke(
    response: Response<GeoFenceActionResponseModel>
  ): Any? {
    try {
      Log.e("Response code", response.code().toString() + "")
      if (response.isSuccessful) {
        val json = response.body()
        return json!!
      } else {
        val gson = Gson()
        // Body text that is not valid ErrorModel JSON makes Gson throw, which also leads to the
        // fixed message.
        val errorResponse: ErrorModel = gson.fromJson(response.errorBody()?.string(), ErrorModel::class.java)
        Log.e("g", "onSuccess: $errorResponse")
        return errorResponse.error
      }
    } catch (ex: Exception) {
      return "Error Occurred!! Please try later."
    }
  }

}
