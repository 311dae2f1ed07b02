/*
 * Unwraps a ProfileDataResponseModel call into a single result: the body when isSuccessful holds,
 * the error field of the ErrorModel parsed from the error body when it does not, and a fixed
 * message string if unwrapping or parsing throws, so callers must sort the value by type.
 */
package com.landalin.axiata.iotapp.trackerDevice

import android.util.Log
import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.tracker_device_profile.ProfileDataResponseModel
import retrofit2.Response

internal object GetProfileDataResponseMapper : (
    @ParameterName("response") Response<ProfileDataResponseModel>
) -> Any? {
    override fun invoke(response: Response<ProfileDataResponseModel>): Any? {
        return try {
            logVerbose(response.code().toString(), "Response code")
            when (response.isSuccessful) {
                true -> {
                    response.body()!!
                }
                false -> {
                    val errorModelRes =
                        Gson().fromJson(response.errorBody()?.string(), ErrorModel::class.java) as ErrorModel
                    Log.e("m", "onSuccess: $errorModelRes")
                    // The error field is returned as it is, so its type, not this mapper, decides
                    // what a failed call hands back.
                    errorModelRes.error
                }
            }
        } catch (e: Exception) {
            "Error Occurred!! Please try later."
        }
    }
}
