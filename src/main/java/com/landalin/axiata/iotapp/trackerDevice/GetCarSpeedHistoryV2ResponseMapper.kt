/*
 * Reduces a CarSpeedHistoryResponseModelV2 call to a single Any? result: the parsed body for codes
 * 200 to 299, the error field taken from the ErrorModel JSON for others, and a fixed apology
 * string if unwrapping or parsing throws, for example on a 502 with an HTML error page.
 */
package com.landalin.axiata.iotapp.trackerDevice

import android.util.Log
import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.tracker_speed_history.CarSpeedHistoryResponseModelV2
import retrofit2.Response

internal object GetCarSpeedHistoryV2ResponseMapper : (
    @ParameterName("response") Response<CarSpeedHistoryResponseModelV2>
) -> Any? {
    override fun invoke(response: Response<CarSpeedHistoryResponseModelV2>): Any? {
        return try {
            logVerbose(response.code().toString(), "Response code")
            when (response.isSuccessful) {
                true -> {
                    response.body()!!
                }
                false -> {
                    // A null error body gives Gson null, and the cast to the non-null ErrorModel
                    // then throws into the catch.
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
