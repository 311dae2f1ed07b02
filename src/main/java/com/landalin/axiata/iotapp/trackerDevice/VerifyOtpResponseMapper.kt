/*
 * Reduces a RemoteEngineOpResponse reply to one untyped result: the body when isSuccessful holds,
 * the error field from the ErrorModel JSON when it does not, and a fixed message string if any
 * step throws, so callers must check the runtime type.
 */
package com.landalin.axiata.iotapp.trackerDevice

import android.util.Log
import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.get_otp.RemoteEngineOpResponse
import retrofit2.Response

internal object VerifyOtpResponseMapper : (
    @ParameterName("response") Response<RemoteEngineOpResponse>
) -> Any? {
    override fun invoke(response: Response<RemoteEngineOpResponse>): Any? {
        return try {
            logVerbose(response.code().toString(), "Response code")
            when (response.isSuccessful) {
                true -> {
                    // !! throws on a null body, and the catch turns that into the fixed message
                    // instead of returning null.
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
