/*
 * Maps a Retrofit response carrying TrackerAdminAddResponse to one untyped value: the parsed body
 * for a 2xx status, the error field of the ErrorModel read from the JSON error body otherwise, and
 * a fixed apology string when any step throws.
 */
package com.landalin.axiata.iotapp.trackerDevice

import android.util.Log
import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.tracker_devices.TrackerAdminAddResponse
import retrofit2.Response

internal object AdminSetResponseMapper : (
    @ParameterName("response") Response<TrackerAdminAddResponse>
) -> Any? {
    override fun invoke(response: Response<TrackerAdminAddResponse>): Any? {
        return try {
            logVerbose(response.code().toString(), "Response code")
            when (response.isSuccessful) {
                true -> {
                    // A null body makes !! throw, and the catch then returns the fixed message
                    // instead of null; a 204 reply, which Retrofit gives a null body, ends this
                    // way.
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
