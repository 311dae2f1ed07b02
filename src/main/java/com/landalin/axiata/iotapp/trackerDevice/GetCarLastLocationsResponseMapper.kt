/*
 * Unwraps a TrackerLastLocationsModel reply into an Any? value: the body for a 2xx code, the
 * ErrorModel error field for other codes, and a fixed message string when an exception is thrown,
 * which callers must tell apart by runtime type.
 */
package com.landalin.axiata.iotapp.trackerDevice

import android.util.Log
import com.google.gson.Gson
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.get_last_locations.TrackerLastLocationsModel
import retrofit2.Response

internal object GetCarLastLocationsResponseMapper : (
    @ParameterName("response") Response<TrackerLastLocationsModel>
) -> Any? {
    override fun invoke(response: Response<TrackerLastLocationsModel>): Any? {
        return try {
            // The code is written with Log.e under tag Response code, so it is logged at error
            // level even for a 200.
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
