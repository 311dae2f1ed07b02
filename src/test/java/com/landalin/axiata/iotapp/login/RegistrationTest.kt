/*
 * Walks a new number through registration with RegistrationActivityVM against a BackendStub the
 * app is pointed at. User creation returns code 0 and a wrong OTP is refused with 1105. The OTP
 * the stub holds for the number then verifies and yields a token that the stub maps back to that
 * number. A second creation of the same number is refused with 202.
 */
package com.landalin.axiata.iotapp.login

import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.login.registration.RegistrationActivityVM
import com.landalin.axiata.iotapp.model.registration.RegistrationOTPRequest
import com.landalin.axiata.iotapp.model.registration.RegistrationOTPResponse
import com.landalin.axiata.iotapp.model.registration.UserCreationRequestModel
import com.landalin.axiata.iotapp.model.registration.UserCreationResponseModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
class RegistrationTest {
    /**
     * The Robolectric application, cast so its component graph can be reached; pointAppAt wires it
     * to the stub before any API call is made.
     */
    private val app = RuntimeEnvironment.getApplication() as IotApp

    @Test
    fun registersANewNumberOnceItsOtpIsVerified() = BackendStub().use { backend ->
        backend.pointAppAt(app)
        val vm = RegistrationActivityVM(app)
        val api = app.getComponent().apiService()
        val number = "8801812345678"

        val created = vm.userCreation(api, UserCreationRequestModel(number, "Karim", "karim@example.com")).blockingGet()
        assertEquals(0, (created as UserCreationResponseModel).code)
        // "x" cannot match the code sent, so this gives the wrong-OTP code 1105 without using up
        // the real one.
        val wrong = vm.userVerification(api, RegistrationOTPRequest(number, "x")).blockingGet()
        assertEquals(1105, (wrong as RegistrationOTPResponse).code)
        // backend.sms gives the OTP the stub holds for the number; the !! fails the test if none
        // was sent.
        val verified = vm.userVerification(api, RegistrationOTPRequest(number, backend.sms(number)!!)).blockingGet() as RegistrationOTPResponse
        assertEquals(0, verified.code)
        assertEquals("Karim", verified.userfullname)
        assertEquals(number, backend.msisdnOf(verified.token))

        // The number now exists: registering it again is refused with 202.
        val again = vm.userCreation(api, UserCreationRequestModel(number, "Karim", "karim@example.com")).blockingGet()
        assertEquals(202, (again as UserCreationResponseModel).code)
    }
}
