/*
 * Interprets the Retrofit parent-category response for FeedbackCreateActivityVM.getParentCategory,
 * which applies it through Function1Mapper. The Single then emits a GetParentCategoryResponse, the
 * parsed error field, or a fixed fallback String, and subscribers must tell these apart by type.
 */
package com.landalin.axiata.iotapp.feedback

import android.util.Log
import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.feedback.parent_category.GetParentCategoryResponse
import retrofit2.Response

// Returns the response body, or the server's error message on failure
object ParentComplainCategoryResponseHandler : (Response<GetParentCategoryResponse>) -> Any? {
    override fun invoke(response: Response<GetParentCategoryResponse>): Any? {
        return try {
            // The status code is logged before branching, so it is recorded for both success and
            // error responses.
            Log.e("Response code", response.code().toString())
            if (response.isSuccessful) {
                response.body() as GetParentCategoryResponse
            } else {
                val errorModel: ErrorModel
                val errorRes =
                        Gson().fromJson(
                                response.errorBody()?.string(),
                                ErrorModel::class.java
                                       )
                errorModel = errorRes
                logVerbose("onError: $errorModel", "g")
                errorModel.error
            }
        } catch (e: Exception) { "Error Occurred!! Please try later." }
    }
}
