package com.landalin.axiata.iotapp.network.mqtt_helper

import android.os.Looper
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.model.get_otp.CheckLoginOTPRequestModel
import com.landalin.axiata.iotapp.model.get_otp.GetOTPRequestModel
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Debian's mosquitto on a free port of 127.0.0.1 as a child process, with the app's broker setting
 * pointed at it; stopped (by its own pid) on close.
 */
class Broker(app: IotApp) : AutoCloseable {
    val port = ServerSocket(0).use { it.localPort }
    val uri = "tcp://127.0.0.1:$port"
    private val process = ProcessBuilder("mosquitto", "-p", port.toString()).redirectErrorStream(true)
        .redirectOutput(ProcessBuilder.Redirect.DISCARD).start()

    init {
        val deadline = System.currentTimeMillis() + 30_000
        while (true) {
            try {
                Socket("127.0.0.1", port).close()
                break
            } catch (e: Exception) {
                if (System.currentTimeMillis() > deadline) fail("mosquitto did not start")
                Thread.sleep(50)
            }
        }
        app.getSharedPreferences("pref_iot_app", 0).edit().putString("mqtt_broker_uri", uri).commit()
    }

    override fun close() {
        process.destroy()
        process.waitFor(5, TimeUnit.SECONDS)
    }
}

/**
 * A board (or any device) on the broker: it publishes reports and collects what the app sends on
 * the topics it listens to.
 */
class Board(broker: Broker) : AutoCloseable {
    private val client = MqttClient(broker.uri, MqttClient.generateClientId(), MemoryPersistence()).apply { connect() }
    val received = LinkedBlockingQueue<Pair<String, String>>()

    fun listen(topic: String) = client.subscribe(topic, 2) { t, m -> received.add(t to String(m.payload)) }

    fun report(topic: String, payload: String) = client.publish(topic, MqttMessage(payload.toByteArray()).apply { qos = 2 })

    /** The next message the app published, waiting while the main looper runs. */
    fun next(): Pair<String, String> {
        var message: Pair<String, String>? = null
        waitUntil { received.poll()?.also { message = it } != null }
        return message!!
    }

    override fun close() {
        client.disconnect()
        client.close()
    }
}

/** Runs the main looper (and its clock) until the condition holds (30 s at most: a loaded machine is slow). */
fun waitUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 30_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        if (condition()) return
        if (System.currentTimeMillis() > deadline) fail("timed out")
        Thread.sleep(20)
    }
}

/** Signs a user in through the backend stand-in and saves the session token as the app does. */
fun BackendStub.signIn(app: IotApp, msisdn: String = "8801700000042"): String {
    pointAppAt(app)
    users[msisdn] = BackendStub.User(msisdn, "Karim", null)
    val api = app.getComponent().apiService()
    api.getOtp(GetOTPRequestModel(msisdn)).blockingGet()
    val token = api.checkLoginOtp(CheckLoginOTPRequestModel(msisdn, sms(msisdn)!!)).blockingGet().body()!!.token
    app.getComponent().sharedPreferences().edit().putString("pref_key_auth_token", token).commit()
    return token
}

/** Runs the block on another thread (Room refuses the main thread) and waits for it. */
fun <T> offMain(block: () -> T): T {
    var result: Result<T>? = null
    Thread { result = runCatching(block) }.apply { start(); join() }
    return result!!.getOrThrow()
}

/** The row at this position, scrolled into view and laid out (again after the adapter is replaced). */
fun androidx.recyclerview.widget.RecyclerView.itemAt(position: Int): android.view.View {
    waitUntil { scrollToPosition(position); findViewHolderForAdapterPosition(position) != null }
    return findViewHolderForAdapterPosition(position)!!.itemView
}
