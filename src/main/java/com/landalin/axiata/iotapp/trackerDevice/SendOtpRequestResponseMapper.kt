/*
 * Turns a GeneralOtpResponseModel reply into an Any? result: the parsed body for a successful
 * code, the ErrorModel error field read from the error body for others, and a fixed apology string
 * if unwrapping or parsing throws, so callers check the type before use.
 */
package com.landalin.axiata.iotapp.trackerDevice

import android.util.Log
import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.get_otp.GeneralOtpResponseModel
import retrofit2.Response

internal object SendOtpRequestResponseMapper : (
    @ParameterName("response") Response<GeneralOtpResponseModel>
) -> Any? {
    override fun invoke(response: Response<GeneralOtpResponseModel>): Any? {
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
                    errorModelRes.error
                }
            }
        } catch (e: Exception) {
            "Error Occurred!! Please try later."
        }
    }
}
