/*
 * Tests SwitchConfigurationStepFragmentVM against SwitchAccessPointStub, which the app is pointed
 * at and which records every JSON request. startConfiguration runs the three requests with headers
 * 4001, 4002 and 4003. The step value reaches 4 when all three succeed and stays at 3 when the
 * last is refused. awaitStep polls the step while idling the paused main looper, so posted
 * LiveData values are delivered. The third test checks that the Wi-Fi password dialog and the
 * add-gang sheet are not restored when their activity is recreated.
 */
package com.landalin.axiata.iotapp.addDevice

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.addDevice.configuration.step_moko_switch.SwitchConfigurationStepFragmentVM
import com.landalin.axiata.iotapp.addDevice.configuration.step_wifi.WiFiPasswordDialog
import com.landalin.axiata.iotapp.model.add_n_gang_device.AddNGangRequestModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import stubs.devices.SwitchAccessPointStub

/** The switch step's TCP exchange with the switch's access point (4001 → 4002 → 4003), and its sheets. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SwitchProvisioningTest {
    /**
     * The wait ends at the step or after 10 seconds without failing; callers assert the step
     * afterwards.
     */
    private fun SwitchConfigurationStepFragmentVM.awaitStep(step: Int) {
        val until = System.currentTimeMillis() + 10_000
        while (getStep().value != step && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun walksTheSwitchThroughDeviceInfoBrokerAndWifi() {
        SwitchAccessPointStub().use { switch ->
            val app = RuntimeEnvironment.getApplication() as IotApp
            switch.pointAppAt(app)
            // The broker URI saved under mqtt_broker_uri is what the switch must receive as host
            // and port.
            app.getSharedPreferences("pref_iot_app", 0).edit().putString("mqtt_broker_uri", "tcp://127.0.0.1:18830").commit()
            val vm = SwitchConfigurationStepFragmentVM()
            // Quotes in the SSID check that it is escaped into the request JSON.
            vm.startConfiguration("Home \"5G\"", "secret")
            vm.awaitStep(4)

            assertEquals(4, vm.getStep().value)
            assertEquals(listOf(4001, 4002, 4003), switch.requests.map { it.getInt("header") })
            assertEquals("MK/WS-Switch/3G/A1B2C3D4E5F6", vm.getDeviceInfo().value)
            // The switch is told to report to the broker the app itself connects to.
            assertEquals("127.0.0.1:18830", switch.mqttConfig!!.getString("host") + ":" + switch.mqttConfig!!.getInt("port"))
            // The broker settings sent to the switch must ask for QoS 2.
            assertEquals(2, switch.mqttConfig!!.getInt("qos"))
            // The SSID is escaped into the JSON and reaches the switch as typed.
            assertEquals("Home \"5G\"", switch.wifiConfig!!.getString("wifi_ssid"))
            assertEquals("secret", switch.wifiConfig!!.getString("wifi_pwd"))
        }
    }

    @Test
    fun aRefusedRequestLeavesTheStepWhereItWas() {
        SwitchAccessPointStub().use { switch ->
            switch.pointAppAt(RuntimeEnvironment.getApplication() as IotApp)
            val vm = SwitchConfigurationStepFragmentVM()
            // The switch refuses a Wi-Fi without a name.
            vm.startConfiguration("", "secret")
            vm.awaitStep(3)
            // Step 3 can be reached before the third request arrives, so the test waits for that
            // request. It then sleeps 200 ms and idles, so any step change from the refusal would
            // be delivered before the step is checked.
            while (switch.requests.size < 3) Thread.sleep(20)
            Thread.sleep(200)
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals(3, vm.getStep().value)
            assertEquals(listOf(4001, 4002, 4003), switch.requests.map { it.getInt("header") })
        }
    }

    @Test
    fun theStepsSheetsLetGoWhenTheSystemRebuildsThem() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // Both sheets get the constructor arguments and listeners they need to be shown from this
        // host.
        WiFiPasswordDialog("Home", "").apply {
            passwordListener = object : WiFiPasswordDialog.PasswordListener {
                override fun onPasswordEntered(password: String, isPasswordSaveRequested: Boolean) {}
            }
        }.show(host.get().supportFragmentManager, "wifipassword")
        AddNGangDeviceSheet("MK/WS-Switch/3G/A1B2C3D4E5F6").apply {
            addNGangListener = object : AddNGangDeviceSheet.AddNGangListener {
                override fun onAddRequested(model: AddNGangRequestModel) {}
                override fun onCancel() {}
            }
        }.show(host.get().supportFragmentManager, "AddNGang")
        shadowOf(Looper.getMainLooper()).idle()
        // Both fragments are attached before the host is recreated.
        assertEquals(2, host.get().supportFragmentManager.fragments.size)

        // Rotated, the screen that gave them their network, topic and listeners is gone.
        host.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // After recreation the fragment manager holds neither sheet.
        assertEquals(0, host.get().supportFragmentManager.fragments.size)
    }
}
