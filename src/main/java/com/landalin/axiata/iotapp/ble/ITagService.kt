package com.landalin.axiata.iotapp.ble

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.landalin.axiata.iotapp.IotApp
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleCustomOperation
import com.polidea.rxandroidble2.exceptions.BleDisconnectedException
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.UUID

/**
 * Bound service that keeps the GATT links to iTag key-ring tags, through RxAndroidBle. It reports
 * what happens on a link as local broadcasts (see BLEReceiver): GATT_CONNECTED,
 * IMMEDIATE_ALERT_AVAILABLE, BATTERY_LEVEL and RSSI_RECEIVED (with an int extra of that name),
 * SINGLE_CLICK / DOUBLE_CLICK for the tag's button, ALARM_TRIGGERED once the tag accepts a ringing
 * alert level, and GATT_DISCONNECTED or DEVICE_OFF (the tag was switched off) when the link ends.
 */
class ITagService : Service() {

    inner class LocalBinder : Binder() {
        val service: ITagService
            get() = this@ITagService
    }

    private class Link(val disposables: CompositeDisposable) {
        var connection: RxBleConnection? = null
        var rssiPoller: RssiPoller? = null
        var lastClick = 0L
    }

    private val binder = LocalBinder()
    private val links = HashMap<String, Link>()

    /** Main-thread handler; RssiPoller schedules its reads on it. */
    val handler = Handler(Looper.getMainLooper())

    override fun onBind(intent: Intent): IBinder = binder

    override fun onDestroy() {
        for (address in ArrayList(links.keys)) {
            drop(address)
        }
        super.onDestroy()
    }

    /** Opens a link to the tag unless one is open or opening. */
    fun ConnectionRequest(address: String) {
        if (links.containsKey(address)) return
        val link = Link(CompositeDisposable())
        links[address] = link
        link.disposables.add(
            IotApp.getBleClient().getBleDevice(address)
                .establishConnection(false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ connection -> onConnected(address, link, connection) }, { error -> onLinkLost(address, error) })
        )
    }

    fun isConnected(address: String): Boolean = links[address]?.connection != null

    /** Writes the tag's Immediate Alert level: 0 silent, 1 mild, 2 high. */
    fun writeAlertLevel(address: String, level: Int) {
        val link = links[address] ?: return
        val connection = link.connection ?: return
        link.disposables.add(
            connection.writeCharacteristic(ALERT_LEVEL, byteArrayOf(level.toByte()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ if (level > 0) send(ALARM_TRIGGERED) }, { e -> Log.d(TAG, "alert level not written: $e") })
        )
    }

    /** Closes the link; the screen hears GATT_DISCONNECTED as for a lost link. */
    fun disconnect(address: String) {
        if (drop(address)) send(GATT_DISCONNECTED)
    }

    private fun drop(address: String): Boolean {
        val link = links.remove(address) ?: return false
        link.rssiPoller?.let { handler.removeCallbacks(it) }
        link.disposables.dispose()
        return true
    }

    private fun onConnected(address: String, link: Link, connection: RxBleConnection) {
        link.connection = connection
        send(GATT_CONNECTED)
        link.disposables.add(
            connection.discoverServices()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ services ->
                    val uuids = services.bluetoothGattServices.map { it.uuid }
                    if (IMMEDIATE_ALERT_SERVICE in uuids) send(IMMEDIATE_ALERT_AVAILABLE)
                    if (BATTERY_SERVICE in uuids) readBattery(link, connection)
                    if (BUTTON_SERVICE in uuids) listenToButton(link, connection)
                }, { e -> Log.d(TAG, "service discovery failed: $e") })
        )
        // RSSI is read straight on the GATT every 5 s by RssiPoller; the values come back through
        // the link's GATT callback.
        link.disposables.add(
            connection.queue(RxBleCustomOperation { gatt, callback, _ ->
                link.disposables.add(
                    callback.onRssiRead.observeOn(AndroidSchedulers.mainThread()).subscribe({ rssi -> send(RSSI_RECEIVED, rssi) }, {})
                )
                Observable.just(gatt)
            })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ gatt ->
                    if (links[address] === link) {
                        link.rssiPoller = RssiPoller(gatt, this).also { handler.post(it) }
                    }
                }, {})
        )
    }

    private fun readBattery(link: Link, connection: RxBleConnection) {
        link.disposables.add(
            connection.readCharacteristic(BATTERY_LEVEL_CHARACTERISTIC)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ value -> if (value.isNotEmpty()) send(BATTERY_LEVEL, value[0].toInt() and 0xff) }, {})
        )
    }

    /** Each press of the tag's button arrives as one notification; two within 600 ms are a double click. */
    private fun listenToButton(link: Link, connection: RxBleConnection) {
        link.disposables.add(
            connection.setupNotification(BUTTON_CHARACTERISTIC)
                .flatMap { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onButtonPressed(link) }, {})
        )
    }

    private val singleClick = Runnable { send(SINGLE_CLICK) }

    private fun onButtonPressed(link: Link) {
        val now = System.currentTimeMillis()
        if (now - link.lastClick <= DOUBLE_CLICK_MS) {
            handler.removeCallbacks(singleClick, link)
            link.lastClick = 0L
            send(DOUBLE_CLICK)
        } else {
            link.lastClick = now
            handler.postAtTime(singleClick, link, SystemClock.uptimeMillis() + DOUBLE_CLICK_MS)
        }
    }

    private fun onLinkLost(address: String, error: Throwable) {
        Log.d(TAG, "link to $address ended: $error")
        drop(address)
        // Status 19 is the tag ending the link itself, which it does when switched off.
        if (error is BleDisconnectedException && error.state == 19) send(DEVICE_OFF) else send(GATT_DISCONNECTED)
    }

    private fun send(action: String, value: Int? = null) {
        val intent = Intent(action)
        if (value != null) intent.putExtra(action, value)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    companion object {
        const val TAG = "ITagService"

        const val GATT_CONNECTED = "GATT_CONNECTED"
        const val GATT_DISCONNECTED = "GATT_DISCONNECTED"
        const val DEVICE_OFF = "DEVICE_OFF"
        const val IMMEDIATE_ALERT_AVAILABLE = "IMMEDIATE_ALERT_AVAILABLE"
        const val ALARM_TRIGGERED = "ALARM_TRIGGERED"
        const val SINGLE_CLICK = "SINGLE_CLICK"
        const val DOUBLE_CLICK = "DOUBLE_CLICK"
        const val BATTERY_LEVEL = "BATTERY_LEVEL"
        const val RSSI_RECEIVED = "RSSI_RECEIVED"

        private const val DOUBLE_CLICK_MS = 600L

        /** Bluetooth SIG Immediate Alert service and its Alert Level characteristic. */
        val IMMEDIATE_ALERT_SERVICE: UUID = UUID.fromString("00001802-0000-1000-8000-00805f9b34fb")
        val ALERT_LEVEL: UUID = UUID.fromString("00002a06-0000-1000-8000-00805f9b34fb")

        /** Bluetooth SIG Battery service and its Battery Level characteristic. */
        val BATTERY_SERVICE: UUID = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb")
        val BATTERY_LEVEL_CHARACTERISTIC: UUID = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb")

        /** The iTag's button service and the characteristic that notifies each press. */
        val BUTTON_SERVICE: UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb")
        val BUTTON_CHARACTERISTIC: UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb")
    }
}
