/*
 * Tests the smoke detector's fragments and alert adapter against the stub. registered adds a
 * detector through the home view model and reads it back as the first entry of the details log.
 * show places a fragment, with that detector in its arguments, into a bare FragmentActivity. The
 * tests check that the my-device page shows status, refreshes after a new stub report, and renames
 * through a dialog that also updates the stub. They also check that the activity page lists only
 * this detector's reports, and that SmokeAlertAdapter maps each alert type and value to a
 * description and a status label.
 */
package com.landalin.axiata.iotapp.smokeDetector

import android.app.AlertDialog
import android.os.Bundle
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.gasSniffer.signIn
import com.landalin.axiata.iotapp.network.mqtt_helper.waitUntil
import com.landalin.axiata.iotapp.smokeDetector.deviceFragments.SmokeDetectorActivityFragment
import com.landalin.axiata.iotapp.smokeDetector.deviceFragments.SmokeDetectorMyDeviceFragment
import com.landalin.axiata.iotapp.smokeDetector.model.SmokeDetector
import com.landalin.axiata.iotapp.smokeDetector.model.SmokeDetectorAlert
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import smokedetector.recycler.SmokeAlertAdapter
import stubs.backend.BackendStub
import stubs.backend.smokeDetectorName
import stubs.backend.smokeReport

@RunWith(RobolectricTestRunner::class)
class SmokeDetectorTest {
    /**
     * A single detector ID shared by registration, the stub's reports and the alert rows.
     */
    private val uuid = "smk-0001"

    /** Registers the detector for the signed-in user as the pairing flow does, and returns it as the list shows it. */
    private fun registered(): SmokeDetector {
        val component = (RuntimeEnvironment.getApplication() as IotApp).getComponent()
        val vm = SmokeDetectorHomeViewModel(RuntimeEnvironment.getApplication())
        vm.addSmokeDetector(component.apiService(), component.sharedPreferences(), uuid, "Hall").blockingGet()
        val log = vm.getSmokeDetectorDetails(component.apiService(), component.sharedPreferences(),
            com.landalin.axiata.iotapp.smokeDetector.model.SmokeDetailsRequest(uuid)).blockingGet()
        // The details reply is cast to ActivityLog, so an error String would fail here. Its first
        // entry serves as the detector passed to the fragments.
        return (log as com.landalin.axiata.iotapp.smokeDetector.model.ActivityLog).activityLog[0]
    }

    private fun <F : Fragment> show(fragment: F, detector: SmokeDetector): F {
        // The detector goes into the arguments as a Serializable under the key device.
        fragment.arguments = Bundle().apply { putSerializable("device", detector) }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = R.id.view_pager }
        activity.setContentView(container)
        // commitNow attaches the fragment synchronously, so requireView works as soon as show
        // returns.
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        return fragment
    }

    @Test
    fun myDevicePageShowsStatusRefreshesAndRenames() {
        BackendStub().use { backend ->
            backend.signIn()
            val fragment = show(SmokeDetectorMyDeviceFragment(), registered())
            val view = fragment.requireView()
            // With no smoke report sent yet, the first summary value reads Low.
            assertEquals("Low", view.findViewById<TextView>(R.id.summaryFirstButtonValue).text)
            assertEquals("Hall", view.findViewById<TextView>(R.id.deviceName).text)

            // A high smoke status is recorded in the stub. The page is then refreshed by hand
            // through the icon and polled until it shows High.
            backend.smokeReport(uuid, "smoke_sensor_status", "high")
            view.findViewById<android.view.View>(R.id.refreshIcon).performClick()
            waitUntil { view.findViewById<TextView>(R.id.summaryFirstButtonValue).text == "High" }
            assertEquals("Smoke level high", view.findViewById<TextView>(R.id.detectionMsg).text)

            view.findViewById<android.view.View>(R.id.deviceNameEdit).performClick()
            val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
            dialog.findViewById<EditText>(R.id.et_change_device_name).setText("Bedroom")
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            // The rename dialog's save is asynchronous, so the new name is polled for on screen.
            waitUntil { view.findViewById<TextView>(R.id.deviceName).text == "Bedroom" }
            // The new name is also stored in the stub, not only shown.
            assertEquals("Bedroom", backend.smokeDetectorName(uuid))
        }
    }

    @Test
    fun activityPageListsTheMonthsReports() {
        BackendStub().use { backend ->
            backend.signIn()
            val detector = registered()
            backend.smokeReport(uuid, "battery_state", "medium")
            backend.smokeReport(uuid, "smoke_sensor_status", "normal")
            // A report for a different detector ID, which must not appear in this detector's list.
            backend.smokeReport("smk-other", "smoke_sensor_status", "high")
            val fragment = show(SmokeDetectorActivityFragment(), detector)
            val list = fragment.requireView().findViewById<RecyclerView>(R.id.smokeActivityTimeline)
            // Exactly two rows: the two reports for smk-0001. The third report belongs to the
            // other detector.
            waitUntil { list.adapter?.itemCount == 2 }
        }
    }

    @Test
    fun alertRowsTellTheDetectorStates() {
        val context = RuntimeEnvironment.getApplication()
        // The adapter is never attached to a list. View holders are created and bound by hand
        // below.
        val adapter = SmokeAlertAdapter(context)
        val alerts = listOf(
            "battery_state" to "high", "battery_state" to "medium", "battery_state" to "unknown",
            "smoke_sensor_status" to "normal", "smoke_sensor_status" to "medium", "smoke_sensor_status" to "odd",
            "muffling" to "false", "muffling" to "true"
        )
        // Every alert has the same timestamp and detector ID. Only the type and value vary, in the
        // order listed above.
        adapter.setItems(ArrayList(alerts.map { SmokeDetectorAlert("2026-1-5 10:00", it.first, it.second, uuid) }))
        // onCreateViewHolder needs a parent to inflate against, so a RecyclerView with a layout
        // manager is supplied.
        val parent = RecyclerView(context).apply { layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context) }
        val rows = alerts.indices.map { i ->
            adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, i) }.itemView
        }
        fun texts(row: android.view.View) =
            row.findViewById<TextView>(R.id.timelineItemDesc).text.toString() to row.findViewById<TextView>(R.id.timelineItemStatus).text.toString()
        // Expected pairs, row by row. Battery high and medium show that level, while an
        // unrecognised value such as unknown reads Low. Smoke normal reads ok and medium reads
        // Medium, while odd reads High. Muffling false gives Device is alright and true gives
        // Device is offline, both with status Test.
        assertEquals(
            listOf(
                "Battery level is high" to "High", "Battery level is medium" to "Medium", "Battery is low" to "Low",
                "Smoke level is ok" to "Normal", "Smoke level is medium" to "Medium", "Smoke level is high" to "High",
                "Device is alright" to "Test", "Device is offline" to "Test"
            ),
            rows.map { texts(it) }
        )
    }
}
