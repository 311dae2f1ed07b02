/*
 * Turns a CarDistanceHistoryResponseModel reply into an untyped result: the parsed body on a 2xx
 * status, the error field of the ErrorModel built from the error JSON on any other status, and a
 * fixed apology string whenever unwrapping or parsing throws.
 */
package com.landalin.axiata.iotapp.trackerDevice

import android.util.Log
import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.tracker_distance_history.CarDistanceHistoryResponseModel
import retrofit2.Response

internal object GetCarDistanceHistoryResponseMapper : (
    @ParameterName("response") Response<CarDistanceHistoryResponseModel>
) -> Any? {
    override fun invoke(response: Response<CarDistanceHistoryResponseModel>): Any? {
        return try {
            logVerbose(response.code().toString(), "Response code")
            when (response.isSuccessful) {
                true -> {
                    // !! turns a missing success body into an exception, which the catch maps to
                    // the fixed message instead of returning null.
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
