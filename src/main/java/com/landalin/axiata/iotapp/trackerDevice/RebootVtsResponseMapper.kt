/*
 * Maps a TrackerRebootResponse call to one untyped result: the body on a 2xx status, the error
 * field of the ErrorModel parsed from the error JSON otherwise, and a fixed message string when
 * any step throws, so a 403 with valid JSON yields its error field.
 */
package com.landalin.axiata.iotapp.trackerDevice

import android.util.Log
import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.tracker_devices.TrackerRebootResponse
import retrofit2.Response

internal object RebootVtsResponseMapper : (
    @ParameterName("response") Response<TrackerRebootResponse>
) -> Any? {
    override fun invoke(response: Response<TrackerRebootResponse>): Any? {
        return try {
            logVerbose(response.code().toString(), "Response code")
            when (response.isSuccessful) {
                true -> {
                    // A null body here throws, and the catch maps it to the fixed message rather
                    // than null.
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
