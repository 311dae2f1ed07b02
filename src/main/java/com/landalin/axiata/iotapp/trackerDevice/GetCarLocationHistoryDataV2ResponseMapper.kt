/*
 * Maps a TrackerLocationHistoryResponseModelV2 reply to the body on success, to the error field of
 * the ErrorModel parsed from the error JSON on failure, or to a fixed message after printing the
 * stack trace when anything throws.
 */
package com.landalin.axiata.iotapp.trackerDevice

import android.util.Log
import com.google.gson.Gson
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.tracker_location_history.TrackerLocationHistoryResponseModelV2
import retrofit2.Response

internal object GetCarLocationHistoryDataV2ResponseMapper : (
    @ParameterName("response") Response<TrackerLocationHistoryResponseModelV2>
) -> Any? {
    override fun invoke(response: Response<TrackerLocationHistoryResponseModelV2>): Any? {
        return try {
            Log.e("m", "${response.code()}")
            when(response.isSuccessful) {
                true -> { response.body()!!
                }
                false -> {
                    // Kotlin null-checks Gson's result against the declared non-null type, so an
                    // absent error body throws here.
                    val errorModelRes: ErrorModel =
                        Gson().fromJson(response.errorBody()?.string(), ErrorModel::class.java)
                    Log.e("m", "onSuccess: $errorModelRes")
                    errorModelRes.error
                }
            }
        }catch (e:Exception){
            // The trace is printed before the fixed message is returned, so the cause is kept in
            // the log.
            e.printStackTrace()
            "Error Occurred!! Please try later."
        }
    }
}
