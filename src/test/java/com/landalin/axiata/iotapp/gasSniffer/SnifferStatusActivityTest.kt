/*
 * Checks that the gas sensor status screen plots stored and live ppm readings and flags a critical
 * level. One stored reading seeds the chart. Live reports go through the broker and only count
 * once the screen is connected, which the test reads from the activity's private mqttConnected
 * field; it reads the chart through the private binding.
 */
package com.landalin.axiata.iotapp.gasSniffer

import android.content.Intent
import app.binding.SnifferStatusBinding
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.model.user_devices.Device
import com.landalin.axiata.iotapp.network.mqtt_helper.Board
import com.landalin.axiata.iotapp.network.mqtt_helper.Broker
import com.landalin.axiata.iotapp.network.mqtt_helper.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import stubs.backend.BackendStub
import stubs.backend.gasReading

@RunWith(RobolectricTestRunner::class)
class SnifferStatusActivityTest {
    private val app = RuntimeEnvironment.getApplication() as IotApp
    private val topic = "gas/0001/ppm"

    @Test
    fun livePpmReportsUpdateTheChartAndACriticalReadingRaisesTheAlarm() {
        BackendStub().use { backend ->
            Broker(app).use { broker ->
                backend.signIn()
                // A minute old, so it is the single stored point when the screen opens.
                backend.gasReading(topic, "300", System.currentTimeMillis() - 60_000)
                val activity = Robolectric.buildActivity(SnifferStatusActivity::class.java,
                    Intent(app, SnifferStatusActivity::class.java)
                        .putExtra("arg_sniffer", Device(topic, "Kitchen", "GAS", "GAS DETECTOR", 1, 1, 7))).setup().get()
                // The binding is private, so it is read by reflection.
                val binding = ReflectionHelpers.getField<SnifferStatusBinding>(activity, "binding")
                fun values() = binding.snifferChart.data?.getDataSetByIndex(0)?.values?.map { it.y }
                // Waiting for the connection as well keeps the first live report from going out
                // before the screen subscribes.
                waitUntil { values() == listOf(300f) && ReflectionHelpers.getField<Boolean>(activity, "mqttConnected") }
                assertEquals("Room gas level is normal", binding.gasStatusText.text.toString())

                Board(broker).use { board ->
                    board.report(topic, "450")
                    // A live report appends a point after the stored one.
                    waitUntil { values() == listOf(300f, 450f) }
                    // 450 ppm is still reported as normal.
                    assertEquals("Room gas level is normal", binding.gasStatusText.text.toString())

                    // At the critical level (1000 ppm) the status turns red.
                    board.report(topic, "1000")
                    waitUntil { values() == listOf(300f, 450f, 1000f) }
                    assertEquals("Room gas level has reached critical limit!", binding.gasStatusText.text.toString())
                    // The text colour turns red along with the critical message.
                    assertEquals(activity.getColor(R.color.red), binding.gasStatusText.currentTextColor)
                }
            }
        }
    }
}
