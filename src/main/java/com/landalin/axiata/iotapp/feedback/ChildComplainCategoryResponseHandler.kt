/*
 * Turns a Retrofit child-category response into one value for the Rx chain in
 * FeedbackCreateActivityVM.getChildCategory, which applies it through Function1Mapper. Subscribers
 * tell the cases apart by type: the body model, the parsed error field, or a fixed fallback
 * String.
 */
package com.landalin.axiata.iotapp.feedback

import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.feedback.child_category.GetChildCategoryResponseModel
import retrofit2.Response

// Returns the response body, or the server's error message on failure
object ChildComplainCategoryResponseHandler : (Response<GetChildCategoryResponseModel>) -> Any? {
    override fun invoke(response: Response<GetChildCategoryResponseModel>): Any? {
        return try {
            if (response.isSuccessful ) {
                // A null body fails this cast and lands in the catch.
                response.body() as GetChildCategoryResponseModel
                        } else {
                val errorModel: ErrorModel
                val errorRes =
                        Gson().fromJson(response.errorBody()?.string(), ErrorModel::class.java)
                errorModel = errorRes
                logVerbose("onError: $errorModel", "g")
                errorModel.error
                        }
        } catch (e: Exception) { "Error Occurred!! Please try later." }
    }
}
