/*
 * Converts a delete-SOS response into Any: the body on success, the parsed error body's error
 * field otherwise, or a fixed message when any step throws, including a null success body; the
 * response code is logged first.
 */
package com.landalin.axiata.iotapp.trackerSOS

import android.util.Log
import com.google.gson.Gson
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.TrackerSOSResponseModel
import retrofit2.Response

/**
 * Maps a response to its body on success, or to the error message otherwise.
 */
val DeleteSosNumberBySlotMapper: (Response<TrackerSOSResponseModel>) -> Any =
    fun(response: Response<TrackerSOSResponseModel>): Any {

        return try {
            Log.e("Response code", response.code().toString())
            if (response.isSuccessful) response.body() as TrackerSOSResponseModel
            else {
                val gson: Gson = Gson()
                // A missing or malformed error body throws here and ends in the fixed message.
                val error: ErrorModel = gson.fromJson(response.errorBody()?.string(), ErrorModel::class.java)
                Log.e("f", "onSuccess: $error")
                error.error
            }
        } catch (e: Exception) {
            "Error Occurred!! Please try later."
        }

    }
