/*
 * Reduces the division response to one value: the GetDivisionResponse body on success, the error
 * text from the JSON error body on an HTTP error, or a fixed message when anything throws.
 * getDivision applies it through Single.map.
 */
package com.landalin.axiata.iotapp.serviceRequestCreate

import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.lead.GetDivisionResponse
import retrofit2.Response

object GetDivisionMapper : Function1<Response<GetDivisionResponse>, Any>{
    override fun invoke(response: Response<GetDivisionResponse>): Any {

        return try {
            if (response.isSuccessful) {
                response.body()!!
            } else {

                val errorModelRes: ErrorModel =
                    Gson().fromJson(
                        response.errorBody()?.string(),
                        ErrorModel::class.java
                    )
                val default = ServiceRequestCreateVM.defaultValue
                logVerbose("errorModelRes: " + errorModelRes, "c")
                errorModelRes.error
            }
        } catch (e: Exception) {
            // Any failure, including an unparsable error body, becomes the same message for the
            // caller.
            e.printStackTrace()
            "Error Occurred!! Please try later."
        }
    }

}
