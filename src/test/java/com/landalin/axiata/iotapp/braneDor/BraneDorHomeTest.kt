/*
 * Tests the smart socket home screen against a backend stub, and in one case also a broker and a
 * socket access point. Sockets are added through the app's own API service before the activity
 * opens, so the list loads them from the backend. The bulk buttons are checked by counting
 * deviceAction calls and re-reading each row's power text. The empty case checks the toast and
 * that no request is sent. The add flow walks through the Wi-Fi dialog, the checklist, the step
 * counter and the naming dialog. It then checks what the socket was sent and what the backend
 * stored.
 */
package com.landalin.axiata.iotapp.braneDor

import android.Manifest
import android.app.Dialog
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.BraneDorHomeBinding
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.braneDor.model.AddSocketRequest
import com.landalin.axiata.iotapp.landing_page.HomeActivity
import com.landalin.axiata.iotapp.network.mqtt_helper.Broker
import com.landalin.axiata.iotapp.network.mqtt_helper.itemAt
import com.landalin.axiata.iotapp.network.mqtt_helper.signIn
import com.landalin.axiata.iotapp.network.mqtt_helper.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import stubs.backend.BackendStub
import stubs.devices.SocketAccessPointStub

@RunWith(RobolectricTestRunner::class)
class BraneDorHomeTest {
    /**
     * The cast lets the test reach the app's component and its API service.
     */
    private val app = RuntimeEnvironment.getApplication() as IotApp

    @Test
    fun allOnAndAllOffSendOneRequestPerSocketAndTheListShowsTheNewStates() {
        BackendStub().use { backend ->
            val token = backend.signIn(app)
            val api = app.getComponent().apiService()
            // These topics are what the deviceAction calls are matched against later.
            listOf("Heater" to "Plug/01", "Fan" to "Plug/02", "Lamp" to "Plug/03").forEach { (name, topic) ->
                api.addNewSocket(token, AddSocketRequest(topic, name, "SMART SOCKET", "ONOFF")).blockingGet()
            }
            val activity = Robolectric.buildActivity(BraneDorHome::class.java).setup().get()
            // The bulk buttons live in the activity's private binding field, which is read by
            // reflection.
            val binding = ReflectionHelpers.getField<BraneDorHomeBinding>(activity, "binding")
            val list = activity.findViewById<RecyclerView>(R.id.socketDeviceList)
            // Reads only the three socket rows. The adapter holds one more item, which the wait
            // below counts.
            fun powers() = (0 until 3).map { list.itemAt(it).findViewById<TextView>(R.id.socketLive).text.toString() }
            waitUntil { list.adapter?.itemCount == 4 }
            assertEquals(List(3) { "Power: OFF" }, powers())

            binding.allDeviceControl.turnAllOnButton.performClick()
            // Every socket, the last one too, gets its request; the list is then read again.
            waitUntil { backend.calls.count { it.path == "api/v2/deviceAction" } == 3 && powers() == List(3) { "Power: ON" } }
            assertEquals(listOf("Plug/01", "Plug/02", "Plug/03"),
                backend.calls.filter { it.path == "api/v2/deviceAction" }.map { it.body.get("topic").asString }.sorted())

            binding.allDeviceControl.turnAllOffButton.performClick()
            // Six is the three earlier calls plus the three from all-off.
            waitUntil { backend.calls.count { it.path == "api/v2/deviceAction" } == 6 && powers() == List(3) { "Power: OFF" } }
            // The total counts only the 3 sockets, while the adapter holds 4 items.
            assertEquals("Total Device: 3", activity.findViewById<TextView>(R.id.totalDeviceCount).text.toString())
        }
    }

