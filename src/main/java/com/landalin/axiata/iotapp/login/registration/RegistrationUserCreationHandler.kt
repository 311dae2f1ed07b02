/*
 * Unwraps a user-creation response: the body on success, or the parsed error field on failure,
 * logging the error under the view model's tag.
 */
package com.landalin.axiata.iotapp.login.registration

import com.google.gson.Gson
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.registration.UserCreationResponseModel
import retrofit2.Response

internal class RegistrationUserCreationHandler(private val viewModel: RegistrationActivityVM):
    Function1<Response<UserCreationResponseModel>, Any> {
    override fun invoke(response: Response<UserCreationResponseModel>) : Any{
        try {
            return if (response.isSuccessful) {
                response.body() as UserCreationResponseModel
            } else {
                // A missing or unparsable error body throws here and ends in the catch.
                val error: ErrorModel = Gson().fromJson(response.errorBody()?.string(), ErrorModel::class.java)
                logVerbose("onError: $error", viewModel.tag)
                error.error
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception yields Unit's string form, "kotlin.Unit", rather than a user message.
            return Unit.toString()
        }
    }
}
