/*
 * Checks that the application saves a device id at start and that a second IotApp over the same
 * context keeps it. It then checks that an OTP request for a registered number reaches
 * BackendStub.
 */
package com.landalin.axiata.iotapp

import android.content.Context
import com.landalin.axiata.iotapp.model.get_otp.GetOTPRequestModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
class IotAppTest {
    @Test
    fun startsWithOneDeviceIdAndReachesTheBackend() {
        val app = RuntimeEnvironment.getApplication() as IotApp
        val deviceId = app.getComponent().sharedPreferences().getString("pref_key_device_id", null)
        assertNotNull(deviceId)

        // A second start of the application keeps the saved id.
        val again = IotApp()
        // attach is not public, so reflection gives the new IotApp app as its base context, and
        // both then read the same preferences.
        ReflectionHelpers.callInstanceMethod<Any>(again, "attach", ReflectionHelpers.ClassParameter.from(Context::class.java, app))
        again.onCreate()
        assertEquals(deviceId, again.getComponent().sharedPreferences().getString("pref_key_device_id", null))

        BackendStub().use { backend ->
            backend.pointAppAt(app)
            backend.users["8801700000001"] = BackendStub.User("8801700000001", "Rahim", null)
            // blockingGet() waits on the test thread for the single response.
            val response = again.getComponent().apiService().getOtp(GetOTPRequestModel("8801700000001")).blockingGet()
            // A null body makes !! throw NullPointerException and fail the test.
            assertEquals(0, response.body()!!.code)
            assertNotNull(backend.sms("8801700000001"))
        }
    }
}
