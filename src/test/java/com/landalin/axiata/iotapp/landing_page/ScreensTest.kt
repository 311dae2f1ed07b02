// Screen tests of the sign-in, registration and home screens (the cycle, GUIDE §2).
package com.landalin.axiata.iotapp.landing_page

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.landing_page.HomeActivity
import com.landalin.axiata.iotapp.login.login_with_otp.LoginWithOTPActivity
import com.landalin.axiata.iotapp.login.registration.RegistrationActivity
import com.landalin.axiata.iotapp.network.mqtt_helper.waitUntil
import event.OtpEvent
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStub
import stubs.backend.home

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private val app = RuntimeEnvironment.getApplication() as IotApp
    private val prefs = app.getComponent().sharedPreferences()
    private val number = "8801712345678"

    @Test
    fun signedInUserGoesStraightHome() {
        // With the login flag already set, the sign-in screen forwards to home and finishes
        // without asking for a number.
        prefs.edit().putBoolean("pref_key_login", true).commit()
        val activity = Robolectric.buildActivity(LoginWithOTPActivity::class.java).setup().get()
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun signsInWithOtpFilledFromSms() = BackendStub().use { backend ->
        backend.pointAppAt(app)
        backend.users[number] = BackendStub.User(number, "Rahim", "r@example.com")
        val activity = Robolectric.buildActivity(LoginWithOTPActivity::class.java).setup().get()
        val input = activity.findViewById<TextInputEditText>(R.id.etNumberField)
        val layout = activity.findViewById<TextInputLayout>(R.id.numberField)
        activity.findViewById<View>(R.id.cbTermsConditions).performClick()
        // 880171234567 has only 12 digits, so the first click is refused with the format error
        // instead of requesting an OTP.
        input.setText("880171234567")
        activity.findViewById<View>(R.id.btnLogin).performClick()
        assertEquals("Should start with 880 & require 13 digits", layout.error.toString())
        input.setText(number)
        activity.findViewById<View>(R.id.btnLogin).performClick()
        // The OTP request is asynchronous. The hint switching to the OTP prompt marks the point
        // where the same input now takes the code.
        waitUntil { layout.hint == activity.getString(R.string.enter_otp_hint) }
        // A wrong code must show the mismatch error and keep the screen open.
        input.setText("000000x")
        activity.findViewById<View>(R.id.btnLogin).performClick()
        waitUntil { layout.error?.toString() == activity.getString(R.string.otp_does_not_matched) }
        // Posting an OtpEvent with the code the stub sent plays the role of an incoming SMS; the
        // screen copies the code into the input, as the next line asserts.
        EventBus.getDefault().post(OtpEvent(backend.sms(number)!!))
        assertEquals(backend.sms(number), input.text.toString())
        activity.findViewById<View>(R.id.btnLogin).performClick()
        // A correct code signs in asynchronously; the screen finishing is the signal to check the
        // started activity and the saved session.
        waitUntil { activity.isFinishing }
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(prefs.getBoolean("pref_key_login", false))
        // The saved token must be one the stub maps back to this number, so later calls
        // authenticate as the same user.
        assertEquals(number, backend.msisdnOf(prefs.getString("pref_key_auth_token", "")))
    }

    @Test
    fun registersAndOpensHome() = BackendStub().use { backend ->
        backend.pointAppAt(app)
        val activity = Robolectric.buildActivity(RegistrationActivity::class.java).setup().get()
        activity.findViewById<TextInputEditText>(R.id.etNumberField).setText(number)
        activity.findViewById<TextInputEditText>(R.id.etNameField).setText("Karim")
        activity.findViewById<TextInputEditText>(R.id.etEmailField).setText("k@example.com")
        activity.findViewById<View>(R.id.cbTermsConditions).performClick()
        activity.findViewById<View>(R.id.btnRegister).performClick()
        // Registration sends the OTP asynchronously; the stub recording an SMS for the number
        // shows the request reached it.
        waitUntil { backend.sms(number) != null }
        // Runs the main-thread work queued by the response before the code is posted, so the
        // screen has handled the response first.
        shadowOf(Looper.getMainLooper()).idle()
        EventBus.getDefault().post(OtpEvent(backend.sms(number)!!))
        // The second click submits the registration with the code filled in.
        activity.findViewById<View>(R.id.btnRegister).performClick()
        waitUntil { activity.isFinishing }
        // The e-mail typed into the form ends up saved in preferences.
        assertEquals("k@example.com", prefs.getString("pref_user_email", ""))
        assertTrue(prefs.getBoolean("pref_key_login", false))
    }

    @Test
    fun homeShowsFiveTabsBadgeAndTipOncePerDay() = BackendStub().use { backend ->
        backend.pointAppAt(app)
        backend.users[number] = BackendStub.User(number, "Rahim", null)
        backend.sessions["t"] = number
        // A session in the stub plus the token and number in preferences let home load data as
        // this user without going through sign-in.
        prefs.edit().putString("pref_key_auth_token", "t").putString("pref_key_msisdn", number).commit()
        backend.home.unreadNotifications[number] = 12
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val activity = controller.get()
        assertEquals(5, activity.findViewById<TabLayout>(R.id.tabs).tabCount)
        // The tip appears as a dialog only after the unread count arrives, so the test waits for
        // it; its text includes the count of 12.
        waitUntil { ShadowDialog.getLatestDialog() != null }
        val tip = ShadowDialog.getLatestDialog() as Dialog
        assertTrue(tip.findViewById<TextView>(R.id.content).text.contains("12"))
        tip.findViewById<View>(R.id.close).performClick()
        // Clears the recorded dialogs so the check below sees only dialogs shown after the resume.
        ShadowDialog.reset()
        // The menu is ready now: the next count fills the badge, and the tip is not shown again today.
        controller.pause().resume()
        // Twelve unread notifications appear in the badge as "9+".
        waitUntil { activity.findViewById<TextView>(R.id.notificationCount)?.text?.toString() == "9+" }
        // A dialog with a content view would be the tip, and none of the newly shown dialogs may
        // have one.
        assertTrue(ShadowDialog.getShownDialogs().none { it.findViewById<View>(R.id.content) != null })
    }

    @Test
    fun homeTabCountsDevicesAndSignOutClearsTheSession() = BackendStub().use { backend ->
        backend.pointAppAt(app)
        backend.users[number] = BackendStub.User(number, "Rahim", null)
        backend.sessions["t"] = number
        prefs.edit().putString("pref_key_auth_token", "t").putString("pref_key_msisdn", number).putBoolean("pref_key_login", true).commit()
        // One SWITCH device with LIVE 1 should count as one device, one of them online, in the
        // dashboard's SWITCH category.
        backend.devicesOf(number).getAsJsonArray("devices").add(com.google.gson.JsonObject().apply {
            addProperty("TOPIC", "sw-1"); addProperty("DEVICE_NAME", "Lamp"); addProperty("TYPE", "ON-OFF"); addProperty("CATEGORY", "SWITCH")
            addProperty("STATE", 1); addProperty("STATUS", 1); addProperty("ID", 1); addProperty("LIVE", 1)
        })
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val grid = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvDashBoard)
        // The dashboard list fills asynchronously, so the test waits until the adapter holds any
        // item.
        waitUntil { (grid.adapter?.itemCount ?: 0) > 0 }
        val switches = (grid.adapter as androidx.recyclerview.widget.ListAdapter<*, *>).currentList
            .map { it as com.landalin.axiata.iotapp.model.DeviceCategoryModel }.first { it.categoryName == "SWITCH" }
        assertEquals(1, switches.count); assertEquals(1, switches.online)

        val more = com.landalin.axiata.iotapp.landing_page.more.MoreFragment()
        // The fragment is added without a container but still creates its view, which is where the
        // MSISDN is read from.
        activity.supportFragmentManager.beginTransaction().add(more, "more").commitNow()
        assertEquals(number, more.requireView().findViewById<TextView>(R.id.tvMsisdn).text.toString())
        // Sign-out clears the login flag, sets the token to an empty string, opens the sign-in
        // screen and finishes home.
        more.logoutUser()
        waitUntil { activity.isFinishing }
        assertEquals(false, prefs.getBoolean("pref_key_login", true))
        // A default of null shows that the token key is kept with an empty value, not removed.
        assertEquals("", prefs.getString("pref_key_auth_token", null))
        assertEquals(LoginWithOTPActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun billTotalFollowsTheSelection() = BackendStub().use { backend ->
        backend.pointAppAt(app)
        backend.sessions["t"] = number
        prefs.edit().putString("pref_key_auth_token", "t").commit()
        // Two trackers priced 100 and 40, with ids equal to their prices. The totals below show
        // that position 0 is the one priced 100.
        for (price in listOf("100", "40")) backend.devicesOf(number).getAsJsonArray("tracker").add(com.google.gson.JsonObject().apply {
            addProperty("ID", price.toInt()); addProperty("NAME", "T$price"); addProperty("CATEGORY", "VEHICLE TRACKER"); addProperty("PRICE", price); addProperty("MOBILE", "0171")
        })
        // A bare AppCompatActivity hosts the bill fragment, so none of the home screen's own logic
        // runs.
        val activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        val bill = com.landalin.axiata.iotapp.landing_page.bill.BillFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, bill).commitNow()
        val total = activity.findViewById<TextView>(R.id.tvTotalBillValue)
        val select = com.landalin.axiata.iotapp.landing_page.bill.DeviceSelectionListener(bill)
        // Waits until the stub has received the price request.
        waitUntil { backend.calls.any { it.path == "api/v2/getUserDevicesPrice" } }
        // The short sleep followed by an idle lets the response reach the main thread before any
        // row is selected.
        Thread.sleep(300); shadowOf(Looper.getMainLooper()).idle()
        select.onDeviceSelected(0, true); select.onDeviceSelected(1, true)
        // With both selected, 100 and 40 become 115 and 46 after VAT, for a total of 161.0 shown
        // with the taka sign.
        assertEquals("৳ 161.0", total.text.toString())
        select.onDeviceSelected(0, false)
        // Deselecting position 0 drops the 115, leaving 46.0.
        assertEquals("৳ 46.0", total.text.toString())
    }
}
