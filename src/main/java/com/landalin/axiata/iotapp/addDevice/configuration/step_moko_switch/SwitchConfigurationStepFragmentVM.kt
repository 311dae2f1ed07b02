/*
 * Configures a switch over a TCP client through a chained handshake. Once connected it sends
 * header 4001, and each successful reply sends the next request: the 4001 reply triggers the MQTT
 * broker settings (4002), and the 4002 reply triggers the Wi-Fi credentials (4003). Progress goes
 * out as step numbers 1–4, or 5 if the connection fails, and fields from the 4001 reply are posted
 * to deviceInfo. startConfiguration has to store the credentials before the client starts, because
 * the 4002 reply reads them. addUserSwitch separately registers the board with the backend.
 */
package com.landalin.axiata.iotapp.addDevice.configuration.step_moko_switch

import androidx.lifecycle.ViewModel
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import app.di.endpoint
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.model.add_n_gang_device.AddNGangRequestModel
import io.reactivex.Single
import remote.api.ApiService
import com.landalin.axiata.iotapp.logDebug
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.logWarning
import org.json.JSONException
import org.json.JSONObject
import java.net.URI

class SwitchConfigurationStepFragmentVM:ViewModel() {
    /**
     * Created on first access, so onCleared creates a client even if startConfiguration was never
     * called.
     */
    private val tcpClient by lazy { TcpClient() }
    private val deviceInfo = MutableLiveData<String>()
    /**
     * 1 means connected and 4001 sent, 2 means info parsed and 4002 sent, 3 means Wi-Fi sent, 4
     * means all done, and 5 means the connection failed.
     */
    private val step = MutableLiveData<Int>()
    /**
     * Written by startConfiguration and read only when the 4002 reply arrives.
     */
    private var wifiSsid:String = ""
    private var wifiPassword:String = ""

    /**
     * Called by the TCP client once it has tried to connect.
     */
    private fun onClientConnection(isSuccessful:Boolean) {
        logDebug("onClientConnection() isSuccessful $isSuccessful", "SwitchConfigStepVM")
        if (isSuccessful) {
            step.postValue(1)
            tcpClient.sendMessage("{\"header\":4001}")
        } else {
            step.postValue(5)
        }
    }

    private fun onDeviceResponse(response:String?) {
        logDebug("onDeviceResponse() response $response", "SwitchConfigStepVM")
        try {
            val responseObj = JSONObject(response)
            val message = responseObj.getString("message")
            val code = responseObj.getInt("code")

            // Any reply other than message "success" with code 0 is dropped without posting a
            // step, so the progress shown stays where it was.
            if (message == "success" && code == 0) {
                val result = responseObj.getJSONObject("result")
                // For example, {"message":"success","code":0,"result":{"header":4002}} posts 3 and
                // sends the Wi-Fi request.
                when (val header = result.getInt("header")) {
                    4001 -> { // MAC address
                        // A missing field throws JSONException before step 2 is posted, which
                        // stops the handshake at step 1.
                        parseDeviceInfo(result)
                        step.postValue(2)
                        // the broker the app itself connects to (the mqtt_broker_uri setting)
                        val broker = URI(endpoint(IotApp.getInstance(), "mqtt_broker_uri", R.string.mqtt_broker_uri))
                        // If the configured URI has no explicit port, URI.getPort returns -1 and
                        // that number is sent.
                        tcpClient.sendMessage("{\n  \"header\": 4002,\n  \"host\": \"${broker.host}\",\n  \"port\": ${broker.port},\n  \"connect_mode\": 0,\n  \"username\": \"mqtt_user\",\n  \"password\": \"MQTT_PASSWORD\",\n  \"keepalive\": 120,\n  \"qos\": 2,\n  \"clean_session\": 1\n}")
                    }

                    4002 -> { // MQTT configuration
                        step.postValue(3)
                        // The credentials are escaped before being placed in the message, so a
                        // password a"b is sent as a\"b. wifi_security is always 3.
                        tcpClient.sendMessage("{\n  \"header\": 4003,\n  \"wifi_ssid\": \"" + escapeJson(wifiSsid) +
                            "\",\n  \"wifi_pwd\": \"" + escapeJson(wifiPassword) +
                            "\",\n  \"wifi_security\": 3\n}"
                        )
                    }

                    4003 -> {
                        step.postValue(4)
                        logWarning("All steps are successful","SwitchConfigStepVM")

                    }

                    else -> {
                        logVerbose("onDeviceResponse() Unknown header: $header","SwitchConfigStepVM")
                    }
                }
            }
        } catch (e: JSONException) {
            // A malformed reply is only printed; no step is posted and no further message is sent.
            e.printStackTrace()
        }

    }

    // Escapes quotes and backslashes so the value stays inside its JSON string
    private fun escapeJson(value: String): String =
        value.replace("\\", "\\\\").replace("\"", "\\\"")

    private fun parseDeviceInfo(deviceInfoObj:JSONObject) {
        val deviceFunction = deviceInfoObj.getString("device_function")
        val deviceName = deviceInfoObj.getString("device_name")
        val deviceSpecifications = deviceInfoObj.getString("device_specifications")
        val deviceMac = deviceInfoObj.getString("device_mac")
        val deviceType = deviceInfoObj.getString("device_type")
        // Joins four fields with slashes, for example plug/S1/10A/AA:BB:CC:DD:EE:FF.
        val infoString =
            "$deviceFunction/$deviceName/$deviceSpecifications/$deviceMac"
        deviceInfo.postValue(infoString)
    }

    /**
     * Credentials are stored before the client starts because the 4002 reply reads them later.
     */
    fun startConfiguration(wifiSSID: String, wifiPass:String) {
        logWarning("onWiFiSSIDPassword() ssid:$wifiSSID","SwitchConfigStepVM")
        wifiSsid = wifiSSID
        wifiPassword = wifiPass
        tcpClient.runTcpClient(::onClientConnection,::onDeviceResponse)
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the client that this ViewModel owns when the ViewModel is destroyed.
        tcpClient.stopClient()
        logVerbose("onCleared() called","SwitchConfigStepVM")
    }

    /** Adds the configured board through the backend; gives the body, an ErrorModel or a String. */
    fun addUserSwitch(apiService: ApiService, prefs: SharedPreferences, requestModel: AddNGangRequestModel): Single<Any> =
        apiService.addNGangDevice(prefs.getString("pref_key_auth_token", "") ?: "", requestModel)
            .map { AddUserSwitchResponseMapper(it) }

    /**
     * Returns the mutable LiveData itself, so observers can also post values into it.
     */
    fun getDeviceInfo():MutableLiveData<String> {
        return deviceInfo
    }

    fun getStep():MutableLiveData<Int> {
        return step
    }
}
