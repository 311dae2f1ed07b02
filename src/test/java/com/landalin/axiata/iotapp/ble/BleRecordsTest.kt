/*
 * Exercises the BLE tag records in the local database through two view models. One view model
 * saves, renames and logs tags; the other reads the activity history and the per-tag alert switch.
 * A second test fills the database, opens the home screen to check the list, the total and the
 * message, then clicks a row and inspects the details intent. Both tests depend on the
 * before/after hook clearing the singleton and deleting the database file. Without it, rows
 * written by one test would change the counts in the next.
 */
package com.landalin.axiata.iotapp.ble

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.ble.bleLocalDataBase.BLEDatabase
import com.landalin.axiata.iotapp.ble.fragments.BLEDeviceViewModel
import com.landalin.axiata.iotapp.ble.fragments.BLEDeviceViewModel2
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
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class BleRecordsTest {
    /**
     * This is a getter, so each use returns the application of the current Robolectric environment
     * rather than one captured when the class was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The database is one per process and its file outlives a test; each test starts on a new one. */
    @Before
    @After
    fun freshDatabase() {
        ReflectionHelpers.setStaticField(BLEDatabase::class.java, "instance", null)
        RuntimeEnvironment.getApplication().deleteDatabase("ble_database")
    }

    /**
     * Only the name, address and connection state vary. The other fields are fixed, so rows differ
     * only where the assertions look.
     */
    private fun tag(name: String, address: String, connected: Boolean) = BLEHomeItem(name, connected, 1.5, 0, 80, address, -70)

    @Test
    fun tagsActivityLogAndAlertSwitchAreKept() {
        val vm = BLEDeviceViewModel2(app)
        val keys = tag("Keys", "AA:00:00:00:00:01", true)
        vm.saveDevice(keys)
        // The same object is changed and saved again to check that a second save for one address
        // updates the row instead of inserting a new one.
        keys.distance = 3.0
        keys.connectionStatus = false
        vm.saveDevice(keys)
        vm.saveDevice(tag("Bag", "AA:00:00:00:00:02", true))
        vm.renameDevice("Car keys", keys.address)
        vm.logConnectionChange(false, keys.address)
        vm.logAlertTriggered(keys.address)

        val db = BLEDatabase.getDatabase(app)
        // Saving a known address updates its row instead of adding one.
        assertEquals(2, db.deviceDao().countAll())
        // Only Bag stays connected, because Keys was saved again with connectionStatus set to
        // false.
        assertEquals(1, db.deviceDao().countConnected())
        val stored = db.deviceDao().findByAddress(keys.address)
        assertEquals("Car keys", stored.name)
        assertEquals(3.0, stored.distance, 0.0)
        assertTrue(vm.isDeviceSaved(keys.address))
        assertFalse(vm.isDeviceSaved("AA:00:00:00:00:09"))

        val details = BLEDeviceViewModel(app)
        val history = details.getHistory(keys.address)!!
        history.observeForever { }
        // The history is observed because a LiveData value is delivered only while the LiveData
        // has an active observer. The wait ends when three entries have arrived.
        waitUntil { history.value?.size == 3 }
        assertEquals(listOf(2, 1, 3), history.value!!.map { it.alertType })

        // The alert switch row is made on first use and changed after.
        assertFalse(details.isAddressSaved(keys.address))
        details.setNotify(keys.address, false)
        assertTrue(details.isAddressSaved(keys.address))
        assertFalse(details.isNotifyEnabled(keys.address))
        details.setNotify(keys.address, true)
        assertTrue(details.isNotifyEnabled(keys.address))
    }

    @Test
    fun homeListsTagsAndOpensOne() {
        val vm = BLEDeviceViewModel2(app)
        vm.saveDevice(tag("Keys", "AA:00:00:00:00:01", false))
        vm.saveDevice(tag("Bag", "AA:00:00:00:00:02", true))
        val home = Robolectric.buildActivity(BLEHome::class.java).setup().get()
        val list = home.findViewById<RecyclerView>(R.id.bleDeviceList)
        // The list loads from the database asynchronously, so the test waits for the item count
        // instead of asserting right after setup.
        waitUntil { list.adapter!!.itemCount == 3 }
        assertEquals("Total devices: 2", home.findViewById<TextView>(R.id.totalDeviceCount).text)
        // Keys was saved disconnected, and that is what the message reports. Bag is connected.
        assertEquals("Keys is Disconnected", home.findViewById<TextView>(R.id.detectionMsg).text)

        // Listed by name, last first: Keys, Bag, then the add tile.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // Measuring and laying out the list first creates bound view holders. Without it,
        // findViewHolderForAdapterPosition returns null.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(BLEDeviceDetailsActivity::class.java.name, started.component!!.className)
        @Suppress("DEPRECATION")
        val item = started.getSerializableExtra("arg_ble_details") as BLEHomeItem
        // Position 0 is Keys, so the started details activity carries Keys' name and address in
        // its serialized extra.
        assertEquals("Keys" to "AA:00:00:00:00:01", item.name to item.address)
    }
}
