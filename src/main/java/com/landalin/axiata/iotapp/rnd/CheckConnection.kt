/*
 * An activity that logs connectivity changes and the Wi-Fi SSID, checks once for internet
 * capability, and connects an MQTT client whose button publishes alternating relay payloads.
 * onCreate connects the client and onPause disconnects it. onResume builds a new client only after
 * a pause, guided by the reconnectOnResume flag. The connectivity subscription lives until
 * onDestroy.
 */
package com.landalin.axiata.iotapp.rnd

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.disposables.Disposable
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
import java.nio.charset.Charset
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage
import app.di.endpoint
import com.github.pwittchen.reactivenetwork.library.rx2.Preconditions
import com.github.pwittchen.reactivenetwork.library.rx2.network.observing.strategy.MarshmallowNetworkObservingStrategy
import com.landalin.axiata.iotapp.R

class CheckConnection : AppCompatActivity() {

    private lateinit var binding: MainActivityBinding
    internal val TAG = "MainActivity"

    private lateinit var mqttClient: MqttAndroidClient
    /**
     * The parity of this count picks the payload: the first press (count 0) sends "0", the second
     * sends "1", and so on alternately.
     */
    private var toggleCount = 0
    private var connectivityDisposable: Disposable? = null
    /**
     * Set only in onPause, so the first onResume after onCreate, which already connected, does not
     * create a second client.
     */
    private var reconnectOnResume = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.rootView)

        val context = applicationContext
        // Observe network connectivity changes
        val networkStrategy = MarshmallowNetworkObservingStrategy()
        Preconditions.checkNotNull(context, "context == null")
        // Changes are observed on the IO scheduler and delivered on the main thread. Each emission
        // logs the connectivity value and the current SSID. An error is printed and ends the
        // stream.
        connectivityDisposable = networkStrategy.observeNetworkConnectivity(context)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Log.d(TAG, "Connectivity: $it")

                logWifiSsid();
            }, {
                it.printStackTrace()
            })

        // Check if the device is connected to basic internet (not just WiFi)
        checkBasicInternet()

        mqttClient = clintMqtt(applicationContext)
        binding.mqttButton.setOnClickListener { toggleRelay() }

    }

    private fun toggleRelay() {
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
    private fun createWillOptions(): MqttConnectOptions {
        // With isCleanSession false, the broker is asked to keep the session across reconnects.
        // The will uses QoS 1 and is not retained.
        val mqttConnectOptions = MqttConnectOptions().apply {
            isCleanSession = false
            isAutomaticReconnect = true
            "I am going offline".toByteArray().also { message ->
                setWill("Bla", message, 1, false)
            }
            userName = "<MQTT_USERNAME>"
            "<MQTT_PASSWORD>".toCharArray().also { password = it }
        }
        return mqttConnectOptions
    }

    private fun checkBasicInternet() {
        val connectivityManager =
            applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)

        // When there is no active network, capabilities is null, so the safe call yields null
        // rather than true and the else branch logs "Not Connected".
        if (capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
            // Basic internet connection is available
            Log.d(TAG, "checkBasicInternet(): Connected");
        } else {
            Log.e(TAG, "checkBasicInternet(): Not Connected");
        }
    }

    private fun clintMqtt(appContext: Context): MqttAndroidClient {
        var clientId = "Demo-IoT-Android"
        val mqttClient = MqttAndroidClient(appContext, endpoint(appContext, "mqtt_broker_uri", R.string.mqtt_broker_uri), clientId)

        try {
            val mqttConnectOptions: MqttConnectOptions = createWillOptions()

            // connect is asynchronous, so this method returns the client before onSuccess runs. If
            // starting the connection throws MqttException, the exception is printed and the
            // unconnected client is still returned.
            val iMqttToken = mqttClient.connect(mqttConnectOptions, null, null)
            iMqttToken.setActionCallback(object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken) {
                    // Once connected, messages published while offline are held in memory, up to
                    // 100 of them. Because deleting the oldest messages is off, new messages are
                    // refused when the buffer is full instead of evicting old ones.
                    val disconnectedBufferOptions = DisconnectedBufferOptions().apply {
                        isBufferEnabled = true
                        bufferSize = 100
                        isPersistBuffer = false
                        isDeleteOldestMessages = false
                    }
                    mqttClient.setBufferOpts(disconnectedBufferOptions)

                    Log.d(TAG, "MQTT Success")
                }

                override fun onFailure(asyncActionToken: IMqttToken, exception: Throwable) {
                    Log.e(TAG, "Failure $exception")
                }
            })
        } catch (e: MqttException) {
            e.printStackTrace()
        }

        return mqttClient
    }

    /**
     * publish state
     */
    fun publishRelayState(client: MqttAndroidClient, msg: String) {
        val bytes = msg.toByteArray(Charset.forName("UTF-8"))
        val message = MqttMessage(bytes)
        // Retained with QoS 1, the broker keeps the last relay state and delivers it at least
        // once, including to clients that subscribe later.
        message.isRetained = true
        message.qos = 1
        client.publish("ECFABC14E6C4/relay/0/set", message, null)
    }

    override fun onResume() {
        super.onResume()
        if (reconnectOnResume) {
            reconnectOnResume = false
            // Replaces the field with a fresh client, because the previous one was disconnected in
            // onPause.
            mqttClient = clintMqtt(applicationContext)
        }
    }

    override fun onPause() {
        reconnectOnResume = true
        mqttClient.disconnect(null, object : IMqttActionListener {
            override fun onSuccess(iMqttToken: IMqttToken) {
                Log.d(TAG, "Successfully disconnected")
            }

            override fun onFailure(iMqttToken: IMqttToken, throwable: Throwable) {
                Log.d(TAG, "Failed to disconnected $throwable")
            }
        })
        super.onPause()
    }

    override fun onDestroy() {
        // The safe call covers the case where the subscription was never assigned.
        connectivityDisposable?.dispose()
        super.onDestroy()
    }

}
