/*
 * Unwraps a CheckTrackerModeRes reply into its body on success or the ErrorModel error field
 * parsed from the error JSON on failure, with null returned whenever an exception is thrown.
 * Unlike the mappers that log the code first, it logs only the parsed error model.
 */
package com.landalin.axiata.iotapp.trackerDevice

import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.tracker_devices.CheckTrackerModeRes
import retrofit2.Response

internal object CheckTrackerModeResponseMapper : (
    @ParameterName("response") Response<CheckTrackerModeRes>
) -> Any? {
    override fun invoke(response: Response<CheckTrackerModeRes>): Any? {
        return try {
            when (response.isSuccessful){
                true -> {
                    response.body()!!
                }
                false -> {
                    // A null from Gson, as when errorBody() is null, fails the null check of the
                    // declared non-null type and ends in the catch.
                    val errorModelRes: ErrorModel = Gson().fromJson(response.errorBody()?.string(), ErrorModel::class.java)
                    logVerbose("errorModelRes: $errorModelRes", "m")
                   errorModelRes.error
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
            // On any exception the result is null after the stack trace is printed.
            null
        }

    }
}
