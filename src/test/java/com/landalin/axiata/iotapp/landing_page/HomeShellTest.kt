/*
 * Calls HomeActivityVM's network methods directly against a BackendStub the app is pointed at, and
 * checks both the returned values and what the stub recorded. Each test first seeds the session or
 * preference values the call reads. It then either blocks on the returned Single or polls
 * preferences for work that finishes off the test thread.
 */
package com.landalin.axiata.iotapp.landing_page

import com.google.gson.JsonObject
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.model.appversion.CommonResponseModel
import com.landalin.axiata.iotapp.model.notification_model.NotificationUnreadResponseModel
import com.landalin.axiata.iotapp.model.online_offline_update.DeviceUpdateRequestModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub
import stubs.backend.home

@RunWith(RobolectricTestRunner::class)
class HomeShellTest {
    private val app = RuntimeEnvironment.getApplication() as IotApp
    private val prefs = app.getComponent().sharedPreferences()
    private val number = "8801712345678"

    /**
     * Seeds a user, a session token of the form token-<number> and the matching preference keys,
     * so calls that read the token from preferences authenticate as this number.
     */
    private fun BackendStub.signIn(): String {
        users[number] = BackendStub.User(number, "Rahim", null)
        val token = "token-$number"
        sessions[token] = number
        prefs.edit().putString("pref_key_auth_token", token).putString("pref_key_msisdn", number).commit()
        return token
    }

    @Test
    fun readsTheUnreadCountAndTheLatestAppVersion() = BackendStub().use { backend ->
        backend.pointAppAt(app)
        backend.signIn()
        backend.home.unreadNotifications[number] = 12
        backend.home.appVersions["android"] = 80
        val vm = HomeActivityVM(app)

        val unread = vm.getUnreadNotificationCount(app.getComponent().apiService(), prefs).blockingGet()
        // The count comes back as the text "12", not as a number.
        assertEquals("12", (unread as NotificationUnreadResponseModel).notification)
        val version = vm.getLatestAppVersion(app.getComponent().backEndApiService()).blockingGet() as CommonResponseModel
        assertEquals(200, version.code)
        // Checks the version entry through its toString form, so the test depends on that
        // formatting as well as on the values.
        assertTrue(version.data.toString().contains("os=android, versionCode=80"))
    }

    @Test
    fun unreadCountNeedsASession() = BackendStub().use { backend ->
        backend.pointAppAt(app)
        prefs.edit().putString("pref_key_auth_token", "unknown").commit()
        // An unknown token does not fail the Single; it succeeds with the plain text "Invalid
        // token", which is why the result is compared as a String.
        assertEquals("Invalid token", HomeActivityVM(app).getUnreadNotificationCount(app.getComponent().apiService(), prefs).blockingGet())
    }

    @Test
    fun sendsTheFcmTokenOnceAllThreeValuesAreSaved() = BackendStub().use { backend ->
        backend.pointAppAt(app)
        val vm = HomeActivityVM(app)
        // The MSISDN is set but the FCM token is removed, so nothing may be sent yet.
        prefs.edit().putString("pref_key_msisdn", number).remove("pref_key_fcm_token").commit()
        vm.checkAndSendFcmToken(app.getComponent().backEndApiService(), prefs)
        // Reading with a default of true means the flag was written as false, not merely left
        // unset.
        assertFalse(prefs.getBoolean("pref_key_is_fcm_token_sent_to_server", true))
        assertTrue(backend.home.fcmTokens.isEmpty())

        prefs.edit().putString("pref_key_fcm_token", "fcm-1").commit()
        vm.checkAndSendFcmToken(app.getComponent().backEndApiService(), prefs)
        // The send completes asynchronously, so the test polls the flag every 20 ms for up to 5 s
        // instead of blocking.
        val deadline = System.currentTimeMillis() + 5000
        while (!prefs.getBoolean("pref_key_is_fcm_token_sent_to_server", false) && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // The stub keys stored tokens by the device id saved in preferences, so the same id is
        // read back here.
        val deviceId = prefs.getString("pref_key_device_id", "")!!
        assertEquals("fcm-1", backend.home.fcmTokens[deviceId]!!.get("fcmToken").asString)
        assertTrue(prefs.getBoolean("pref_key_is_fcm_token_sent_to_server", false))
    }

    @Test
    fun reportsADeviceOnlineOrOffline() = BackendStub().use { backend ->
        backend.pointAppAt(app)
        backend.signIn()
        // Seeds a switch that starts online with LIVE 1; the status update with "0" must change it
        // to 0 in the stub.
        backend.devicesOf(number).getAsJsonArray("devices").add(JsonObject().apply {
            addProperty("TOPIC", "sw-1"); addProperty("CATEGORY", "SWITCH"); addProperty("LIVE", 1)
        })
        HomeActivityVM(app).updateDevicesStatus(app.getComponent().apiService(), prefs, DeviceUpdateRequestModel("sw-1", "SWITCH", "0")).blockingGet()
        assertEquals(0, backend.devicesOf(number).getAsJsonArray("devices")[0].asJsonObject.get("LIVE").asInt)
    }
}
