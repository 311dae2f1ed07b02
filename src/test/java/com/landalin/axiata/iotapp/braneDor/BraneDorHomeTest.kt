package com.landalin.axiata.iotapp.braneDor

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.BraneDorHomeBinding
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.braneDor.model.AddSocketRequest
import com.landalin.axiata.iotapp.network.mqtt_helper.itemAt
import com.landalin.axiata.iotapp.network.mqtt_helper.signIn
import com.landalin.axiata.iotapp.network.mqtt_helper.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
class BraneDorHomeTest {
    private val app = RuntimeEnvironment.getApplication() as IotApp

    @Test
    fun allOnWithNoSocketsSendsNothing() {
        BackendStub().use { backend ->
            backend.signIn(app)
            val activity = Robolectric.buildActivity(BraneDorHome::class.java).setup().get()
            waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.no_device_found) }
            ReflectionHelpers.getField<BraneDorHomeBinding>(activity, "binding").allDeviceControl.turnAllOnButton.performClick()
            assertEquals("You have no device!", ShadowToast.getTextOfLatestToast())
            assertEquals(0, backend.calls.count { it.path == "api/v2/deviceAction" })
        }
    }
}
