/*
 * View model for registration requests: each call maps its response through a fresh handler given
 * this view model, so errors are logged under its tag and subscribers get a model or a String.
 */
package com.landalin.axiata.iotapp.login.registration

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.landalin.axiata.iotapp.model.registration.RegistrationOTPRequest
import com.landalin.axiata.iotapp.model.registration.UserCreationRequestModel
import io.reactivex.Single
import remote.api.ApiService

class RegistrationActivityVM(application: Application): AndroidViewModel(application) {

    /**
     * Simple class name, used by both handlers as the log tag.
     */
    internal val tag = RegistrationActivityVM::class.java.simpleName

    fun userCreation(apiService: ApiService, request: UserCreationRequestModel): Single<Any> =
        apiService.registerUser(request).map { RegistrationUserCreationHandler(this)(it) }

    fun userVerification(apiService: ApiService, request: RegistrationOTPRequest): Single<Any> =
        apiService.verifyUser(request).map { RegistrationUserVerificationHandler(this)(it) }
}