    @Test
    fun allOnWithNoSocketsSendsNothing() {
        BackendStub().use { backend ->
            backend.signIn(app)
            val activity = Robolectric.buildActivity(BraneDorHome::class.java).setup().get()
            // Waiting for this toast shows that the empty list has finished loading before the
            // button is pressed.
            waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.no_device_found) }
            ReflectionHelpers.getField<BraneDorHomeBinding>(activity, "binding").allDeviceControl.turnAllOnButton.performClick()
            // The button's own toast replaces the load toast, and no deviceAction request follows
            // it.
            assertEquals("You have no device!", ShadowToast.getTextOfLatestToast())
            assertEquals(0, backend.calls.count { it.path == "api/v2/deviceAction" })
        }
    }

    @Test
    fun addsANewSocketThroughItsAccessPointAndListsIt() {
        BackendStub().use { backend -> Broker(app).use { broker -> SocketAccessPointStub("Plug", "C4D5E6").use { socket ->
            backend.signIn(app)
            socket.pointAppAt(app)
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            val network = app.getSystemService(ConnectivityManager::class.java)
            // The network capability is set before the activity opens, so the screen sees an
            // active network with internet access.
            shadowOf(network).setNetworkCapabilities(network.activeNetwork,
                ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
            val activity = Robolectric.buildActivity(BraneDorHome::class.java).setup().get()
            val binding = ReflectionHelpers.getField<BraneDorHomeBinding>(activity, "binding")
            val list = activity.findViewById<RecyclerView>(R.id.socketDeviceList)
            // No sockets are saved, so the only item is the add tile clicked below.
            waitUntil { list.adapter?.itemCount == 1 }

            // The add tile asks for the home Wi-Fi, then the checklist starts the set-up.
            list.itemAt(0).findViewById<android.view.View>(R.id.addNewDeviceLayout).performClick()
            val wifi = ShadowDialog.getLatestDialog() as Dialog
            wifi.findViewById<EditText>(R.id.wifiSSID).setText("Home")
            wifi.findViewById<EditText>(R.id.wifiPassword).setText("secret")
            wifi.findViewById<Button>(R.id.wifiButton).performClick()
            binding.instructionView.run {
                listOf(socketWifiCheckBox, socketBlinkingCheckBox, socketMobileDataCheckBox).forEach { it.isChecked = true }
                configureSocketButton.performClick()
            }

            // Once the socket has the broker and Wi-Fi and leaves its access point, it is named and added.
            waitUntil { binding.instructionView.tvStepCount.text.endsWith("4/6") }
            socket.leaveAccessPoint()
            waitUntil { ShadowDialog.getLatestDialog()?.findViewById<EditText>(R.id.changeNameEditText) != null }
            val name = ShadowDialog.getLatestDialog()
            name.findViewById<EditText>(R.id.changeNameEditText).setText("Kettle")
            name.findViewById<Button>(R.id.changeNameButton).performClick()
            waitUntil { binding.instructionView.configureSocketButton.text == "Finish" }
            // These are the three headers, in the order the socket received its requests.
            assertEquals(listOf(4001, 4002, 4006), socket.requests.map { it.getInt("header") })
            // The broker host and port sent to the socket are rebuilt as a tcp URI and must equal
            // the broker's own URI.
            assertEquals(broker.uri, "tcp://" + socket.mqttConfig!!.getString("host") + ":" + socket.mqttConfig!!.getInt("port"))
            assertEquals("Home", socket.wifiConfig!!.getString("wifi_ssid"))
            val added = backend.calls.single { it.path == "api/v2/addNewSocket" }.body
            // The topic joins the type and ID given to SocketAccessPointStub, giving Plug/C4D5E6.
            // The name is the one typed in the dialog.
            assertEquals("Plug/C4D5E6" to "Kettle", added.get("topic").asString to added.get("deviceName").asString)

            binding.instructionView.configureSocketButton.performClick()
            // Pressing Finish starts the home activity.
            assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
            // A new activity loads the list from the backend again, which shows the socket was
            // stored and not only held in the first screen.
            val again = Robolectric.buildActivity(BraneDorHome::class.java).setup().get()
            waitUntil { again.findViewById<RecyclerView>(R.id.socketDeviceList).adapter?.itemCount == 2 }
            assertEquals("Kettle", again.findViewById<RecyclerView>(R.id.socketDeviceList).itemAt(0)
                .findViewById<TextView>(R.id.socketName).text.toString())
        } } }
    }
}
