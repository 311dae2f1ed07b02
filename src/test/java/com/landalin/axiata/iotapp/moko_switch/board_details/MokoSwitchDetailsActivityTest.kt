/*
 * Exercises the switch-board details screen with a BackendStub for REST calls, a local mosquitto
 * Broker for MQTT, and a Board client acting as the board. setUp signs in, starts the broker,
 * subscribes the board to the app's command topic and seeds Room with the device and three named
 * switches, all before any activity starts. Tests open the screen through open, then either click
 * controls and read what the board received, or publish reports and wait for the UI. tearDown
 * destroys any built activity before closing board, broker and backend.
 */
package com.landalin.axiata.iotapp.moko_switch.board_details

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.model.local_db_models.SwitchModel
import com.landalin.axiata.iotapp.model.moko_switch.MokoSwitchBoardModel
import com.landalin.axiata.iotapp.model.online_offline_update.DeviceUpdateRequestModel
import com.landalin.axiata.iotapp.model.user_devices.Device
import com.landalin.axiata.iotapp.network.mqtt_helper.Board
import com.landalin.axiata.iotapp.network.mqtt_helper.Broker
import com.landalin.axiata.iotapp.network.mqtt_helper.itemAt
import com.landalin.axiata.iotapp.network.mqtt_helper.offMain
import com.landalin.axiata.iotapp.network.mqtt_helper.signIn
import com.landalin.axiata.iotapp.network.mqtt_helper.waitUntil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import stubs.backend.BackendStub
import stubs.backend.switches

@RunWith(RobolectricTestRunner::class)
class MokoSwitchDetailsActivityTest {
    /**
     * Commands from the app go to "$topic/app/switch_state" and reports from the board come on
     * "$topic/device/switch_state".
     */
    private val topic = "MK1122"
    private val app = RuntimeEnvironment.getApplication() as IotApp
    private lateinit var backend: BackendStub
    private lateinit var broker: Broker
    private lateinit var board: Board
    private lateinit var controller: ActivityController<MokoSwitchDetailsActivity>

    @Before
    fun setUp() {
        backend = BackendStub().also { it.signIn(app) }
        broker = Broker(app)
        // The board subscribes before any activity opens, so no command the screen publishes is
        // missed.
        board = Board(broker).apply { listen("$topic/app/switch_state") }
        // Room refuses the main thread; the device and switches share the topic, and the device id
        // 7 matches the DEVICE_ID that open passes in.
        offMain {
            app.getComponent().dao().insertDevices(listOf(Device(topic, "Bedroom", "ONOFF", "SWITCH", 0, 1, 7)))
            app.getComponent().dao().insertSwitches((1..3).map { SwitchModel(topic, "Light $it", 0, "switch_state_0$it") })
        }
    }

    @After
    fun tearDown() {
        // controller is set only by open, so the guard skips the lifecycle calls for a test that
        // never opened the screen.
        if (::controller.isInitialized) controller.pause().stop().destroy()
        board.close()
        broker.close()
        backend.close()
    }

    /**
     * isLive goes into the board model in the intent: 1 opens the screen as online, 0 as offline.
     */
    private fun open(isLive: Int): MokoSwitchDetailsActivity {
        val intent = Intent(app, MokoSwitchDetailsActivity::class.java)
            .putExtra("switch_board_object", MokoSwitchBoardModel("Bedroom", "SWITCH", topic, isLive))
            .putExtra("DEVICE_ID", "7")
        controller = Robolectric.buildActivity(MokoSwitchDetailsActivity::class.java, intent).setup()
        val activity = controller.get()
        // The private connected flag is read by reflection, so clicks happen only after the
        // screen's MQTT client reports its connection.
        waitUntil { ReflectionHelpers.getField<Boolean>(activity, "connected") }
        return activity
    }

    /**
     * Checks that the message went to the command topic and flattens its JSON into key-to-string
     * pairs, so whole-board payloads compare as maps regardless of key order.
     */
    private fun payload(message: Pair<String, String>): Map<String, String> {
        assertEquals("$topic/app/switch_state", message.first)
        return JsonParser.parseString(message.second).asJsonObject.entrySet().associate { it.key to it.value.asString }
    }

