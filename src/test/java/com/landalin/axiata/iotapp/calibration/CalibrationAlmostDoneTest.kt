/*
 * Checks that the calibration screen polls the data-status endpoint and reports success once the
 * tracker is live. The main looper runs in paused mode, so the test moves scheduled work forward
 * with idleFor and drains replies with settle. A click starts the first poll, and the next one is
 * expected only after a full minute of looper time.
 */
package com.landalin.axiata.iotapp.calibration

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.addDevice.devices
import com.landalin.axiata.iotapp.addDevice.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStub
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CalibrationAlmostDoneTest {
    /**
     * Idles the main looper every 20 ms of real time until the condition holds or 10 seconds pass.
     * Network replies arrive on other threads, and their posted callbacks only run when the paused
     * looper is idled. On timeout it returns quietly, and the following assertion fails instead.
     */
    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun pollsTheDataStatusEveryMinuteUntilTheTrackerSendsData() {
        BackendStub().use { backend ->
            val app = backend.signIn()
            // LIVE 0 makes the first poll report no location data.
            backend.devicesOf("8801700000002").getAsJsonArray("tracker")
                .add(backend.obj("ID" to 1, "IMEI" to "861234567890123", "CATEGORY" to "TRACKER LITE", "LIVE" to 0))
            val detail = Bundle().apply {
                putString("arg_device_category", "TRACKER LITE")
                putString("arg_device_topic", "861234567890123")
            }
            // The category and IMEI reach the screen inside a bundle extra.
            val controller = Robolectric.buildActivity(CalibrationAlmostDone::class.java,
                Intent(app, CalibrationAlmostDone::class.java).putExtra("arg_device_detail", detail)).setup()
            val activity = controller.get()
            fun polls() = backend.calls.count { it.path == "api/v2/datastatus" }

            activity.findViewById<android.view.View>(R.id.calibCompleteButton).performClick()
            settle { ShadowToast.getLatestToast() != null }
            assertEquals(1, polls())
            assertEquals(app.getString(R.string.calib_nolocation_data), ShadowToast.getTextOfLatestToast())

            // No new request within the minute; the next one finds the tracker sending data.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
            assertEquals(1, polls())
            // Set between the two half-minute steps, so the poll that fires at the 60-second mark
            // sees LIVE 1.
            backend.devices("tracker")[0].addProperty("LIVE", 1)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
            settle { ShadowAlertDialog.getLatestAlertDialog() != null }
            assertEquals(2, polls())
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            assertEquals(app.getString(R.string.calib_success_details), shadowOf(dialog).message)

            // The positive button is expected to close the screen with RESULT_OK once the looper
            // runs.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(activity.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        }
    }
}
