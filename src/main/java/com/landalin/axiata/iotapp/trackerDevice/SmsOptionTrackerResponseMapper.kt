/*
 * Unwraps an SMSOptionResponseModel call into an Any? value: the parsed body for a 2xx code, the
 * error field of the ErrorModel read from the error body for other codes, and a fixed apology
 * string when unwrapping or parsing throws, as for a 204 with no body.
 */
package com.landalin.axiata.iotapp.trackerDevice

import android.util.Log
import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.notification_model.SMSOptionResponseModel
import retrofit2.Response

internal object SmsOptionTrackerResponseMapper : (
    @ParameterName("response") Response<SMSOptionResponseModel>
) -> Any? {
    override fun invoke(response: Response<SMSOptionResponseModel>): Any? {
        return try {
            logVerbose(response.code().toString(), "Response code")
            when (response.isSuccessful) {
                true -> {
                    response.body()!!
                }
                false -> {
                    val errorModelRes =
                        Gson().fromJson(response.errorBody()?.string(), ErrorModel::class.java) as ErrorModel
                    // The parsed ErrorModel is logged at error level under tag m before only its
                    // error field is returned.
                    Log.e("m", "onSuccess: $errorModelRes")
                    errorModelRes.error
                }
            }
        } catch (e: Exception) {
            "Error Occurred!! Please try later."
        }
    }
}
