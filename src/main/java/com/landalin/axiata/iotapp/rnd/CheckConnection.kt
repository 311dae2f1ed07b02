package com.landalin.axiata.iotapp.rnd

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import app.binding.MainActivityBinding
import info.mqtt.android.service.MqttAndroidClient
import info.mqtt.android.service.e_2
import java.nio.charset.Charset
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.b_2
import org.eclipse.paho.client.mqttv3.c_2
import org.eclipse.paho.client.mqttv3.g_2
import org.eclipse.paho.client.mqttv3.m_2
import org.eclipse.paho.client.mqttv3.o_2

class CheckConnection : AppCompatActivity() {

    private lateinit var binding: MainActivityBinding
    internal val TAG = "MainActivity"

    private lateinit var mqttClient: MqttAndroidClient
    private var toggleCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val context = applicationContext
        // Observe network connectivity changes
        val networkStrategy = d3.a_2()
        c3.b_2.a(context, "context == null")
        networkStrategy.c(context)
            .B(Schedulers.io())
            .x(AndroidSchedulers.mainThread())
            .z({
                Log.d(TAG, "Connectivity: $it")

                logWifiSsid();
            }, {
                it.printStackTrace()
            })

        // Check if the device is connected to basic internet (not just WiFi)
        checkBasicInternet()

        // This must be assigned before any click or onPause runs, because both read the lateinit
        // field.
        mqttClient = clintMqtt(applicationContext)
        binding.mqttButton.setOnClickListener { toggleRelay() }

    }

    private fun toggleRelay() {
        // An even count sends "0" and an odd count sends "1", so the first press sends "0".
        if ((toggleCount % 2) == 0) {
            publishRelayState(mqttClient, "0")
        } else {
            publishRelayState(mqttClient, "1")
        }
        toggleCount++
    }

    private fun logWifiSsid() {
        val wifiManager =
            applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo;
        val ssid = wifiInfo.ssid

        Log.w(TAG, "getSSIDName: $ssid")
    }

    /**
     *
     * Set the last will and testament message
     * The last will is delivered to all subscribers if this client goes offline
     */
    private fun createWillOptions(): m_2 {
        val mqttConnectOptions = m_2().apply {
            k(false)
            j()
            "I am going offline".toByteArray().also { message ->
                q("Bla", message, 1)
            }
            p("<MQTT_USERNAME>")
            "<MQTT_PASSWORD>".toCharArray().also { o(it) }
        }
        return mqttConnectOptions
    }

    private fun checkBasicInternet() {
        val connectivityManager =
            applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)

        // With no active network, capabilities is null and this counts as not connected.
        if (capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
            // Basic internet connection is available
            Log.d(TAG, "checkBasicInternet(): Connected");
        } else {
            Log.e(TAG, "checkBasicInternet(): Not Connected");
        }
    }

    private fun clintMqtt(appContext: Context): MqttAndroidClient {
        var clientId = "Demo-IoT-Android"
        val mqttClient = MqttAndroidClient(appContext, clientId)

        try {
            val mqttConnectOptions: m_2 = createWillOptions()

            // The connect call returns at once, and its result arrives only through the callback
            // below.
            val iMqttToken = mqttClient.n(mqttConnectOptions, null, null)
            (iMqttToken as e_2).d(object : c_2 {
                override fun a(asyncActionToken: g_2) {
                    val disconnectedBufferOptions = b_2().apply {
                        e()
                        f()
                        h()
                        g()
                    }
                    // Disconnected-buffer options are applied only after the first successful
                    // connect.
                    mqttClient.s(disconnectedBufferOptions)

                    Log.d(TAG, "MQTT Success")
                }

                override fun b(asyncActionToken: g_2, exception: Throwable) {
                    Log.e(TAG, "Failure $exception")
                }
            })
        } catch (e: MqttException) {
            e.printStackTrace()
        }

        // The client is returned whether or not the connection succeeded.
        return mqttClient
    }

    /**
     * publish state
     */
    fun publishRelayState(client: MqttAndroidClient, msg: String) {
        // The charset is given explicitly so the payload bytes never depend on the platform
        // default.
        val bytes = msg.toByteArray(Charset.forName("UTF-8"))
        val message = o_2(bytes)
        message.j(true)
        message.i(1)
        client.p("ECFABC14E6C4/relay/0/set", message, null)
    }

    override fun onPause() {
        (mqttClient.o() as e_2).d(object : c_2 {
            override fun a(iMqttToken: g_2) {
                Log.d(TAG, "Successfully disconnected")
            }

            override fun b(iMqttToken: g_2, throwable: Throwable) {
                Log.d(TAG, "Failed to disconnected $throwable")
            }
        })
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
