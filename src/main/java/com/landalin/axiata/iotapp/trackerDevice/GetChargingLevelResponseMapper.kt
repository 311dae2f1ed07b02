/*
 * Converts a ProfileChargingLevelResponseModel reply into one untyped value: the body for a
 * successful code, the error field of the ErrorModel read from the error body otherwise, and a
 * fixed message string when any step throws, so callers must check the result's type.
 */
package com.landalin.axiata.iotapp.trackerDevice

import android.util.Log
import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.tracker_device_profile.ProfileChargingLevelResponseModel
import retrofit2.Response

internal object GetChargingLevelResponseMapper : (
    @ParameterName("response") Response<ProfileChargingLevelResponseModel>
) -> Any? {
    override fun invoke(response: Response<ProfileChargingLevelResponseModel>): Any? {
        return try {
            logVerbose(response.code().toString(), "Response code")
            when (response.isSuccessful) {
                true -> {
                    // A 2xx reply with no body, such as a 204, throws at !! and comes back as the
                    // fixed message.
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
