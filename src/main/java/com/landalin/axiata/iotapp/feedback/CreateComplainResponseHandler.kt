/*
 * Converts the Retrofit create-complaint response into one value for the Rx chain in
 * FeedbackCreateActivityVM.createComplain, applied through Function1Dispatcher. Subscribers treat
 * a CreateFeedbackResponseModel as success; anything else is the error field or the fallback
 * String.
 */
package com.landalin.axiata.iotapp.feedback

import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.feedback.CreateFeedbackResponseModel
import retrofit2.Response

// Returns the response body, or the server's error message on failure
object CreateComplainResponseHandler : (Response<CreateFeedbackResponseModel>) -> Any? {
    override fun invoke(response: Response<CreateFeedbackResponseModel>): Any? {
        // Any exception inside, such as malformed error JSON or a null body, yields the fixed
        // fallback text instead of an Rx error.
        return try {
            if (response.isSuccessful ) {
                response.body() as CreateFeedbackResponseModel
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
