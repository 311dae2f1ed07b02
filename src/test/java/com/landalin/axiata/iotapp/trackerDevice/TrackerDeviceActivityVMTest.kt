/*
 * Calls TrackerDeviceActivityVM directly against the backend stub and checks how the replies are
 * grouped. drive reports four fixes for one IMEI, three on one day and one on the next. From these
 * the tests expect per-hour speed bounds, per-day distances, a history cut to the asked range, and
 * a tracker mode that keeps its value when a change is refused.
 */
package com.landalin.axiata.iotapp.trackerDevice

import com.landalin.axiata.iotapp.model.tracker_devices.CheckTrackerModeRes
import com.landalin.axiata.iotapp.model.tracker_distance_history.CarDistanceHistoryResponseModel
import com.landalin.axiata.iotapp.model.tracker_location_history.TrackerLocationHistoryResponseModelV2
import com.landalin.axiata.iotapp.model.tracker_speed_history.CarSpeedHistoryResponseModelV2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStub
import stubs.backend.reportPosition

@RunWith(RobolectricTestRunner::class)
class TrackerDeviceActivityVMTest {
    private val imei = "860000000000001"

    /**
     * Fixes at 08:10 and 08:40 with speeds 20 and 55, at 09:05 with 35, and one on the next day
     * that the single-day ranges leave out.
     */
    private fun drive(backend: BackendStub) {
        backend.reportPosition(imei, 23.7806, 90.4167, "2024-03-01 08:10:00", 20.0)
        backend.reportPosition(imei, 23.7906, 90.4167, "2024-03-01 08:40:00", 55.0)
        backend.reportPosition(imei, 23.8006, 90.4167, "2024-03-01 09:05:00", 35.0)
        backend.reportPosition(imei, 23.8006, 90.4267, "2024-03-02 18:00:00", 10.0)
    }

    @Test
    fun speedHistoryGivesLowestAndHighestSpeedPerHourOfTheDay() = BackendStub().use { backend ->
        val app = backend.signIn()
        drive(backend)
        val c = app.getComponent()

        val reply = TrackerDeviceActivityVM().getCarSpeedHistoryV2(c.apiService(), c.sharedPreferences(), imei,
            "2024-03-01 00:00:00", "2024-03-01 23:59:59").blockingGet() as CarSpeedHistoryResponseModelV2

        // Only hours 8 and 9 have fixes on that day; the 18:00 fix is on the next day.
        assertEquals(listOf("8", "9"), reply.message.map { it.hour })
        // Hour 8 holds the fixes of speed 20 and 55, so they are its lowest and highest.
        assertEquals(20f, reply.message[0].min_speed)
        assertEquals(55f, reply.message[0].max_speed)
    }

    @Test
    fun distanceHistoryGivesKilometresPerDayOfTheMonth() = BackendStub().use { backend ->
        val app = backend.signIn()
        drive(backend)
        val c = app.getComponent()

        // Month and year go as strings, with "3" for March.
        val reply = TrackerDeviceActivityVM().getCarDistanceHistory(c.apiService(), c.sharedPreferences(), imei, "3", "2024")
            .blockingGet() as CarDistanceHistoryResponseModel

        assertEquals(listOf("2024-03-01", "2024-03-02"), reply.message.map { it.date })
        // Two steps of 0.01 degrees of latitude, about 1.11 km each; one fix alone travels nothing.
        assertEquals(2.22f, reply.message[0].distance, 0.01f)
        assertEquals(0f, reply.message[1].distance, 0f)
    }

    @Test
    fun historyIsLimitedToTheRangeAndTheModeChangesOnlyToKnownModes() = BackendStub().use { backend ->
        val app = backend.signIn()
        drive(backend)
        val c = app.getComponent()
        val vm = TrackerDeviceActivityVM()

        val reply = vm.getCarLocationHistoryDataV2(c.apiService(), c.sharedPreferences(), imei,
            "2024-03-01 08:30:00", "2024-03-01 09:30:00").blockingGet() as TrackerLocationHistoryResponseModelV2

        // message is a JSON text that is parsed here into an array.
        val history = org.json.JSONArray(reply.message)
        // Only the 08:40 and 09:05 fixes lie between 08:30 and 09:30.
        assertEquals(2, history.getJSONObject(1).getJSONArray("HISTORY").length())
        // Those two fixes are one 0.01-degree step apart, about 1.11 km.
        assertEquals("1.11", history.getJSONObject(0).getString("DISTANCE"))

        vm.changeTrackerMode(c.apiService(), c.sharedPreferences(), imei, "voice").blockingGet()
        val refused = vm.changeTrackerMode(c.apiService(), c.sharedPreferences(), imei, "silent").blockingGet()
        // A refused change comes back as a String rather than a model, and the mode stays at the
        // voice set before.
        assertTrue(refused is String)
        val mode = vm.checkTrackerMode(c.apiService(), c.sharedPreferences(), imei).blockingGet() as CheckTrackerModeRes
        assertEquals("voice", mode.mode)
    }
}
