/*
 * Tests the socket's My device and Activity fragments, each hosted in a plain AppCompatActivity
 * with the socket passed as a serialized argument. The backend stub, the sign-in and one added
 * socket are set up in the property initializers and the init block, so every test starts with
 * that socket registered. tearDown closes the stub. One test seeds today's usage record and checks
 * the summary, the power toggle and the rename against the stub's stored device. The other seeds a
 * power change and a schedule, then checks the log and the schedule button's intent.
 */
package com.landalin.axiata.iotapp.braneDor

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.braneDor.fragments.BraneDorActivityFragment
import com.landalin.axiata.iotapp.braneDor.fragments.BraneDorMyDeviceFragment
import com.landalin.axiata.iotapp.braneDor.model.AddSocketRequest
import com.landalin.axiata.iotapp.braneDor.model.BraneDor
import com.landalin.axiata.iotapp.braneDor.model.SocketPowerChangeRequest
import com.landalin.axiata.iotapp.braneDor.model.SocketScheduleModelReq
import com.landalin.axiata.iotapp.network.mqtt_helper.signIn
import com.landalin.axiata.iotapp.network.mqtt_helper.itemAt
import com.landalin.axiata.iotapp.network.mqtt_helper.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.backend.BackendStub
import stubs.backend.switches
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SocketFragmentsTest {
    private val app = RuntimeEnvironment.getApplication() as IotApp
    /**
     * JUnit creates a new class instance for each test, so each test gets its own stub, which
     * tearDown closes.
     */
    private val backend = BackendStub()
    private val token = backend.signIn(app)
    private val api = app.getComponent().apiService()
    /**
     * The topic Plug/01ab ends in the ID 01ab, which keys the usage history seeded below.
     */
    private val socket = BraneDor("Heater", "Plug/01ab", 1, 1, 0)

    init {
        // The init block runs after the properties above, so the token and API service already
        // exist when the socket is added.
        api.addNewSocket(token, AddSocketRequest(socket.topic, socket.name, "SMART SOCKET", "ONOFF")).blockingGet()
    }

    @After
    fun tearDown() = backend.close()

    /**
     * The fragment is added to android.R.id.content with commitNow, so its view exists before the
     * caller reads it.
     */
    private fun <F : Fragment> show(fragment: F): Pair<AppCompatActivity, F> {
        fragment.arguments = Bundle().apply { putSerializable("device", socket) }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return host to fragment
    }

    private fun text(fragment: Fragment, id: Int) = fragment.requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun myDeviceShowsUsageTogglesPowerAndRenames() {
        // The date is formatted in the US locale in the yyyy-MM-dd shape, so the seeded record
        // carries the current date.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        // The values carry extra digits so the screen's rounding can be seen: 1.23456 is shown as
        // 1.23, and 5.5 as 5.50.
        backend.switches.history["01ab"] = mutableListOf(backend.obj("service_date" to today, "on_hr" to "5.5",
            "off_hr" to "18.5", "consumption" to "1.23456", "estimated_bill" to "9.876"))
        val (_, fragment) = show(BraneDorMyDeviceFragment())
        waitUntil { text(fragment, R.id.summarySecondButtonValue) == "1.23" }
        assertEquals("5.50", text(fragment, R.id.summaryThirdButtonValue))
        // The power summary reads Off before the toggle, and the click below switches it.
        assertEquals("Off", text(fragment, R.id.summaryFirstButtonValue))
        // The usage keeps the socket's reachability beside it.
        assertEquals("Online", text(fragment, R.id.controlFirstButtonValue))

        // The power card switches the socket.
        fragment.requireView().findViewById<View>(R.id.controlThirdButton).performClick()
        waitUntil { text(fragment, R.id.summaryFirstButtonValue) == "On" }
        assertEquals("Heater is on!", text(fragment, R.id.detectionMsg))
        // The LIVE value is read back from the stub's stored device list, which confirms the
        // toggle reached the backend.
        assertEquals(1, backend.devicesOf("8801700000042").getAsJsonArray("braneDor")[0].asJsonObject.get("LIVE").asInt)

        fragment.requireView().findViewById<View>(R.id.deviceNameEdit).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.findViewById<EditText>(R.id.changeNameEditText).setText("Geyser")
        dialog.findViewById<View>(R.id.changeNameButton).performClick()
        waitUntil { text(fragment, R.id.deviceName) == "Geyser" }
        // The rename is also checked in the DEVICE_NAME stored by the stub.
        assertEquals("Geyser", backend.devicesOf("8801700000042").getAsJsonArray("braneDor")[0].asJsonObject.get("DEVICE_NAME").asString)
    }

    @Test
    fun activityShowsTheLogAndTheActiveScheduleAndOpensTheSchedules() {
        api.controlSocketPower(token, SocketPowerChangeRequest(socket.topic,
            """{"msg_id":2001,"id":"01ab","data": {"switch_state":"on"}}""")).blockingGet()
        // The schedule fields are all passed as strings. The last one, Mornings, is the name the
        // schedule button later shows.
        api.addSocketSchedule(token, SocketScheduleModelReq(socket.topic, "${socket.topic}/app_to_device", "{}", "6", "0",
            "1", "MON", "Mornings")).blockingGet()
        val (host, fragment) = show(BraneDorActivityFragment())
        waitUntil { text(fragment, R.id.scheduleFirstButtonName) == "Mornings" }
        val log = fragment.requireView().findViewById<RecyclerView>(R.id.socketActivityTimeline)
        // The single log entry comes from the power change above.
        waitUntil { log.adapter?.itemCount == 1 }
        assertEquals("Turned on", log.itemAt(0).findViewById<TextView>(R.id.timelineItemDesc).text.toString())

        fragment.requireView().findViewById<View>(R.id.scheduleSecondButton).performClick()
        val next = shadowOf(host).nextStartedActivity
        assertEquals(SocketScheduleHome::class.java.name, next.component!!.className)
        // The started intent carries the same socket under its own extra key.
        assertEquals(socket.topic, (next.getSerializableExtra("arg_socket_schedule_home") as BraneDor).topic)
    }
}
