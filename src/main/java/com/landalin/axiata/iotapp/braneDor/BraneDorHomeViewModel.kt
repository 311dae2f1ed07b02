/*
 * Provisions a smart socket over a TCP connection and wraps the socket REST calls.
 * startConfiguration saves the Wi-Fi credentials and opens the client, and a successful connection
 * sends header 4001. After that, each successful reply triggers the next message: a 4001 reply
 * publishes the device name and id and sends broker settings as 4002, a 4002 reply sends the Wi-Fi
 * credentials as 4006, and a 4006 reply ends the sequence. configStep reports progress as 1 to 4,
 * or 5 when the connection fails. The REST methods attach the stored token, and onCleared stops
 * the TCP client.
 */
package com.landalin.axiata.iotapp.braneDor

import android.app.Application
import android.content.SharedPreferences

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.di.endpoint
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R

import com.landalin.axiata.iotapp.addDevice.configuration.step_moko_switch.TcpClient
import com.landalin.axiata.iotapp.braneDor.model.AddSocketRequest
import com.landalin.axiata.iotapp.braneDor.model.CheckSocketStatusRequest
import com.landalin.axiata.iotapp.braneDor.model.SocketPowerChangeRequest
import com.landalin.axiata.iotapp.enums.DeviceCategory
import com.landalin.axiata.iotapp.logDebug
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.logWarning

import io.reactivex.Single
import java.net.URI
import java.util.UUID

import org.json.JSONException
import org.json.JSONObject
import remote.api.ApiService

class BraneDorHomeViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Kept from startConfiguration until the 4002 reply, when they are sent to the socket.
     */
    private var wifiSsid: String = ""
    private var wifiPassword: String = ""
    private val deviceInfo = MutableLiveData<String>()
    /**
     * Values posted: 1 connected, 2 device info received, 3 broker settings accepted, 4 Wi-Fi
     * settings accepted, 5 connection failed.
     */
    private val configStep = MutableLiveData<Int>()

    /**
     * Lazy, so no TcpClient exists until startConfiguration or onCleared first asks for one.
     */
    private val tcpClient: Lazy<TcpClient> = lazy { TcpClient() }

    private fun getTcpClient() = tcpClient.value

    fun getDeviceInfo(): MutableLiveData<String> = deviceInfo
    fun getConfigStep(): MutableLiveData<Int> = configStep

    /**
     * The credentials must be saved before runTcpClient, because the 4002 reply that uses them
     * arrives through the client's callbacks.
     */
    fun startConfiguration(wifiSSID: String, wifiPass: String) {
        logWarning("onWiFiSSIDPassword() ssid:$wifiSSID", "BraneDorHomeViewModel")
        wifiSsid = wifiSSID
        wifiPassword = wifiPass

        getTcpClient()
            .runTcpClient(
                { isSuccessful -> onClientConnection(isSuccessful) },
                { response -> onDeviceResponse(response!!) }
            )
    }

    private fun onClientConnection(isSuccessful: Boolean) {
        logDebug("onClientConnection() isSuccessful $isSuccessful", "BraneDorHomeViewModel")

        if (isSuccessful) {
            configStep.postValue(1)
            getTcpClient().sendMessage("{\"header\":4001}")
        } else {
            configStep.postValue(5)
        }
    }

    private fun onDeviceResponse(response: String) {
        logDebug("onDeviceResponse() response $response", "BraneDorHomeViewModel")

        // A reply that is not JSON, or lacks message, code, result, header, device_name or
        // device_id, throws JSONException, which is only printed, so no step is posted and no
        // further message is sent.
        try {
            val json = JSONObject(response)
            val message = json.getString("message")
            val code = json.getInt("code")

            // Replies with any other message or a nonzero code are ignored without a step change.
            if (message == "success" && code == 0) {
                val result = json.getJSONObject("result")
                val header = result.getInt("header")

                when (header) {
                    4001 -> {
                        val deviceName = result.getString("device_name")
                        val deviceId = result.getString("device_id")

                        // Posted as name and id joined by a slash, e.g. device_name Plug and
                        // device_id A1 give Plug/A1.
                        deviceInfo.postValue("$deviceName/$deviceId")
                        configStep.postValue(2)

                        getTcpClient().sendMessage(buildProvisionPayload())
                    }

                    4002 -> {
                        configStep.postValue(3)
                        getTcpClient().sendMessage(
                            "{\n  \"header\": 4006,\n  \"wifi_ssid\": \"${escapeJson(wifiSsid)}\",\n  \"wifi_pwd\": \"${escapeJson(wifiPassword)}\",\n  \"wifi_security\": 3\n}"
                        )
                    }

                    4006 -> {
                        configStep.postValue(4)

                        logWarning("All steps are successful", "BraneDorHomeViewModel")
                    }
                    else -> {
                        logVerbose("onDeviceResponse() Unknown header: $header", "BraneDorHomeViewModel")
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    // Escapes backslashes and quotes so the value stays a single JSON string.
    private fun escapeJson(value: String): String =
        value.replace("\\", "\\\\").replace("\"", "\\\"")

    // MQTT broker settings the socket is told to connect to.
    private fun buildProvisionPayload(): String {
        // the broker the app itself connects to (the mqtt_broker_uri setting)
        val broker = URI(endpoint(IotApp.getInstance(), "mqtt_broker_uri", R.string.mqtt_broker_uri))
        // URI.getPort returns -1 when the setting has no explicit port, and that -1 is then sent
        // as the port.
        val host = broker.host
        val port = broker.port.toString()
        // A new random client id is generated for each provisioning run.
        val uuid = UUID.randomUUID().toString()
        val username = "YOUR_MQTT_USERNAME"
        val password = "YOUR_MQTT_PASSWORD"

        return "{\n" +
                "  \"header\": 4002,\n" +
                "  \"host\": \"$host\",\n" +
                "  \"port\": $port,\n" +
                "  \"connect_mode\": 0,\n" +
                "  \"clientid\": \"$uuid\",\n" +
                "  \"username\": \"$username\",\n" +
                "  \"password\": \"$password\",\n" +
                "  \"keepalive\": 120,\n" +
                "  \"qos\": 2,\n" +
                "  \"clean_session\": 1\n" +
                "}"
    }

    /**
     * The socket list and commands send the stored auth token ("" when none); each reply is
     * mapped to its body, the server's error text or a message with the HTTP status.
     */
    private fun token(prefs: SharedPreferences) = prefs.getString("pref_key_auth_token", "") ?: ""

    /**
     * The token is read when this method is called, not when the returned Single is subscribed.
     */
    fun getDeviceList(apiService: ApiService, prefs: SharedPreferences): Single<Any> =
        apiService.getUserDevices(token(prefs)).map { BraneDorHomeViewModelGetDeviceList1(it) }

    fun socketLiveCheck(apiService: ApiService, prefs: SharedPreferences, request: CheckSocketStatusRequest): Single<Any> =
        apiService.checkSocketStatus(token(prefs), request).map { BraneDorHomeViewModelSocketLiveCheck1(it) }

    fun changeSocketPower(apiService: ApiService, prefs: SharedPreferences, request: SocketPowerChangeRequest): Single<Any> =
        apiService.controlSocketPower(token(prefs), request).map { BraneDorHomeViewModelChangeSocketPower1(it) }

    /** Registers the socket that the Wi-Fi setup just configured under the given name. */
    fun addBraneDor(apiService: ApiService, prefs: SharedPreferences, topic: String, name: String): Single<Any> =
        apiService.addNewSocket(token(prefs), AddSocketRequest(topic, name, DeviceCategory.INTELLIGENT_SMART_SOCKET.category, "ONOFF"))
            .map { BraneDorHomeViewModelAddBraneDor1(it) }

    /**
     * Stopping the client here ends any provisioning still running when the ViewModel is
     * discarded.
     */
    override fun onCleared() {
        super.onCleared()

        getTcpClient().stopClient()
        logVerbose("onCleared() called", "BraneDorHomeViewModel")
    }
}
