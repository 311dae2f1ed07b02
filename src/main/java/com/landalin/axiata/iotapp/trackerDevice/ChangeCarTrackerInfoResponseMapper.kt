/*
 * Converts a ChangeCarTrackerInfoResponse reply into one result value: the body for a 2xx code,
 * the ErrorModel error field for any other code, and a fixed message when an exception is thrown,
 * so a 500 with unreadable JSON also yields that message.
 */
package com.landalin.axiata.iotapp.trackerDevice

import android.util.Log
import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.tracker_device_profile.ChangeCarTrackerInfoResponse
import retrofit2.Response

internal object ChangeCarTrackerInfoResponseMapper : (
    @ParameterName("response") Response<ChangeCarTrackerInfoResponse>
) -> Any? {
    override fun invoke(response: Response<ChangeCarTrackerInfoResponse>): Any? {
        return try {
            // The code is logged before branching, so it is recorded even when a later step
            // throws.
            logVerbose(response.code().toString(), "Response code")
            when (response.isSuccessful) {
                true -> {
                    response.body()!!
                }
                false -> {
                    val errorModelRes =
                        Gson().fromJson(response.errorBody()?.string(), ErrorModel::class.java) as ErrorModel
                    Log.e("m", "onSuccess: $errorModelRes")
                    // The error field is returned unchanged; its type comes from ErrorModel, not
                    // from this mapper.
                    errorModelRes.error
                }
            }
        } catch (e: Exception) {
            "Error Occurred!! Please try later."
        }
    }
}
