/*
 * Turns a TrackerLastLocationsModel reply into an Any? value: the parsed body on success, the
 * error field of the ErrorModel from the error JSON on failure, and a fixed apology string when
 * any step throws.
 */
package com.landalin.axiata.iotapp.trackerDevice

import android.util.Log
import com.google.gson.Gson
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.get_last_locations.TrackerLastLocationsModel
import retrofit2.Response

internal object GetLastLocationsResponseMapper : Function1<Response<TrackerLastLocationsModel>, Any?> {
    override fun invoke(response: Response<TrackerLastLocationsModel>): Any? {
        return try {
            // The code is logged with Log.e under tag Response code, so every call, successful or
            // not, logs at error level.
            Log.e("Response code", "${response.code()}")
            when (response.isSuccessful) {
                true -> {
                    response.body()!!
                }
                false -> {
                    val errorModelRes =
                        Gson().fromJson(response.errorBody()?.string(), ErrorModel::class.java) as ErrorModel
                    Log.e("m", "onSuccess: $errorModelRes")
                    errorModelRes.error
                }
            }
        } catch (e: Exception) {
            "Error Occurred!! Please try later."
        }
    }
}
