/*
 * Drives the create and edit schedule screens for a switch board against a signed-in BackendStub.
 * The create test saves first with no weekday and then with a blank name to see each validation
 * toast. It then fills in a name, one switch and a time, and checks the single schedule the stub
 * stored. The edit test seeds a schedule through the API, opens the update screen with it, and
 * checks that a renamed save reaches the stub and closes the screen.
 */
package com.landalin.axiata.iotapp.moko_switch.board_details

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TimePicker
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.model.moko_switch.MokoSwitchBoardModel
import com.landalin.axiata.iotapp.model.moko_switch.ScheduleUpdateReq
import com.landalin.axiata.iotapp.network.mqtt_helper.itemAt
import com.landalin.axiata.iotapp.network.mqtt_helper.signIn
import com.landalin.axiata.iotapp.network.mqtt_helper.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStub
import stubs.backend.switches

@RunWith(RobolectricTestRunner::class)
class SwitchSchedulerActivityTest {
    private val app = RuntimeEnvironment.getApplication() as IotApp
    /**
     * Built as a property, so each test instance JUnit creates gets its own signed-in stub, which
     * tearDown closes.
     */
    private val backend = BackendStub().also { it.signIn(app) }
    private val board = MokoSwitchBoardModel("Bedroom", "SWITCH", "MK1122", 1)

    @After
    fun tearDown() = backend.close()

    /**
     * Clicking a row of the weekday list selects that day; positions 1 and 3 end up stored as
     * MON,WED.
     */
    private fun pickDay(list: RecyclerView, position: Int) = list.itemAt(position).performClick()

    @Test
    fun aScheduleNeedsADayAndANameThenCarriesTheBoardState() {
        val activity = Robolectric.buildActivity(SwitchSchedulerActivity::class.java,
            Intent(app, SwitchSchedulerActivity::class.java).putExtra("switch_board_object", board)).setup().get()
        val save = activity.findViewById<View>(R.id.saveScheduleButton)

        save.performClick()
        assertEquals(activity.getString(R.string.select_weekday), ShadowToast.getTextOfLatestToast())
        val days = activity.findViewById<RecyclerView>(R.id.weekListView)
        pickDay(days, 1)
        pickDay(days, 3)
        // A name made only of spaces still gets the empty-name toast.
        activity.findViewById<EditText>(R.id.scheduleName).setText("   ")
        save.performClick()
        assertEquals(activity.getString(R.string.please_enter_schedule_name), ShadowToast.getTextOfLatestToast())

        activity.findViewById<EditText>(R.id.scheduleName).setText("Evening")
        // Only switch 2 is turned on, so the stored MESSAGE carries the whole board with 02 on and
        // 01 and 03 off.
        activity.findViewById<SwitchCompat>(R.id.switchSC2).isChecked = true
        activity.findViewById<TimePicker>(R.id.timePickerView).apply { hour = 19; minute = 5 }
        save.performClick()
        waitUntil { activity.isFinishing }

        val schedule = backend.switches.schedules.values.single()
        assertEquals("MON,WED", schedule.get("WEEKDAYES").asString)
        // Hour and minute are stored as unpadded strings: 19:05 becomes "19" and "5".
        assertEquals("19" to "5", schedule.get("HOUR").asString to schedule.get("MINUTE").asString)
        assertEquals("MK1122/app/switch_state", schedule.get("TOPIC").asString)
        // Both sides are parsed, so key order and spacing do not affect the comparison.
        assertEquals(JsonParser.parseString("""{"switch_state_01":"off","switch_state_02":"on","switch_state_03":"off"}"""),
            JsonParser.parseString(schedule.get("MESSAGE").asString))
        assertEquals(activity.getString(R.string.switch_schedule_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anEditIsSavedAndClosesTheScreen() {
        val token = app.getComponent().sharedPreferences().getString("pref_key_auth_token", "")!!
        app.getComponent().apiService().addSwitchSchedule(token, com.landalin.axiata.iotapp.model.moko_switch.ScheduleModelReq(
            "MK1122", "MK1122/app/switch_state", """{"switch_state_01":"on","switch_state_02":"off","switch_state_03":"on"}""",
            "6", "0", "0", "SUN", "Wake")).blockingGet()
        // The stub assigns the id; single() also confirms that the seeding created exactly one
        // schedule.
        val id = backend.switches.schedules.keys.single()
        val edit = ScheduleUpdateReq(id, "MK1122", "MK1122/app/switch_state",
            """{"switch_state_01":"on","switch_state_02":"off","switch_state_03":"on"}""", "6", "0", "0", "SUN", "Wake", 2)
        val activity = Robolectric.buildActivity(UpdateSchedulerActivity::class.java,
            Intent(app, UpdateSchedulerActivity::class.java).putExtra("schedule_object", edit)).setup().get()
        // Switch 3 shows checked because the edit's message has switch_state_03 on, so the screen
        // restores the switch states from it.
        assertTrue(activity.findViewById<SwitchCompat>(R.id.switchSC3).isChecked)

        activity.findViewById<EditText>(R.id.scheduleName).setText("Wake up")
        activity.findViewById<View>(R.id.saveScheduleButton).performClick()
        waitUntil { activity.isFinishing }

        val schedule = backend.switches.schedules.getValue(id)
        assertEquals("Wake up", schedule.get("SCHEDULE_NAME").asString)
        assertEquals(1, schedule.get("STATUS").asInt)
        assertEquals(activity.getString(R.string.switch_update_success), ShadowToast.getTextOfLatestToast())
    }
}
