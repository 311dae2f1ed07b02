// Stand-in for a smart switch in access-point mode (the device the add-switch step talks to on
// 192.168.4.1:8266), which cannot be had here: a TCP peer on 127.0.0.1 that answers the
// provisioning exchange from what it is sent. 4001 asks for the device's own details, 4002 hands
// it the MQTT broker to use, 4003 the home Wi-Fi; each is answered with
// {"code":0,"message":"success","result":{"header":...}}, other requests with an error code.
package stubs.devices

import android.content.Context
import org.json.JSONException
import org.json.JSONObject
import java.io.PrintWriter
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.Collections
import kotlin.concurrent.thread

open class SwitchAccessPointStub(
    val deviceFunction: String = "MK",
    val deviceName: String = "WS-Switch",
    val deviceSpecifications: String = "3G",
    val deviceMac: String = "A1B2C3D4E5F6",
    val deviceType: String = "ONOFF",
) : AutoCloseable {
    private val server = ServerSocket(0, 1, InetAddress.getLoopbackAddress())

    /** Every request received, in order. */
    val requests: MutableList<JSONObject> = Collections.synchronizedList(ArrayList())

    /** The broker the switch was told to use (the 4002 request), once told. */
    @Volatile var mqttConfig: JSONObject? = null

    /** The home Wi-Fi the switch was told to join (the 4003 request), once told. */
    @Volatile var wifiConfig: JSONObject? = null

    init {
        thread(isDaemon = true, name = "switch-ap-stub") {
            while (!server.isClosed) {
                val socket = try { server.accept() } catch (e: java.io.IOException) { break }
                thread(isDaemon = true) { serve(socket) }
            }
        }
    }

    /** Points the app's switch_ap_address setting at this peer. */
    fun pointAppAt(context: Context) {
        context.getSharedPreferences("pref_iot_app", Context.MODE_PRIVATE).edit()
            .putString("switch_ap_address", "127.0.0.1:${server.localPort}").commit()
    }

    private fun serve(socket: Socket) = socket.use {
        val reader = it.getInputStream().bufferedReader()
        val writer = PrintWriter(it.getOutputStream(), true)
        val text = StringBuilder()
        var depth = 0
        while (true) {
            val c = reader.read()
            if (c < 0) break
            // A request is one JSON object, possibly over several lines: it ends where its braces close.
            if (depth == 0 && c.toChar() != '{') continue
            text.append(c.toChar())
            if (c.toChar() == '{') depth++
            if (c.toChar() == '}' && --depth == 0) {
                writer.print(answer(text.toString()))
                writer.flush()
                text.setLength(0)
                if (leftAccessPoint()) break
            }
        }
    }

    /** Whether the device has left its access point, closing the connection (a switch never does). */
    protected open fun leftAccessPoint() = false

    private fun answer(request: String): String {
        val json = try { JSONObject(request) } catch (e: JSONException) { return reply(1, "bad request", null) }
        requests.add(json)
        return answer(json.optInt("header"), json)
    }

    protected open fun answer(header: Int, json: JSONObject): String {
        return when (header) {
            4001 -> reply(0, "success", JSONObject().put("header", header)
                .put("device_function", deviceFunction).put("device_name", deviceName)
                .put("device_specifications", deviceSpecifications).put("device_mac", deviceMac)
                .put("device_type", deviceType))
            4002 -> if (json.has("host") && json.has("port")) {
                mqttConfig = json
                reply(0, "success", JSONObject().put("header", header))
            } else reply(1, "host and port are required", null)
            4003 -> if (json.optString("wifi_ssid").isNotEmpty()) {
                wifiConfig = json
                reply(0, "success", JSONObject().put("header", header))
            } else reply(1, "wifi_ssid is required", null)
            else -> reply(1, "unknown header $header", null)
        }
    }

    protected fun reply(code: Int, message: String, result: JSONObject?): String =
        JSONObject().put("code", code).put("message", message).apply { if (result != null) put("result", result) }.toString()

    override fun close() = server.close()
}
