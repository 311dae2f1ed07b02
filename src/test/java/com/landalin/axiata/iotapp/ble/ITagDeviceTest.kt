/*
 * Follows a tag's details page through ITagService against a GATT peer built from Robolectric's
 * Bluetooth shadows. The test signs in to the backend and grants the permissions. It starts the
 * service and registers its binder so the activity's bindService receives it. Once the connection
 * creates a BluetoothGatt, the test adds the discoverable services, allows button notifications
 * and sets the RSSI, then reports a connected state. It checks the page text, the backend calls
 * and the saved row. Two button notifications then raise the find-phone alert, and the power
 * control ends the link.
 */
package com.landalin.axiata.iotapp.ble

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.ble.bleLocalDataBase.BLEDatabase
import com.landalin.axiata.iotapp.ble.model.BLEHomeItem
import com.landalin.axiata.iotapp.gasSniffer.signIn
import com.landalin.axiata.iotapp.network.mqtt_helper.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowBluetoothGatt
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.util.ReflectionHelpers
import stubs.backend.BackendStub
import stubs.backend.tagActivity
import java.util.UUID

/**
 * The "My device" page of a BLE tag, against a stand-in iTag built on Robolectric's Bluetooth
 * shadows: it accepts the GATT link, offers the alert, battery and button services, reports its
 * signal strength and sends a notification per button press.
 */
@RunWith(RobolectricTestRunner::class)
class ITagDeviceTest {
    /**
     * The same address is used in the intent extra and in getRemoteDevice, so the shadow device
     * the test drives is the one the page connects to.
     */
    private val mac = "AA:BB:CC:DD:EE:01"
    private val app get() = RuntimeEnvironment.getApplication()

    /** The database is one per process and its file outlives a test; each test starts on a new one. */
    @Before
    @After
    fun freshDatabase() {
        ReflectionHelpers.setStaticField(BLEDatabase::class.java, "instance", null)
        RuntimeEnvironment.getApplication().deleteDatabase("ble_database")
    }

    /** The stand-in iTag's GATT table. */
    private fun services(): List<BluetoothGattService> {
        // Each service holds one characteristic with one descriptor attached. An initial value is
        // set only when one is given, which here is only the battery level.
        fun service(uuid: UUID, characteristic: UUID, properties: Int, value: ByteArray? = null) =
            BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
                addCharacteristic(BluetoothGattCharacteristic(characteristic, properties, BluetoothGattCharacteristic.PERMISSION_READ or BluetoothGattCharacteristic.PERMISSION_WRITE).apply {
                    addDescriptor(BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE))
                    if (value != null) this.value = value
                })
            }
        // The order matters: index 2 is the button service, which allowCharacteristicNotification
        // uses below.
        return listOf(
            service(ITagService.IMMEDIATE_ALERT_SERVICE, ITagService.ALERT_LEVEL, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE),
            service(ITagService.BATTERY_SERVICE, ITagService.BATTERY_LEVEL_CHARACTERISTIC, BluetoothGattCharacteristic.PROPERTY_READ, byteArrayOf(87)),
            service(ITagService.BUTTON_SERVICE, ITagService.BUTTON_CHARACTERISTIC, BluetoothGattCharacteristic.PROPERTY_NOTIFY)
        )
    }

    @Test
    fun pageFollowsTheTagThroughTheService() {
        BackendStub().use { backend ->
            backend.signIn()
            val shadowApp = shadowOf(app)
            shadowApp.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
            // Every media source gets a 500 ms duration and no preparation delay, so the shadow
            // player can prepare any sound the app loads.
            ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
            val service = Robolectric.setupService(ITagService::class.java)
            // Without this mapping, the shadow application would not return this service's binder
            // to the activity's bindService call.
            shadowApp.setComponentNameAndServiceForBindService(ComponentName(app, ITagService::class.java), service.onBind(Intent()))

            val activity = Robolectric.buildActivity(
                BLEDeviceDetailsActivity::class.java,
                Intent(app, BLEDeviceDetailsActivity::class.java).putExtra("arg_ble_details", BLEHomeItem("Key ring", false, 0.0, 0, 100, mac, -60))
            ).setup().get()

            // The page binds the service, which opens the GATT link; the tag accepts it.
            val device: BluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)
            val shadowDevice: ShadowBluetoothDevice = shadowOf(device)
            // The GATT object exists only after connectGatt is called on this device, which
            // happens after the page binds the service.
            waitUntil { shadowDevice.bluetoothGatts.isNotEmpty() }
            val gatt: BluetoothGatt = shadowDevice.bluetoothGatts[0]
            val shadowGatt: ShadowBluetoothGatt = shadowOf(gatt)
            val tagServices = services()
            // The services are registered before the connection change so that they are present
            // when service discovery runs.
            tagServices.forEach { shadowGatt.addDiscoverableService(it) }
            shadowGatt.allowCharacteristicNotification(tagServices[2].characteristics[0])
            shadowGatt.setRssi(-75)
            // This connection-state report triggers the connected callback that the remaining
            // checks depend on.
            shadowDevice.simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)

            val text = { id: Int -> activity.findViewById<TextView>(id).text.toString() }
            waitUntil { text(R.id.detectionMsg) == "Key ring is Connected!" }
            // 87 is the battery characteristic's value set in services().
            waitUntil { text(R.id.summaryThirdButtonValue) == "87" }
            // RSSI -75 against -69 at one metre: about 2 of distance.
            waitUntil { text(R.id.summaryFirstButtonValue) == "2.0" }
            // tagActivity reads the backend stub's activity log for tags. A Connected entry shows
            // the link was reported to the backend.
            waitUntil { backend.tagActivity().any { it.get("activity_type").asString == "Connected" } }
            // The tag is also registered with the backend under its MAC address.
            assertTrue(backend.calls.any { it.path == "api/v2/addNewLowend" && it.body.get("device_mac").asString == mac })
            assertTrue(BLEDatabase.getDatabase(app).deviceDao().findByAddress(mac).isConnectionStatus)

            // Two quick presses of the tag's button ring the phone.
            val button = gatt.getService(ITagService.BUTTON_SERVICE).getCharacteristic(ITagService.BUTTON_CHARACTERISTIC).apply { value = byteArrayOf(1) }
            // Calling the captured callback directly simulates incoming notifications. The two
            // calls in a row make up the double press.
            shadowGatt.gattCallback.onCharacteristicChanged(gatt, button)
            shadowGatt.gattCallback.onCharacteristicChanged(gatt, button)
            waitUntil { activity.findViewById<View>(R.id.bleAlertView).visibility == View.VISIBLE }
            assertEquals("Find phone", text(R.id.alertType))

            // The power button ends the link: the saved tag now counts as out of range.
            activity.findViewById<View>(R.id.controlThirdButton).performClick()
            waitUntil { text(R.id.detectionMsg) == "Key ring is Disconnected!" }
            assertEquals("Out of Range", text(R.id.alertType))
        }
    }
}
