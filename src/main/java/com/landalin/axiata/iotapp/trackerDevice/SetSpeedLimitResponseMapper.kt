/*
 * Converts a ProfileSpeedLimitResponseModel reply into one value: the body when the code is 200 to
 * 299, the error field of the ErrorModel built from the error JSON otherwise, and a fixed message
 * string whenever any step throws, so callers must tell these apart by runtime type.
 */
package com.landalin.axiata.iotapp.trackerDevice

import android.util.Log
import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.tracker_device_profile.ProfileSpeedLimitResponseModel
import retrofit2.Response

internal object SetSpeedLimitResponseMapper : (
    @ParameterName("response") Response<ProfileSpeedLimitResponseModel>
) -> Any? {
    override fun invoke(response: Response<ProfileSpeedLimitResponseModel>): Any? {
        return try {
            logVerbose(response.code().toString(), "Response code")
            when (response.isSuccessful) {
                true -> {
                    response.body()!!
                }
                false -> {
                    // An absent error body gives Gson null, and the cast to non-null ErrorModel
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