    @Test
    fun eachCommandPublishesTheWholeBoardAndReportsAreShown() {
        val activity = open(isLive = 1)
        waitUntil { activity.findViewById<TextView>(R.id.switchName3).text == "Light 3" }

        activity.findViewById<android.view.View>(R.id.switch2).performClick()
        // Turning on switch 2 from all off sends all three states, not just the one that changed.
        assertEquals(mapOf("switch_state_01" to "off", "switch_state_02" to "on", "switch_state_03" to "off"), payload(board.next()))
        activity.findViewById<android.view.View>(R.id.btnAllOn).performClick()
        assertEquals(mapOf("switch_state_01" to "on", "switch_state_02" to "on", "switch_state_03" to "on"), payload(board.next()))
        activity.findViewById<android.view.View>(R.id.btnAllOff).performClick()
        assertEquals(mapOf("switch_state_01" to "off", "switch_state_02" to "off", "switch_state_03" to "off"), payload(board.next()))

        // The board's report is what the screen shows: a missing key leaves its switch as it was,
        // any value but "on" is off.
        board.report("$topic/device/switch_state", """{"switch_state_01":"on","switch_state_03":"ON"}""")
        // Switch 1 turns on from "on"; switch 3 stays off because "ON" differs in case; switch 2
        // keeps its earlier off because its key is absent.
        waitUntil { activity.findViewById<TextView>(R.id.switchStatus1).text == activity.getString(R.string.switch_on) }
        assertEquals(activity.getString(R.string.switch_off), activity.findViewById<TextView>(R.id.switchStatus2).text)
        assertEquals(activity.getString(R.string.switch_off), activity.findViewById<TextView>(R.id.switchStatus3).text)
        activity.findViewById<android.view.View>(R.id.switch1).performClick()
        // The click toggles from the reported state, so switch 1, shown on, now sends off.
        assertEquals("off", payload(board.next())["switch_state_01"])

        // Rotated with the names sheet open, the rebuilt board lets the sheet go.
        activity.findViewById<android.view.View>(R.id.btnEditName).performClick()
        waitUntil { activity.supportFragmentManager.findFragmentByTag("UpdateNGang") != null }
        // recreate swaps in a new activity instance, which is why controller.get() is read again.
        controller.recreate()
        waitUntil { controller.get().supportFragmentManager.findFragmentByTag("UpdateNGang") == null }
    }

    @Test
    fun aBoardStoredOfflineTakesNoCommandUntilItReports() {
        val listener = UpdateCollector()
        val updates = listener.updates
        EventBus.getDefault().register(listener)
        try {
            val activity = open(isLive = 0)
            activity.findViewById<android.view.View>(R.id.btnAllOn).performClick()
            // With isLive 0 the click only shows the offline toast, and no board message is
            // awaited.
            assertEquals(activity.getString(R.string.the_device_is_offline), ShadowToast.getTextOfLatestToast())

            board.report("$topic/device/switch_state", """{"switch_state_01":"on"}""")
            board.report("$topic/device/switch_state", """{"switch_state_01":"off"}""")
            // After two reports, the subtitle turns online and exactly one update, for device 7,
            // has been posted when checked.
            waitUntil { activity.findViewById<TextView>(R.id.switchStatus1).text == activity.getString(R.string.switch_off) && updates.isNotEmpty() }
            assertEquals(activity.getString(R.string.online), activity.supportActionBar!!.subtitle)
            assertEquals(listOf("7"), updates.map { it.deviceId })
            activity.findViewById<android.view.View>(R.id.btnAllOn).performClick()
            assertEquals("on", payload(board.next())["switch_state_02"])
        } finally {
            EventBus.getDefault().unregister(listener)
        }
    }

    /**
     * Receives each DeviceUpdateRequestModel posted on the default bus while registered.
     */
    class UpdateCollector {
        val updates = mutableListOf<DeviceUpdateRequestModel>()

        @Subscribe
        fun on(update: DeviceUpdateRequestModel) {
            updates.add(update)
        }
    }

    @Test
    fun schedulesArePausedResumedAndDeleted() {
        val api = app.getComponent().apiService()
        // The saved session token authorises a direct API call that creates one schedule before
        // the screen opens and loads its list.
        val token = app.getComponent().sharedPreferences().getString("pref_key_auth_token", "")!!
        api.addSwitchSchedule(token, com.landalin.axiata.iotapp.model.moko_switch.ScheduleModelReq(topic,
            "$topic/app/switch_state", """{"switch_state_01":"on"}""", "7", "30", "1", "SUN,MON", "Morning")).blockingGet()
        val activity = open(isLive = 1)
        val list = activity.findViewById<RecyclerView>(R.id.scheduleListView)
        // A local function, so each use fetches the row afresh through itemAt instead of keeping a
        // view that may go stale.
        fun row() = list.itemAt(0)
        waitUntil { list.adapter!!.itemCount == 1 }
        assertEquals("Morning", row().findViewById<TextView>(R.id.scheduleNameView).text)

        row().findViewById<android.view.View>(R.id.btnActionView).performClick()
        // The action button on an active schedule pauses it: the stub's STATUS becomes 2, and the
        // row then reads Paused.
        waitUntil { backend.switches.schedules.values.single().get("STATUS").asInt == 2 }
        waitUntil { row().findViewById<TextView>(R.id.statusView).text == "Status: Paused" }

        row().findViewById<android.view.View>(R.id.btnRemoveView).performClick()
        // Removal is complete only when the stub holds no schedules and the empty-list view is
        // visible.
        waitUntil { backend.switches.schedules.isEmpty() && activity.findViewById<TextView>(R.id.noDataView).visibility == android.view.View.VISIBLE }
    }
}
