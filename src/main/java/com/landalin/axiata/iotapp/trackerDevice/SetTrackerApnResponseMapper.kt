/*
 * Maps a TrackerSettingsResponseModel reply to its body on success, to the ErrorModel error field
 * parsed from the error JSON on failure, or to a fixed message when anything throws, with the
 * exception dropped without being logged.
 */
package com.landalin.axiata.iotapp.trackerDevice

import android.util.Log
import com.google.gson.Gson
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.TrackerSettingsResponseModel
import retrofit2.Response

internal object SetTrackerApnResponseMapper : (
    @ParameterName("response") Response<TrackerSettingsResponseModel>
) -> Any? {
    override fun invoke(response: Response<TrackerSettingsResponseModel>): Any? {
        return try {
            // The status code is logged at error level under tag m before branching, even for a
            // 200.
            Log.e("m", "${response.code()}")
            when(response.isSuccessful) {
                true -> { response.body()!!
                }
                false -> {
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
