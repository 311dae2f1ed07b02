/*
 * Reduces a TrackerRebootEVTSResponse reply to an Any? value: the parsed body for codes 200 to
 * 299, the error field from the ErrorModel JSON for any other code, and a fixed apology string
 * whenever an exception is thrown on either path.
 */
package com.landalin.axiata.iotapp.trackerDevice

import android.util.Log
import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.tracker_devices.TrackerRebootEVTSResponse
import retrofit2.Response

internal object RebootEvtsResponseMapper : Function1<Response<TrackerRebootEVTSResponse>, Any?> {
    override fun invoke(response: Response<TrackerRebootEVTSResponse>): Any? {
        return try {
            logVerbose(response.code().toString(), "Response code")
            when (response.isSuccessful) {
                true -> {
                    response.body()!!
                }
                false -> {
                    // string() consumes the error body, so nothing later can read it again from
                    // this response.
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
