/*
 * Drives the socket schedule screens under Robolectric against a backend stub and checks what
 * reaches the stub's schedule store. Each test gets its own stub, signed in when the instance is
 * built and closed after the test, so schedules never carry over between tests. The creation test
 * walks the form's checks in order before saving. The list test seeds two schedules through the
 * app's own API, then pauses, deletes and opens screens from rows. The update test feeds an
 * existing schedule into the editor and checks the saved record, and saving screens are awaited
 * through their finishing state.
 */
package com.landalin.axiata.iotapp.braneDor

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.braneDor.model.BraneDor
import com.landalin.axiata.iotapp.braneDor.model.SocketScheduleModel
import com.landalin.axiata.iotapp.braneDor.model.SocketScheduleModelReq
import com.landalin.axiata.iotapp.network.mqtt_helper.itemAt
import com.landalin.axiata.iotapp.network.mqtt_helper.signIn
import com.landalin.axiata.iotapp.network.mqtt_helper.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStub
import stubs.backend.switches

@RunWith(RobolectricTestRunner::class)
class SocketScheduleTest {
    private val app = RuntimeEnvironment.getApplication() as IotApp
    /**
     * Built and signed in per test instance, since JUnit makes a new instance for each test;
     * tearDown closes it.
     */
    private val backend = BackendStub().also { it.signIn(app) }
    private val socket = BraneDor("Heater", "Plug/01ab", 1, 1, 0)
    /**
     * The on-payload used by seeded schedules; the JSON comparisons below parse both sides, so the
     * space before the data object does not matter.
     */
    private val onPayload = """{"msg_id":2001,"id":"01ab","data": {"switch_state":"on"}}"""

    @After
    fun tearDown() = backend.close()

    /**
     * Adds a schedule for the socket with the stored auth token and blocks for the reply, then
     * takes the largest schedule id in the stub as the new schedule's id. Callers use that id to
     * look up or check the record.
     */
    private fun seed(name: String): Long {
        val token = app.getComponent().sharedPreferences().getString("pref_key_auth_token", "")!!
        app.getComponent().apiService().addSocketSchedule(token,
            SocketScheduleModelReq(socket.topic, "${socket.topic}/app_to_device", onPayload, "22", "15", "1", "FRI", name)).blockingGet()
        return backend.switches.schedules.keys.max()
    }

    @Test
    fun aNewScheduleTurnsTheSocketOffOnTheChosenDays() {
        val activity = Robolectric.buildActivity(SocketScheduleCreate::class.java,
            Intent(app, SocketScheduleCreate::class.java).putExtra("arg_socket_schedule_create", socket)).setup().get()
        val save = activity.findViewById<View>(R.id.saveScheduleButton)
        save.performClick()
        // Saving with no weekday chosen is refused with a toast first; the name check only comes
        // into play once a day is picked.
        assertEquals(activity.getString(R.string.select_weekday), ShadowToast.getTextOfLatestToast())

        val days = activity.findViewById<RecyclerView>(R.id.weekListView)
        // The first row of the weekday list, which the stub later shows saved as SUN.
        days.itemAt(0).performClick()
        save.performClick()
        assertEquals(activity.getString(R.string.please_enter_schedule_name), ShadowToast.getTextOfLatestToast())

        activity.findViewById<EditText>(R.id.socketScheduleName).setText("Night")
        // One tap on the turn control is expected to make the saved message carry switch_state
        // off.
        activity.findViewById<TextView>(R.id.socketScheduleCreateTurn).performClick()
        save.performClick()
        waitUntil { activity.isFinishing }

        // single() also proves that exactly one schedule was created.
        val schedule = backend.switches.schedules.values.single()
        assertEquals("Plug/01ab/app_to_device", schedule.get("TOPIC").asString)
        assertEquals("SUN", schedule.get("WEEKDAYES").asString)
        assertEquals(JsonParser.parseString("""{"msg_id":2001,"id":"01ab","data":{"switch_state":"off"}}"""),
            JsonParser.parseString(schedule.get("MESSAGE").asString))
    }

    @Test
    fun theListPausesDeletesAndOpensTheEditor() {
        val paused = seed("Morning")
        // A schedule may bear the add row's word as its name and is still listed as a schedule.
        val deleted = seed("add")
        val activity = Robolectric.buildActivity(SocketScheduleHome::class.java,
            Intent(app, SocketScheduleHome::class.java).putExtra("arg_socket_schedule_home", socket)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.socketScheduleListView)
        fun row(position: Int) = list.itemAt(position)
        // Two seeded schedules give three rows: the extra one is the add row, which the last steps
        // open.
        waitUntil { list.adapter!!.itemCount == 3 }
        assertEquals("Morning", row(0).findViewById<TextView>(R.id.scoketScheduleNameTV).text)

        row(0).findViewById<View>(R.id.socketScheduleActionButton).performClick()
        // The action button on the first row is expected to set that schedule's STATUS in the stub
        // to 2.
        waitUntil { backend.switches.schedules.getValue(paused).get("STATUS").asInt == 2 }
        // Deletes the schedule named add; the wait needs both the stub record gone and the list
        // down to two rows, so the list refresh is checked as well as the request.
        row(1).findViewById<View>(R.id.socketScheduleDeleteButton).performClick()
        waitUntil { !backend.switches.schedules.containsKey(deleted) && list.adapter!!.itemCount == 2 }

        // After the deletion row 0 is still Morning, so the editor must receive that schedule's
        // id.
        row(0).findViewById<View>(R.id.socketScheduleEditButton).performClick()
        val edit = shadowOf(activity).nextStartedActivity
        assertEquals(UpdateSocketSchedule::class.java.name, edit.component!!.className)
        assertEquals(paused, edit.getParcelableExtra<SocketScheduleModel>("schedule_object")!!.scheduleID)

        // With one schedule left, row 1 is now the add row and opens the creation screen.
        row(1).performClick()
        assertEquals(SocketScheduleCreate::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun anUpdateIsSavedAndClosesTheScreen() {
        val id = seed("Morning")
        // A paused schedule that turns the socket off keeps its action when only its name changes.
        val schedule = SocketScheduleModel(id, "${socket.topic}/app_to_device", socket.topic,
            """{"msg_id":2001,"id":"01ab","data": {"switch_state":"off"}}""",
            "22", "15", "1", "FRI", "Morning", 2, "2024-01-05 10:00:00.000")
        val activity = Robolectric.buildActivity(UpdateSocketSchedule::class.java, Intent(app, UpdateSocketSchedule::class.java)
            .putExtra("schedule_object", schedule).putExtra("arg_update_socket_schedule", socket)).setup().get()
        // The screen derives the turn label from the off payload it was given.
        assertEquals(activity.getString(R.string.turn_off), activity.findViewById<TextView>(R.id.socketScheduleCreateTurn).text)

        activity.findViewById<EditText>(R.id.socketScheduleName).setText("Late")
        activity.findViewById<View>(R.id.saveScheduleButton).performClick()
        waitUntil { activity.isFinishing }

        val saved = backend.switches.schedules.getValue(id)
        // Renaming also saves STATUS 1, although the schedule was passed in with STATUS 2.
        assertEquals("Late" to 1, saved.get("SCHEDULE_NAME").asString to saved.get("STATUS").asInt)
        assertEquals("off", JsonParser.parseString(saved.get("MESSAGE").asString).asJsonObject.getAsJsonObject("data").get("switch_state").asString)
        assertEquals(activity.getString(R.string.switch_update_success), ShadowToast.getTextOfLatestToast())
    }
}
