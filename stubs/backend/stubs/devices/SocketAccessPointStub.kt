// Stand-in for a smart socket in set-up mode (the device BraneDorHome's add-socket flow talks to at
// its access point), which cannot be had here: the switch's TCP peer on 127.0.0.1 with the socket's
// exchange. 4001 gives the socket's name and id (the app's topic for it is "name/id"), 4002 hands it
// the MQTT broker, 4006 the home Wi-Fi; once it has the Wi-Fi, the socket leaves its access point
// (closing the connection) when leaveAccessPoint() is called, as a real one does after a restart.
package stubs.devices

import org.json.JSONObject
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class SocketAccessPointStub(val socketName: String = "Plug", val socketId: String = "C4D5E6") : SwitchAccessPointStub() {
    override fun answer(header: Int, json: JSONObject): String = when (header) {
        4001 -> reply(0, "success", JSONObject().put("header", header).put("device_name", socketName).put("device_id", socketId))
        4002 -> super.answer(header, json)
        4006 -> if (json.optString("wifi_ssid").isNotEmpty()) {
            wifiConfig = json
            reply(0, "success", JSONObject().put("header", header))
        } else reply(1, "wifi_ssid is required", null)
        else -> reply(1, "unknown header $header", null)
    }

    private val restarted = CountDownLatch(1)

    /** The socket has joined the home Wi-Fi: it leaves its access point. */
    fun leaveAccessPoint() = restarted.countDown()

    override fun leftAccessPoint() = wifiConfig != null && restarted.await(30, TimeUnit.SECONDS)
}
