/*
 * Opens the device-management screen for one gas detector under paused looper mode, with the
 * device both added to the stub's device list and passed in the intent. It opens the edit sheet,
 * types a new name and confirms. It then polls until the screen's name label changes and checks
 * that the stub stored the same name.
 */
package com.landalin.axiata.iotapp.manageDevice

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.addDevice.devices
import com.landalin.axiata.iotapp.addDevice.signIn
import com.landalin.axiata.iotapp.model.user_devices.Device
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ManageDeviceActivityTest {
    @Test
    fun renamesTheDeviceThroughTheSheet() {
        BackendStub().use { backend ->
            val app = backend.signIn()
            // The stub's record uses the same ID 5 and topic as the Device in the intent, so the
            // rename request finds a matching entry.
            backend.devicesOf("8801700000002").getAsJsonArray("devices")
                .add(backend.obj("ID" to 5, "TOPIC" to "gas/5", "DEVICE_NAME" to "Kitchen", "CATEGORY" to "GAS DETECTOR"))
            val device = Device(TOPIC = "gas/5", DEVICE_NAME = "Kitchen", TYPE = "WiFi", CATEGORY = "GAS DETECTOR", STATE = 1, STATUS = 1, ID = 5)
            val activity = Robolectric.buildActivity(ManageDeviceActivity::class.java,
                Intent(app, ManageDeviceActivity::class.java).putExtra("device", device)).setup().get()
            val name = activity.findViewById<TextView>(R.id.tvDeviceName)
            assertEquals("Kitchen", name.text.toString())

            activity.findViewById<android.view.View>(R.id.llEdit).performClick()
            // Idling lets the sheet's fragment transaction commit, so the fragment tagged "Add"
            // exists and has a view.
            shadowOf(Looper.getMainLooper()).idle()
            val sheet = activity.supportFragmentManager.findFragmentByTag("Add")!!.requireView()
            sheet.findViewById<EditText>(R.id.etDeviceName).setText("Store room")
            sheet.findViewById<android.view.View>(R.id.tvNext).performClick()

            // The rename completes asynchronously, so the loop keeps idling the looper for up to
            // 10 seconds before the assertion reports any mismatch.
            val end = System.currentTimeMillis() + 10_000
            while (name.text.toString() != "Store room" && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertEquals("Store room", name.text.toString())
            assertEquals("Store room", backend.devices("devices")[0].get("DEVICE_NAME").asString)
        }
    }
}
