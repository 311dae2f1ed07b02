package com.landalin.axiata.iotapp.smokeDetector.deviceFragments

import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.smokeDetector.model.SmokeDetailsResponse
import retrofit2.Response

// Maps a response to its message, or to the error text of the server's error body.
internal class SmokeDetailsResponseMapper(private val viewModel: SmokeDetectorMyDeviceViewModel) :
    (Response<SmokeDetailsResponse>) -> Any {

    /**
     * Result is typed Any: the success message, the server's error text, or the string
     * "Error Occurred!! Please try later." when any step throws.
     */
    override fun invoke(response: Response<SmokeDetailsResponse>): Any {
        try {
            return if (response.isSuccessful) {
                // A null body throws here and ends in the catch fallback.
                response.body()!!.message

            } else {
                // An error body that Gson cannot parse also ends in the catch fallback.
                val errorModelRes: ErrorModel = Gson().fromJson(
                    response.errorBody()?.string(),
                    ErrorModel::class.java
                )
                logVerbose("errorModelRes: $errorModelRes", tag = viewModel.tag)
                errorModelRes.error
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return "Error Occurred!! Please try later."
        }
    }
}
