/*
 * Maps a ChangeTrackerModeRes reply to its body on success or to the error field of the ErrorModel
 * parsed from the error body otherwise. No status code is logged here, and a missing success body,
 * an absent error body or bad JSON all leave through the catch.
 */
package com.landalin.axiata.iotapp.trackerDevice

import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.tracker_devices.ChangeTrackerModeRes
import retrofit2.Response

internal object ChangeTrackerModeResponseMapper : (
    @ParameterName("response") Response<ChangeTrackerModeRes>
) -> Any? {
    override fun invoke(response: Response<ChangeTrackerModeRes>): Any? {
        return try {
            when (response.isSuccessful){
                true -> {
                    response.body()!!
                }
                false -> {
                    // The declared non-null type makes Kotlin check Gson's result, so a null from
                    // an absent error body throws here.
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
