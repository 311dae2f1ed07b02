/*
 * Drives TrackerDeviceActivity against the backend stub. open signs in, reports three positions
 * for today on the device's topic, builds the activity with the device as its "tracker_info" extra
 * and grabs the GoogleMap from its MapView. The tests then switch bottom-navigation tabs, found by
 * the tags "1", "2" and "4", run the playback by stepping the main looper's clock, and walk the
 * engine disarm/resume flow through its dialogs and OTP sheet. Recreating the activity through the
 * shared controller checks what survives a rebuild.
 */
package com.landalin.axiata.iotapp.trackerDevice

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.model.user_devices.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import stubs.backend.BackendStub
import stubs.backend.reportPosition
import stubs.backend.trackerWorld
import java.text.SimpleDateFormat
import android.os.SystemClock
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class TrackerDeviceActivityTest {
    /**
     * Today's date in yyyy-MM-dd, so the reported positions fall inside the today-wide range that
     * the playback test asks for.
     */
    private val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
    private val device = tracker(category = "VEHICLE TRACKER")
    /**
     * Set by each call to open, so that a test can recreate the activity it opened.
     */
    private lateinit var controller: ActivityController<TrackerDeviceActivity>

    /**
     * Both values are ready on return: the looper has been idled once, and the map callback has
     * already fired.
     */
    private fun open(backend: BackendStub, device: Device = this.device): Pair<TrackerDeviceActivity, GoogleMap> {
        backend.signIn()
        // The three fixes step 0.01 degrees north each, with speeds 20, 55 and 35, so the newest
        // point is 23.8006 and the top speed is 55.
        backend.reportPosition(device.TOPIC, 23.7806, 90.4167, "$today 00:10:00", 20.0, true, true)
        backend.reportPosition(device.TOPIC, 23.7906, 90.4167, "$today 00:20:00", 55.0, true, true)
        backend.reportPosition(device.TOPIC, 23.8006, 90.4167, "$today 00:30:00", 35.0, true, false)
        controller = Robolectric.buildActivity(TrackerDeviceActivity::class.java, Intent().putExtra("tracker_info", device)).setup()
        val activity = controller.get()
        // Lets the work that the activity posted at start-up run before the views and the map are
        // read.
        ShadowLooper.idleMainLooper()
        var map: GoogleMap? = null
        activity.findViewById<MapView>(R.id.mapTrackerDevice).getMapAsync { map = it }
        // The map callback must have run before this line, or the !! throws.
        return activity to map!!
    }

    @Test
    fun showsTheLatestPositionsAndSwitchesTabs() = BackendStub().use { backend ->
        val (activity, map) = open(backend)
        assertEquals("My Car", activity.title.toString())
        // The marker sits on the newest fix, not on the first one reported.
        assertTrue(map.markers.any { it.position == LatLng(23.8006, 90.4167) })

        activity.findViewById<BottomNavigationView>(R.id.bottomNavTracker).selectedItemId = R.id.tracker_speed
        ShadowLooper.idleMainLooper()
        val speed = activity.supportFragmentManager.findFragmentByTag("2")!!
        assertTrue(speed.isVisible)
        // 55 is the highest of the three reported speeds.
        assertTrue(speed.requireView().findViewById<TextView>(R.id.maxSpeedTV).text.contains("55.00 km/h"))

        // Rotating keeps the four tabs, and the speed tab in front, instead of adding four more.
        controller.recreate()
        ShadowLooper.idleMainLooper()
        val tabs = controller.get().supportFragmentManager
        // Only fragments in the container count, so a rebuild that added a second set of tabs
        // would give 8.
        assertEquals(4, tabs.fragments.count { it.id == R.id.container })
        assertTrue(tabs.findFragmentByTag("2")!!.isVisible)
    }

    /** Runs the main looper's tasks, one at a time, that fall within the next [ms] milliseconds. */
    private fun advance(ms: Long) {
        val looper = shadowOf(Looper.getMainLooper())
        val until = SystemClock.uptimeMillis() + ms
        // A next task time of 0 means nothing is queued, which ends the loop. runOneTask moves the
        // clock to each task's time, so tasks posted within the window also run.
        while (looper.nextScheduledTaskTime.toMillis() in 1..until) looper.runOneTask()
    }

    @Test
    fun playbackStepsTheMarkerFromTheOldestToTheNewestPosition() = BackendStub().use { backend ->
        val (activity, map) = open(backend)
        val history = activity.supportFragmentManager.findFragmentByTag("1") as TrackerLocationHistoryFragmentV2

        // 500 ms per segment: a quarter into the first segment, then three quarters into the second.
        history.loadCarLocationHistoryData("$today 00:00:00", "$today 23:59:59", 500)
        // Taken right after the load, the last marker is the one the playback moves.
        val playing = map.markers.last()
        advance(125)
        assertTrue(playing.position.latitude > 23.7806 && playing.position.latitude < 23.7906)
        advance(500)
        assertTrue(playing.position.latitude > 23.7906 && playing.position.latitude < 23.8006)
        advance(1000)
        // 1625 ms in all is past the two 500 ms segments, so the marker rests on the newest fix.
        assertEquals(23.8006, playing.position.latitude, 1e-6)
        // Two 0.01-degree steps of latitude, about 1.11 km each, give 2.22.
        assertEquals("2.22 Km", activity.findViewById<TextView>(R.id.distanceTV).text.toString())
    }

    @Test
    fun profileTabChangesTheAdminNumberOfTheTrackersSimAndAsksDisarmOrResume() = BackendStub().use { backend ->
        backend.trackerWorld.tracker(device.TOPIC).apply { vtsSim = "01811111111"; adminNumber = "01722222222" }
        // OTHER carries the SIM number in the device the screen is opened with.
        val (activity, _) = open(backend, device.copy(OTHER = "01811111111"))
        activity.findViewById<BottomNavigationView>(R.id.bottomNavTracker).selectedItemId = R.id.tracker_profile
        ShadowLooper.idleMainLooper()
        val profile = activity.supportFragmentManager.findFragmentByTag("4") as TrackerProfileFragment

        // The admin number is asked for by the SIM that the device list holds for the tracker.
        profile.requireView().findViewById<View>(R.id.llChangeAdminNumber).performClick()
        ShadowLooper.idleMainLooper()
        // The getVtsAdmin request must carry the SIM from the device list.
        assertEquals("01811111111", backend.calls.last { it.path == "api/v2/getVtsAdmin" }.body.get("vts_number").asString)
        assertTrue(profile.childFragmentManager.findFragmentByTag("speedLimit") is AdminNumberDialogFragment)

        // Yes on the warning opens the disarm/resume choice; "Engine disarm" asks for the OTP that confirms it.
        profile.requireView().findViewById<View>(R.id.engineDisarm).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // Item 0 of the choice list is the disarm.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        ShadowLooper.idleMainLooper()
        assertTrue(backend.calls.any { it.path == "api/v1/sendGeneralOTP" })
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<OtpVerificationBottomSheetDialog>().single()

        // Next with the OTP from the SMS cuts the engine.
        val otp = backend.sms(backend.calls.last { it.path == "api/v1/sendGeneralOTP" }.body.get("msisdn").asString)!!
        sheet.getBinding().otpEditText.setText(otp)
        sheet.getBinding().nextText.performClick()
        ShadowLooper.idleMainLooper()
        val request = backend.calls.last { it.path == "api/v1/remoteEngine" }.body
        assertEquals("disarm" to otp, request.get("action").asString to request.get("otp").asString)
        assertEquals("disarm", backend.trackerWorld.tracker(device.TOPIC).engine)

        // Rotated while it asks for the OTP to resume, the rebuilt screen lets the sheet go.
        profile.requireView().findViewById<View>(R.id.engineDisarm).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // Item 1 of the choice list is the resume, which also opens the OTP sheet.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        ShadowLooper.idleMainLooper()
        assertTrue(activity.supportFragmentManager.fragments.any { it is OtpVerificationBottomSheetDialog })
        controller.recreate()
        ShadowLooper.idleMainLooper()
        assertTrue(controller.get().supportFragmentManager.fragments.none { it is OtpVerificationBottomSheetDialog })
    }
}
