/*
 * Maps a TrackerLocationHistoryResponseModelV2 reply to the body for a 2xx status, to the
 * ErrorModel error field parsed from the error JSON for other statuses, or to a fixed message when
 * anything throws, with the exception itself neither logged nor rethrown.
 */
package com.landalin.axiata.iotapp.trackerDevice

import android.util.Log
import com.google.gson.Gson
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.tracker_location_history.TrackerLocationHistoryResponseModelV2
import retrofit2.Response

internal object GetLocationHistoryDataV2ResponseMapper : (
    @ParameterName("response") Response<TrackerLocationHistoryResponseModelV2>
) -> Any? {
    override fun invoke(response: Response<TrackerLocationHistoryResponseModelV2>): Any? {
        return try {
            Log.e("m", "${response.code()}")
            when(response.isSuccessful) {
                true -> { response.body()!!
                }
                false -> {
                    // Assigning Gson's result to a non-null ErrorModel makes a null result, as
                    // from a missing error body, throw here.
                    val errorModelRes: ErrorModel =
                        Gson().fromJson(response.errorBody()?.string(), ErrorModel::class.java)
                    Log.e("m", "onSuccess: $errorModelRes")
                    errorModelRes.error
                }
            }
        }catch (e:Exception){
            "Error Occurred!! Please try later."
        }
    }
}
