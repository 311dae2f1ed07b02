/*
 * Sends MQTT keep-alive pings by queuing a one-time WorkManager request that runs PingWorker after
 * the given delay. init must run before start, because start takes its delay from the stored
 * ClientComms.
 */
package mqtt.ping

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.impl.WorkManagerImpl

import info.mqtt.android.service.MqttService
import info.mqtt.android.service.ping.PingWorker

import java.util.Collections

import org.eclipse.paho.client.mqttv3.MqttPingSender
import org.eclipse.paho.client.mqttv3.internal.ClientComms

import app.logging.Logger

class AlarmPingScheduler(service: MqttService): MqttPingSender {
    private val workManager: WorkManagerImpl = WorkManagerImpl.getInstance(service)

    /**
     * Shared by all instances so it can be reached statically; only init writes it, and the last
     * call wins.
     */
    companion object {
        @JvmStatic
        var comms: ClientComms? = null
            private set
    }

    override fun init(comms: ClientComms) {
        Companion.comms = comms
    }

    override fun schedule(delayMillis: Long) {
        // Logs the planned fire time in epoch milliseconds.
        Logger.instance.log("Schedule next alarm at ${System.currentTimeMillis() + delayMillis}")
        // One-off ping job that replaces any pending one
        val request = OneTimeWorkRequest.Builder(PingWorker::class.java).g(delayMillis).a()
        workManager.d(ExistingWorkPolicy.REPLACE, Collections.singletonList(request))
    }

    override fun start() {
        // Throws if init has not stored comms yet.
        schedule(comms!!.v())
    }

    override fun stop() {
        workManager.a()
    }
}
