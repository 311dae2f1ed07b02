/*
 * Checks that AcConfigActivity shows an air conditioner's state from BackendStub, and that
 * changing the mode spinner and the power switch each send one acOnOff command. The AC state is
 * seeded under its topic before the activity is built with that topic and a display name as
 * extras. Afterwards the test checks both the stored state and the exact list of commands sent.
 */
package com.landalin.axiata.iotapp.acConfig

import android.content.Intent
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.network.mqtt_helper.signIn
import com.landalin.axiata.iotapp.network.mqtt_helper.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub
import stubs.backend.switches

@RunWith(RobolectricTestRunner::class)
class AcConfigActivityTest {
    private val app = RuntimeEnvironment.getApplication() as IotApp
    /**
     * Sign-in runs when the instance is built. JUnit makes one instance per test, so each test has
     * its own signed-in backend, closed in tearDown.
     */
    private val backend = BackendStub().also { it.signIn(app) }

    @After
    fun tearDown() = backend.close()

    @Test
    fun theStatusIsShownAndEachControlSendsItsCommand() {
        backend.switches.ac["AC/77"] = backend.obj("fanLevel" to "low", "mode" to "cool", "on" to true,
            "targetTemperature" to 26, "temperatureUnit" to "C")
        val activity = Robolectric.buildActivity(AcConfigActivity::class.java, Intent(app, AcConfigActivity::class.java)
            .putExtra("ac_topic", "AC/77").putExtra("ac_name", "Living room")).setup().get()
        // The status arrives asynchronously. The seeded "low" showing as "Low" marks that it has
        // been applied to the views.
        waitUntil { activity.findViewById<TextView>(R.id.tvFanLevel).text == "Low" }
        assertEquals("Living room", activity.findViewById<TextView>(R.id.tvDeviceName).text)
        assertTrue(activity.findViewById<SwitchCompat>(R.id.switchDevice).isChecked)
        assertEquals(10, activity.findViewById<Spinner>(R.id.spTemperature).selectedItemPosition)
        assertEquals(4, activity.findViewById<Spinner>(R.id.spAcMode).selectedItemPosition)

        // A pick reports its selection once, after layout, as on a phone.
        activity.findViewById<Spinner>(R.id.spAcMode).setSelection(1, false)
        waitUntil { backend.switches.ac.getValue("AC/77").get("mode").asString == "dry" }
        // Setting isChecked fires the switch's listener, which sends "on" with the value "0".
        activity.findViewById<SwitchCompat>(R.id.switchDevice).isChecked = false
        waitUntil { !backend.switches.ac.getValue("AC/77").get("on").asBoolean }
        // Each command changes only its own field, so the seeded temperature stays 26.
        assertEquals(26, backend.switches.ac.getValue("AC/77").get("targetTemperature").asInt)
        // Only the user's two changes went out; showing the status sent nothing back.
        assertEquals(listOf("mode" to "dry", "on" to "0"), backend.calls.filter { it.path == "api/v1/acOnOff" }
            .map { it.body.get("commandname").asString to it.body.get("value").asString })
    }
}
