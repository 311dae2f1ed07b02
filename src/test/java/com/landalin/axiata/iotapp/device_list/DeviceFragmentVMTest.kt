/*
 * Checks DeviceFragmentVM against the backend stub and the app's Room database: deletion routed to
 * a per-category endpoint, on/off control, and the device list opening a gas detector's status
 * screen. Room work goes through io() to stay off the main thread. The VM's Singles are subscribed
 * on the io scheduler and awaited with blockingGet. Each test seeds the stub's device lists for
 * the signed-in number and, where needed, the local table before acting.
 */
package com.landalin.axiata.iotapp.device_list

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.addDevice.devices
import com.landalin.axiata.iotapp.addDevice.signIn
import com.landalin.axiata.iotapp.enums.DeviceCategory
import com.landalin.axiata.iotapp.gasSniffer.SnifferStatusActivity
import com.landalin.axiata.iotapp.model.device_on_off.DeviceOnOffRequestModel
import com.landalin.axiata.iotapp.model.user_devices.Device
import com.landalin.axiata.iotapp.network.mqtt_helper.itemAt
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
class DeviceFragmentVMTest {
    /**
     * Builds a local device row whose ID is the topic's hash code.
     */
    private fun device(topic: String, category: String) =
        Device(TOPIC = topic, DEVICE_NAME = "d", TYPE = "ONOFF", CATEGORY = category, STATE = 0, STATUS = 1, ID = topic.hashCode(),
            OFFER_ID = null, EXPIRY_DATE = null, AUTO_RENEWAL = null, PRICE = null, LIVE = 1)

    /** Room refuses the main thread, which is the test's under Robolectric. */
    private fun <T : Any> io(block: () -> T): T = Single.fromCallable(block).subscribeOn(Schedulers.io()).blockingGet()

    @Test
    fun deleteGoesToTheEndpointOfTheCategoryAndDropsTheLocalRow() {
        BackendStub().use { backend ->
            val app = backend.signIn()
            val component = app.getComponent()
            // Two trackers of different categories, a surveillance device and a gas detector, one
            // per delete case below; only two of them also get local rows.
            backend.devicesOf("8801700000002").getAsJsonArray("tracker").add(backend.obj("ID" to 1, "IMEI" to "111", "CATEGORY" to "TRACKER ID CARD"))
            backend.devicesOf("8801700000002").getAsJsonArray("tracker").add(backend.obj("ID" to 2, "IMEI" to "222", "CATEGORY" to "E-VTS VOICE"))
            backend.devicesOf("8801700000002").getAsJsonArray("surveillance").add(backend.obj("ID" to 3, "IMEI" to "333", "CATEGORY" to "SURVEILLANCE"))
            backend.devicesOf("8801700000002").getAsJsonArray("devices").add(backend.obj("ID" to 4, "TOPIC" to "gas/1", "CATEGORY" to "GAS DETECTOR"))
            io { component.dao().insertDevices(listOf(device("111", "TRACKER ID CARD"), device("gas/1", "GAS DETECTOR"))) }
            val vm = DeviceFragmentVM()

            // Each entry nests as (topic to category) to path, which the loop destructures into
            // that inner pair and the path.
            val cases = listOf(
                "111" to DeviceCategory.INTELLIGENT_ID_CARD to "api/v2/deleteTrackerDevice",
                "222" to DeviceCategory.INTELLIGENT_E_VTS_VOICE to "api/v2/deleteObdTracker",
                "333" to DeviceCategory.INTELLIGENT_SURVEILLANCE to "api/v2/deleteSurveillanceDevice",
                "gas/1" to DeviceCategory.INTELLIGENT_GAS_DETECTOR to "api/v2/deleteDeviec",
            )
            for ((device, path) in cases) {
                // Code 0 marks a successful delete; checking the last recorded call proves the
                // category picked the endpoint.
                assertEquals(0, vm.deleteDevice(component, device.first, device.second.category).subscribeOn(Schedulers.io()).blockingGet().code)
                assertEquals(path, backend.calls.last().path)
            }
            // After all four cases every stub list is empty, so each delete removed its own
            // record.
            assertTrue(backend.devices("tracker").isEmpty() && backend.devices("surveillance").isEmpty() && backend.devices("devices").isEmpty())
            assertTrue(io { component.dao().getDevicesByCategory("TRACKER ID CARD") }.isEmpty())
            assertTrue(io { component.dao().getDevicesByCategory("GAS DETECTOR") }.isEmpty())

            // A device the server does not have: its error text comes back.
            val error = vm.deleteDevice(component, "gas/1", "GAS DETECTOR").subscribeOn(Schedulers.io()).map { "" }.onErrorReturn { it.message }.blockingGet()
            assertEquals("Device not found", error)
        }
    }

    @Test
    fun aTapOnAGasDetectorRowOpensItsStatusScreen() {
        BackendStub().use { backend ->
            val app = backend.signIn()
            io { app.getComponent().dao().insertDevices(listOf(device("gas/1", "GAS DETECTOR"))) }
            // The list screen is filtered by the device_category extra and shows the row inserted
            // above.
            val activity = Robolectric.buildActivity(DeviceListActivity::class.java,
                Intent().putExtra("device_category", "GAS DETECTOR")).setup().get()
            activity.findViewById<RecyclerView>(R.id.rvDevice).itemAt(0).performClick()

            val next = shadowOf(activity).nextStartedActivity
            assertEquals(SnifferStatusActivity::class.java.name, next.component!!.className)
            // The tapped row's device is passed on under arg_sniffer.
            assertEquals("gas/1", next.getParcelableExtra<Device>("arg_sniffer")!!.TOPIC)
        }
    }

    @Test
    fun onOffSetsTheStateOrReportsTheErrorCode() {
        BackendStub().use { backend ->
            val app = backend.signIn()
            backend.devicesOf("8801700000002").getAsJsonArray("devices").add(backend.obj("ID" to 4, "TOPIC" to "sw/1", "STATE" to 0))
            val token = app.getComponent().sharedPreferences().getString("pref_key_auth_token", "")!!
            val vm = DeviceFragmentVM()
            // Wraps the callback-style control in a Single by handing it the emitter; success maps
            // to the reported state, failure to error plus its message.
            fun onOff(topic: String, state: Int) = Single.create { emitter ->
                DeviceFragmentVM.deviceOnOffControl(vm, app.getComponent().apiService(), token, DeviceOnOffRequestModel(topic, state), emitter)
            }.map { it.state }.onErrorReturn { "error " + it.message }.blockingGet()

            assertEquals("1", onOff("sw/1", 1))
            // The stub's record now holds STATE 1 as well as the reply.
            assertEquals(1, backend.devices("devices")[0].get("STATE").asInt)
            // An unknown topic is expected to fail with the message 404.
            assertEquals("error 404", onOff("sw/9", 1))
        }
    }
}
