/*
 * Turns a Retrofit app-version response into its CommonResponseModel body, or into a fixed error
 * string when the call failed, the body was null or the cast threw.
 */
package com.landalin.axiata.iotapp.landing_page

import com.landalin.axiata.iotapp.model.appversion.CommonResponseModel
import retrofit2.Response

internal object AppVersionResponseMapper : (Response<CommonResponseModel>) -> Any {
    override fun invoke(response: Response<CommonResponseModel>): Any =
        try {
            if (response.isSuccessful) {
                response.body() as CommonResponseModel
            } else "Error Occurred!! Please try later."
        } catch (e: Exception) {
            "Error Occurred!! Please try later."
        }
}
