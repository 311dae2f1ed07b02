/*
 * Converts a fetch-SOS-list response into Any: the list body on success, the whole ErrorModel when
 * the error body's code is 1305, its error string for other codes, or a fixed message when
 * anything throws.
 */
package com.landalin.axiata.iotapp.trackerSOS

import android.util.Log
import com.google.gson.Gson
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.tracker_sos.TrackerSOSListResponseModel
import retrofit2.Response

/**
 * Maps a response to its body on success, to the error model for code 1305,
 * or to the error message otherwise.
 */
val GetSosNumbersByTopicMapper: (Response<TrackerSOSListResponseModel>) -> Any =
    fun(response: Response<TrackerSOSListResponseModel>): Any {

        return try {
            Log.e("Response code", response.code().toString())
            if (response.isSuccessful) response.body() as TrackerSOSListResponseModel
            else {
                val gson: Gson = Gson()
                val error: ErrorModel = gson.fromJson(response.errorBody()?.string(), ErrorModel::class.java)
                // Only this code keeps the full model, letting the caller tell it apart from other
                // failures by type rather than by message.
                if(error.code == 1305) {
                    error
                } else {
                    Log.e("f", "onSuccess: $error")
                    error.error
                }
            }
        } catch (e: Exception) {
            "Error Occurred!! Please try later."
        }

    }
