/*
 * Serves as the map step of the geofence list request, turning every response, failed or not, into
 * a value for handleResponse.
 */
package com.landalin.axiata.iotapp.geofence.geofencelist

import android.util.Log
import com.google.gson.Gson
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.geofence.GeoFenceListResponseModel
import retrofit2.Response

// Maps a response to its body on success, otherwise to the server's error text.
internal object GeoFenceListResponseMapper :
    (Response<GeoFenceListResponseModel>) -> Any {


    override fun invoke(resp: Response<GeoFenceListResponseModel>): Any {
        try {
            Log.e("Response code", resp.code().toString())

            if (resp.isSuccessful) {
                return resp.body()!!
            } else {

                val error: ErrorModel = Gson().fromJson(
                    resp.errorBody()?.string(),
                    ErrorModel::class.java
                )

                Log.e("a", "onSuccess: " + error)

                return error.error
            }

        }catch (exception: Exception) {
            // A null success body, or an error body that is missing or not ErrorModel JSON, ends
            // here.
            return "Error Occurred!! Please try later."
        }

    }
}
