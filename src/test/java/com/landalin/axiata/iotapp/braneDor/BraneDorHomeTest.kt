package com.landalin.axiata.iotapp.braneDor

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.BraneDorHomeBinding
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.braneDor.model.AddSocketRequest
import com.landalin.axiata.iotapp.network.mqtt_helper.itemAt
import com.landalin.axiata.iotapp.network.mqtt_helper.signIn
import com.landalin.axiata.iotapp.network.mqtt_helper.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
class BraneDorHomeTest {
    private val app = RuntimeEnvironment.getApplication() as IotApp

    @Test
    fun allOnAndAllOffSendOneRequestPerSocketAndTheListShowsTheNewStates() {
        BackendStub().use { backend ->
            val token = backend.signIn(app)
            val api = app.getComponent().apiService()
            listOf("Heater" to "Plug/01", "Fan" to "Plug/02", "Lamp" to "Plug/03").forEach { (name, topic) ->
                api.addNewSocket(token, AddSocketRequest(topic, name, "SMART SOCKET", "ONOFF")).blockingGet()
            }
            val activity = Robolectric.buildActivity(BraneDorHome::class.java).setup().get()
            val binding = ReflectionHelpers.getField<BraneDorHomeBinding>(activity, "binding")
            val list = activity.findViewById<RecyclerView>(R.id.socketDeviceList)
            fun powers() = (0 until 3).map { list.itemAt(it).findViewById<TextView>(R.id.socketLive).text.toString() }
            waitUntil { list.adapter?.itemCount == 4 }
            assertEquals(List(3) { "Power: OFF" }, powers())

            binding.allDeviceControl.turnAllOnButton.performClick()
            // Every socket, the last one too, gets its request; the list is then read again.
            waitUntil { backend.calls.count { it.path == "api/v2/deviceAction" } == 3 && powers() == List(3) { "Power: ON" } }
            assertEquals(listOf("Plug/01", "Plug/02", "Plug/03"),
                backend.calls.filter { it.path == "api/v2/deviceAction" }.map { it.body.get("topic").asString }.sorted())

            binding.allDeviceControl.turnAllOffButton.performClick()
            waitUntil { backend.calls.count { it.path == "api/v2/deviceAction" } == 6 && powers() == List(3) { "Power: OFF" } }
            assertEquals("Total Device: 3", activity.findViewById<TextView>(R.id.totalDeviceCount).text.toString())
        }
    }

    @Test
    fun allOnWithNoSocketsSendsNothing() {
        BackendStub().use { backend ->
            backend.signIn(app)
            val activity = Robolectric.buildActivity(BraneDorHome::class.java).setup().get()
            waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.no_device_found) }
            ReflectionHelpers.getField<BraneDorHomeBinding>(activity, "binding").allDeviceControl.turnAllOnButton.performClick()
            assertEquals("You have no device!", ShadowToast.getTextOfLatestToast())
            assertEquals(0, backend.calls.count { it.path == "api/v2/deviceAction" })
        }
    }
}
