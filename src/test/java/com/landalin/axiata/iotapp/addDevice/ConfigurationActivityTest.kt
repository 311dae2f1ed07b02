/*
 * Drives ConfigurationActivity through its add-device bottom sheet. The activity is built with a
 * configuration bundle like the one QRScannerActivity hands on, then the sheet tagged "Add" is
 * filled and its Next pressed. With the looper paused, each test idles it in 20 ms steps for up to
 * 10 seconds until the outcome appears, then reads what BackendStub stored. The three outcomes are
 * an ID card added as a tracker and passed on to calibration, a camera added under surveillance,
 * and a bare 502 that shows the retry button.
 */
package com.landalin.axiata.iotapp.addDevice

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.EditText
import com.google.gson.JsonNull
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.calibration.CalibrationAlmostDone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import stubs.backend.BackendStub

/**
 * In PAUSED mode, posted main-thread work runs only when the looper is idled, so every wait idles
 * it explicitly.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ConfigurationActivityTest {
    /** Opens the add screen for a scanned code and names the device in the sheet. */
    private fun submitName(backend: BackendStub, topic: String, category: String, iotType: String, name: String): Pair<ConfigurationActivity, android.view.View> {
        // The SignedIn.kt extension stores the auth token the way the app does and returns the
        // app.
        val app = backend.signIn()
        val configuration = Bundle().apply {
            putString("topic", topic)
            putString("device_category", category)
            putString("iot_type", iotType)
        }
        val activity = Robolectric.buildActivity(ConfigurationActivity::class.java,
            Intent(app, ConfigurationActivity::class.java).putExtra("configuration", configuration)).setup().get()
        // The sheet is added by a posted transaction, so it must be idled in first. Without that,
        // findFragmentByTag returns null and the cast throws.
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = activity.supportFragmentManager.findFragmentByTag("Add") as AddDeviceBottomSheet
        val view = sheet.requireView()
        view.findViewById<EditText>(R.id.etDeviceName).setText(name)
        // Next validates the fields first. For an ID card, this first press stops at the empty SIM
        // number.
        view.findViewById<android.view.View>(R.id.tvNext).performClick()
        return activity to view
    }

    /** Opens the add screen for an ID card and fills in its name and SIM through the sheet. */
    private fun submitIdCard(backend: BackendStub): ConfigurationActivity {
        val (activity, view) = submitName(backend, "861234567890123", "TRACKER ID CARD", "TRACKER", "School bag")
        // The ID card also needs its SIM number.
        assertEquals("Sim Number Cannot Be Empty!", view.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.tilSimNumber).error)
        // The second press, with the SIM number filled in, is the one that submits the device.
        view.findViewById<EditText>(R.id.etSimNumber).setText("01812345678")
        view.findViewById<android.view.View>(R.id.tvNext).performClick()
        return activity
    }

    @Test
    fun namesAnIdCardAddsItAndGoesOnToCalibration() {
        BackendStub().use { backend ->
            val activity = submitIdCard(backend)
            // The loop idles and then sleeps, so results that background work posts to the main
            // looper get run. On timeout it simply stops, and the assertions below fail.
            val end = System.currentTimeMillis() + 10_000
            while (shadowOf(activity).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            // single() fails unless exactly one tracker was stored. The scanned IMEI, the typed
            // name and the SIM number must all be on it.
            val tracker = backend.devices("tracker").single()
            assertEquals("861234567890123", tracker.get("IMEI").asString)
            assertEquals("School bag", tracker.get("NAME").asString)
            assertEquals("01812345678", tracker.get("MOBILE").asString)
            val next = shadowOf(activity).nextStartedActivity
            assertEquals(CalibrationAlmostDone::class.java.name, next.component!!.className)
            // The calibration screen gets the category and the IMEI, used as the topic, in a
            // nested bundle.
            val detail = next.getBundleExtra("arg_device_detail")!!
            assertEquals("TRACKER ID CARD", detail.getString("arg_device_category"))
            assertEquals("861234567890123", detail.getString("arg_device_topic"))
        }
    }

    @Test
    fun namesACameraAndAddsIt() {
        BackendStub().use { backend ->
            // A camera's code carries no device type.
            val (activity, _) = submitName(backend, "862000000000001", "SURVEILLANCE", "SURVEILLANCE", "Gate camera")
            val end = System.currentTimeMillis() + 10_000
            // A camera starts no follow-up screen; finishing the activity is the sign that the add
            // succeeded.
            while (!activity.isFinishing && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertEquals("Gate camera", backend.devices("surveillance").single().get("DEVICE_NAME").asString)
        }
    }

    @Test
    fun aFailedAddWithNoErrorTextOffersARetry() {
        BackendStub().use { backend ->
            // A gateway's bare 502 carries no error model to read.
            backend.route("api/v2/addTrackerDevice") { BackendStub.Reply(502, JsonNull.INSTANCE) }
            // The retry button is on the activity, not on the sheet, and becomes visible only
            // after the failed reply is handled.
            val activity = submitIdCard(backend)
            val retry = activity.findViewById<android.view.View>(R.id.btnRetry)
            val end = System.currentTimeMillis() + 10_000
            while (retry.visibility != android.view.View.VISIBLE && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertEquals(android.view.View.VISIBLE, retry.visibility)
        }
    }
}
