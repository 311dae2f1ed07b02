/*
 * Maps a bike tracker check response to a result typed Any. That result is the body on success, or
 * an error String otherwise, so callers must test its type.
 */
package com.landalin.axiata.iotapp.addDevice

import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.tracker_apn.TrackerInfoCheckBikeResponse
import retrofit2.Response

object CheckTrackerBikeInfoResponseHandler : (Response<TrackerInfoCheckBikeResponse>) -> Any {

    override fun invoke(response: Response<TrackerInfoCheckBikeResponse>): Any {
        return try {
            if (response.isSuccessful) {
                response.body()!!
            } else {
                // A null or unparsable error body throws at this assignment, as a null success
                // body does above, and the catch turns either into the generic retry message.
                val errorModel: ErrorModel = Gson().fromJson(response.errorBody()?.string(), ErrorModel::class.java)
                logVerbose("onError: $errorModel", "QRScannerActivityVM")
                errorModel.error
            }
        } catch (e: Exception) {
            "Error Occurred!! Please try later."
        }
    }
}
