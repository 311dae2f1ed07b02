/*
 * Registers two smoke detectors through SmokeDetectorHomeViewModel for the default signed-in user,
 * then opens SmokeDetectorHome. It checks the loading toast, the names in the list and the device
 * count text. Finally a second number signs in and tries to add an already registered detector,
 * and the view model emits the server's refusal text instead of a model.
 */
package com.landalin.axiata.iotapp.smokeDetector

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.gasSniffer.signIn
import com.landalin.axiata.iotapp.network.mqtt_helper.itemAt
import com.landalin.axiata.iotapp.network.mqtt_helper.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
class SmokeDetectorHomeTest {
    @Test
    fun opensWithTheUsersDetectors() {
        BackendStub().use { backend ->
            backend.signIn()
            val app = RuntimeEnvironment.getApplication() as IotApp
            val component = app.getComponent()
            val vm = SmokeDetectorHomeViewModel(app)
            // Each add is blocked on, so both detectors are stored before the activity loads its
            // list.
            vm.addSmokeDetector(component.apiService(), component.sharedPreferences(), "smk-0001", "Hall").blockingGet()
            vm.addSmokeDetector(component.apiService(), component.sharedPreferences(), "smk-0002", "Kitchen").blockingGet()

            val activity = Robolectric.buildActivity(SmokeDetectorHome::class.java).setup().get()
            assertEquals("Getting your devices! Make sure you are online.", ShadowToast.getTextOfLatestToast())
            val list = activity.findViewById<RecyclerView>(R.id.smokeDetectorsList)
            // The adapter reports 3 items for the two detectors. Only positions 0 and 1 are read
            // as named rows.
            waitUntil { list.adapter!!.itemCount == 3 }
            assertEquals(listOf("Hall", "Kitchen"),
                (0..1).map { list.itemAt(it).findViewById<TextView>(R.id.smokeDetectorName).text.toString() })
            // The count text is the total_device string with the number appended, so 2 matches the
            // two detectors added.
            assertEquals(activity.getString(R.string.total_device) + 2,
                activity.findViewById<TextView>(R.id.totalDeviceCount).text.toString())

            // Another user's add of a bound detector gets the server's own reason.
            backend.signIn("8801700000077")
            assertEquals("Device is bound to another account",
                vm.addSmokeDetector(component.apiService(), component.sharedPreferences(), "smk-0001", "Hall").blockingGet())
        }
    }
}
