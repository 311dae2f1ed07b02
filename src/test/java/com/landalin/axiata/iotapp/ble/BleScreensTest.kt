/*
 * Drives two BLE screens end to end against Robolectric's Bluetooth and looper shadows. The first
 * test grants permissions and enables the adapter, then opens the home screen and taps its only
 * tile to start a scan. It feeds results through the registered scan callback and checks the
 * bottom sheet of found tags and the intent it starts. The second test seeds a tag with two log
 * entries, hosts the activity fragment in a bare activity, and toggles the alert switch. It reads
 * the switch back from the notification table. The before/after hook resets the database singleton
 * and file between tests.
 */
package com.landalin.axiata.iotapp.ble

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanResult
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.ble.bleLocalDataBase.BLEDatabase
import com.landalin.axiata.iotapp.ble.fragments.BLEDeviceViewModel2
import com.landalin.axiata.iotapp.ble.fragments.BLEMyDeviceFragment2
import com.landalin.axiata.iotapp.ble.fragments.FoundDevicesBottomSheet
import com.landalin.axiata.iotapp.ble.model.BLEHomeItem
import com.landalin.axiata.iotapp.network.mqtt_helper.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BleScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** The database is one per process and its file outlives a test; each test starts on a new one. */
    @Before
    @After
    fun freshDatabase() {
        ReflectionHelpers.setStaticField(BLEDatabase::class.java, "instance", null)
        RuntimeEnvironment.getApplication().deleteDatabase("ble_database")
    }

    /**
     * A RecyclerView has no view holder for a position until it is laid out. The 1000 by 2000 size
     * is large enough to bind the few rows these tests click.
     */
    private fun clickRow(list: RecyclerView, position: Int) {
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun scanFindsAnITagAndThePickedOneOpens() {
        // The permissions, the LE feature flag and the enabled adapter are all set before the home
        // screen opens. The scanCallbacks.single() call below fails unless a scan was actually
        // registered.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        val home = Robolectric.buildActivity(BLEHome::class.java).setup().get()
        val list = home.findViewById<RecyclerView>(R.id.bleDeviceList)
        // With an empty database the list holds only the add tile, which is the row clicked at
        // position 0.
        waitUntil { list.adapter!!.itemCount == 1 }
        clickRow(list, 0)

        // Two tags, the second advertising twice, and a phone answer the scan; each tag is kept once.
        val first = adapter.getRemoteDevice("AA:BB:CC:DD:EE:01").also { shadowOf(it).setName("iTAG") }
        val tag = adapter.getRemoteDevice("AA:BB:CC:DD:EE:02").also { shadowOf(it).setName("iTAG") }
        val phone = adapter.getRemoteDevice("11:22:33:44:55:66").also { shadowOf(it).setName("Phone") }
        // single() also checks that the tile click registered exactly one scan callback.
        val callback = shadowOf(adapter.bluetoothLeScanner).scanCallbacks.single()
        callback.onScanResult(1, ScanResult(first, null, -70, 0))
        callback.onScanResult(1, ScanResult(tag, null, -58, 0))
        callback.onScanResult(1, ScanResult(tag, null, -58, 0))
        callback.onScanResult(1, ScanResult(phone, null, -40, 0))
        // Runs main-looper work scheduled up to ten seconds ahead, so anything the scan results
        // triggered has run before the sheet is read.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)

        val sheet = home.supportFragmentManager.fragments.filterIsInstance<FoundDevicesBottomSheet>().single()
        val found = sheet.requireView() as RecyclerView
        // The sheet has two rows: the two iTAG addresses. The repeated result for the second tag
        // is counted once, and the phone is left out.
        assertEquals(2, found.adapter!!.itemCount)
        clickRow(found, 1)
        @Suppress("DEPRECATION")
        val item = shadowOf(home).nextStartedActivity.getSerializableExtra("arg_ble_details") as BLEHomeItem
        // Row 1 is the second tag. The name is the app's own label rather than the advertised
        // iTAG, and the RSSI of -58 comes from that tag's scan result.
        assertEquals(Triple("Key ring", "AA:BB:CC:DD:EE:02", -58), Triple(item.name, item.address, item.Rssi))
        // Picking a tag also finishes the home screen.
        assertTrue(home.isFinishing)
    }

    @Test
    fun activityPageShowsTheLogAndSwitchesAlerts() {
        val address = "AA:BB:CC:DD:EE:03"
        BLEDeviceViewModel2(app).apply {
            // Seeding through the view model writes the device row and two log entries, which the
            // timeline below must show.
            saveDevice(BLEHomeItem("Wallet", true, 1.0, 0, 90, address, -60))
            logConnectionChange(true, address)
            logAlarmOff(address)
        }
        val fragment = BLEMyDeviceFragment2().apply {
            arguments = Bundle().apply { putSerializable("device", BLEHomeItem("Wallet", true, 1.0, 0, 90, address, -60)) }
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The fragment is attached to a FrameLayout given the view_pager id, so it runs inside a
        // plain FragmentActivity instead of its usual host.
        val container = FrameLayout(activity).apply { id = R.id.view_pager }
        activity.setContentView(container)
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()

        val view = fragment.requireView()
        val timeline = view.findViewById<RecyclerView>(R.id.bleActivityTimeline)
        // The timeline loads asynchronously. Its two items correspond to the connection change and
        // the alarm-off entry seeded above.
        waitUntil { timeline.adapter!!.itemCount == 2 }
        // The DAO is read right after each click with no wait, so the assertions rely on the
        // switch being stored during performClick.
        view.findViewById<android.view.View>(R.id.turnOffNotificationCheck).performClick()
        val alerts = BLEDatabase.getDatabase(app).notificationDao()
        assertFalse(alerts.isNotificationEnabled(address))
        view.findViewById<android.view.View>(R.id.turnOnNotificationCheck).performClick()
        assertTrue(alerts.isNotificationEnabled(address))
    }
}
