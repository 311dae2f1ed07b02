/*
 * Turns a Retrofit direction response into either the parsed body or a plain error string, so
 * callers receive Any? and must check its type. Only an HTTP success whose body status is "OK"
 * counts as a result. In every other case the error body is parsed with Gson and its message is
 * returned.
 */
package com.landalin.axiata.iotapp.map_extra_api.destination_api

import android.util.Log

import com.google.gson.Gson
import com.landalin.axiata.iotapp.logInfo
import com.landalin.axiata.iotapp.model.goole_map_api.direction_api.DirectionApiResponseModel
import com.landalin.axiata.iotapp.model.goole_map_api.direction_api.GoogleMapApiErrorModel

import retrofit2.Response

// Yields the direction result on success, otherwise the API's error message
internal object DirectionResponseMapper :
    (Response<DirectionApiResponseModel>) -> Any? {
    override fun invoke(response: Response<DirectionApiResponseModel>): Any? {
        try {
            logInfo("Response: ${response.body()}}", DestinationViewModel.TAG)
            return if (response.isSuccessful) {
                // A null body also fails this check.
                if (response.body()?.status == "OK") {
                    response.body() as DirectionApiResponseModel
                } else {
                    val model = Gson().fromJson(
                        response.errorBody()?.string(),
                        GoogleMapApiErrorModel::class.java
                    ) as GoogleMapApiErrorModel
                    Log.e(DestinationViewModel.TAG, "onSuccess: $model")
                    model.errorMessage
                }
            } else {
                val model = Gson().fromJson(
                    response.errorBody()?.string(),
                    GoogleMapApiErrorModel::class.java
                ) as GoogleMapApiErrorModel
                Log.e(DestinationViewModel.TAG, "onSuccess: $model")
                model.errorMessage
            }
        } catch (e: Exception) {
            // Any failure while reading or parsing ends here and falls through to the fixed
            // message below, including a missing error body.
            e.printStackTrace()
        }
        // Reached only from the catch, since both branches above return.
        return "Error Occurred!! Please try later."
    }
}
