/*
 * Covers OTP sign-in through LoginWithOTPActivityVM, the Bangladeshi-number check and the SMS
 * retriever receiver. The sign-in tests put a user straight into the stub's users map, request an
 * OTP and then check it. A correct code returns 0, the user's name and a token the stub maps to
 * the number; a corrupted code gives 1105, an expired one 1104, and an unknown number yields the
 * server's text instead of a model. The receiver test feeds SMSRetriever one successful and one
 * timed-out intent and records which OTPs reach the default EventBus.
 */
package com.landalin.axiata.iotapp.login

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.isBangladeshiNumber
import com.landalin.axiata.iotapp.login.login_with_otp.LoginWithOTPActivityVM
import com.landalin.axiata.iotapp.model.get_otp.CheckLoginOTPRequestModel
import com.landalin.axiata.iotapp.model.get_otp.CheckLoginOTPResponseModel
import com.landalin.axiata.iotapp.model.get_otp.GetOTPRequestModel
import com.landalin.axiata.iotapp.model.get_otp.GetOTPResponseModel
import com.landalin.axiata.iotapp.receiver.SMSRetriever
import event.OtpEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val app = RuntimeEnvironment.getApplication() as IotApp
    /**
     * 13 digits starting with 8801, so it passes isBangladeshiNumber as checked below.
     */
    private val number = "8801712345678"

    @Test
    fun signsInWithTheOtpSentToTheNumber() = BackendStub().use { backend ->
        backend.pointAppAt(app)
        backend.users[number] = BackendStub.User(number, "Rahim", "rahim@example.com")
        val vm = LoginWithOTPActivityVM(app)
        val api = app.getComponent().apiService()
        val prefs = app.getComponent().sharedPreferences()

        val sent = vm.getOTP(api, prefs, GetOTPRequestModel(number)).blockingGet() as GetOTPResponseModel
        assertEquals(0, sent.code)
        val login = vm.checkloginOTP(api, prefs, CheckLoginOTPRequestModel(number, backend.sms(number)!!)).blockingGet() as CheckLoginOTPResponseModel
        assertEquals(0, login.code)
        assertEquals("Rahim", login.userfullname)
        assertEquals(number, backend.msisdnOf(login.token))
    }

    @Test
    fun wrongOrExpiredOtpComesBackAsItsCodeAndAnUnknownNumberAsTheServerText() = BackendStub().use { backend ->
        backend.pointAppAt(app)
        // The user is stored with a null email, which does not stop the OTP flow below.
        backend.users[number] = BackendStub.User(number, "Rahim", null)
        val vm = LoginWithOTPActivityVM(app)
        val api = app.getComponent().apiService()
        val prefs = app.getComponent().sharedPreferences()

        vm.getOTP(api, prefs, GetOTPRequestModel(number)).blockingGet()
        // Prefixing "x" makes the code differ from the one sent while keeping the same number,
        // which gives 1105.
        val wrong = vm.checkloginOTP(api, prefs, CheckLoginOTPRequestModel(number, "x" + backend.sms(number))).blockingGet()
        assertEquals(1105, (wrong as CheckLoginOTPResponseModel).code)

        // With a negative lifetime, the OTP already sent counts as expired on the next check, so
        // even the correct code now gives 1104.
        backend.otpLifetime = -1
        val expired = vm.checkloginOTP(api, prefs, CheckLoginOTPRequestModel(number, backend.sms(number)!!)).blockingGet()
        assertEquals(1104, (expired as CheckLoginOTPResponseModel).code)

        // An unregistered number comes back as the server's message string rather than as a
        // GetOTPResponseModel.
        assertEquals("User is not registered", vm.getOTP(api, prefs, GetOTPRequestModel("8801999999999")).blockingGet())
    }

    @Test
    fun numberMustBe13DigitsStartingWith8801() {
        // The rejections below are one digit short, a wrong digit after 880, and a null receiver.
        assertTrue(SpannableStringBuilder("8801712345678").isBangladeshiNumber())
        assertFalse(SpannableStringBuilder("880171234567").isBangladeshiNumber())
        assertFalse(SpannableStringBuilder("8802712345678").isBangladeshiNumber())
        assertFalse(null.isBangladeshiNumber())
    }

    class OtpCatcher {
        val otps = ArrayList<String>()
        @Subscribe
        fun onOtp(event: OtpEvent) {
            otps.add(event.otp)
        }
    }

    @Test
    fun retrievedSmsPostsEachSixDigitOtp() {
        val catcher = OtpCatcher()
        EventBus.getDefault().register(catcher)
        try {
            val sms = Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(Bundle().apply {
                putParcelable(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
                putString(SmsRetriever.EXTRA_SMS_MESSAGE, "Your IoT OTP is 482913. Do not share it.")
            })
            SMSRetriever().onReceive(app, sms)
            // The copied intent keeps the message but carries a TIMEOUT status; since the list
            // ends with one code, only the SUCCESS intent posted an event.
            SMSRetriever().onReceive(app, Intent(sms).putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.TIMEOUT)))
            assertEquals(listOf("482913"), catcher.otps)
        } finally {
            EventBus.getDefault().unregister(catcher)
        }
    }
}
