/*
 * Unwraps a ChangeAdminNumberResponse reply into an Any? result: the body when isSuccessful holds
 * (codes 200 to 299), the error field parsed from the error JSON for other codes, and a fixed
 * message string if anything on either path throws.
 */
package com.landalin.axiata.iotapp.trackerDevice

import android.util.Log
import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.tracker_device_profile.ChangeAdminNumberResponse
import retrofit2.Response

internal object ChangeAdminNumberResponseMapper : Function1<Response<ChangeAdminNumberResponse>, Any?> {
    override fun invoke(response: Response<ChangeAdminNumberResponse>): Any? {
        return try {
            logVerbose(response.code().toString(), "Response code")
            when (response.isSuccessful) {
                true -> {
                    response.body()!!
                }
                false -> {
                    // string() reads the whole error body; when there is none, Gson gets null and
                    // returns null, and the non-null cast then throws into the catch.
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
