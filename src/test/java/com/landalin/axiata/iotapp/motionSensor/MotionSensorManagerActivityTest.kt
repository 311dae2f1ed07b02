/*
 * Opens the motion-sensor manager for topic M1/Motion with two switches and one tracker stored in
 * Room, and expects only the two switches to be listed. Pressing add with nothing checked gives a
 * toast. After the second switch is checked, add writes two motion entries to the stub: the
 * switch's topic prefix under the sensor's light topic, and a value of 5 under M1/SetDelay.
 */
package com.landalin.axiata.iotapp.motionSensor

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.model.user_devices.Device
import com.landalin.axiata.iotapp.network.mqtt_helper.itemAt
import com.landalin.axiata.iotapp.network.mqtt_helper.offMain
import com.landalin.axiata.iotapp.network.mqtt_helper.signIn
import com.landalin.axiata.iotapp.network.mqtt_helper.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStub
import stubs.backend.switches

@RunWith(RobolectricTestRunner::class)
class MotionSensorManagerActivityTest {
    private val app = RuntimeEnvironment.getApplication() as IotApp
    /**
     * A fresh stub for each test instance, signed in before the activity reads the saved token and
     * closed in tearDown.
     */
    private val backend = BackendStub().also { it.signIn(app) }

    @After
    fun tearDown() = backend.close()

    @Test
    fun aPickedSwitchIsTiedToTheSensorWithItsDelay() {
        // Room refuses the main thread, so the devices are stored from another thread before the
        // screen loads them.
        offMain {
            app.getComponent().dao().insertDevices(listOf(
                Device("AB12/Switch", "Hall", "ONOFF", "SWITCH", 0, 1, 3),
                Device("CD34/Switch", "Porch", "ONOFF", "SWITCH", 0, 1, 4),
                Device("T1/Tracker", "Car", "GPS", "VEHICLE TRACKER", 0, 1, 5)))
        }
        val activity = Robolectric.buildActivity(MotionSensorManagerActivity::class.java,
            Intent(app, MotionSensorManagerActivity::class.java).putExtra("motion_topic", "M1/Motion")).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvDeviceList)
        // Two rows out of three stored devices: the tracker is left out of the list.
        waitUntil { list.adapter!!.itemCount == 2 }

        activity.findViewById<View>(R.id.btnAddToMotionSensor).performClick()
        assertEquals("Please select a device first", ShadowToast.getTextOfLatestToast())

        list.itemAt(1).findViewById<CheckBox>(R.id.chkDevice).performClick()
        activity.findViewById<View>(R.id.btnAddToMotionSensor).performClick()
        waitUntil { backend.switches.motion.size == 2 }
        // The second row is the Porch switch; its topic CD34/Switch is stored as CD34 under the
        // sensor prefix M1 followed by /Motion/Light.
        assertEquals("CD34", backend.switches.motion["M1/Motion/Light"])
        assertEquals("5", backend.switches.motion["M1/SetDelay"])
    }
}
