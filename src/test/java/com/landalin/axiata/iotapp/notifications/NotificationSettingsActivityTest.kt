/*
 * Exercises the notification settings screen. open signs in, adds one device to a named group of
 * the stub's device list, builds the activity, and waits until its device list has loaded.
 * pickDevice then selects a product and its only device through the cascading spinners, waiting
 * for each load. saveFirstAlertInApp ticks the first alert row and the in-app box, then presses
 * save. The tests check three cases: an empty choice is refused with a toast and nothing is
 * stored, a saved choice is written to the stub keyed by number and device ID, and a device whose
 * category has no alerts of its own is refused.
 */
package com.landalin.axiata.iotapp.notifications

import android.view.View
import com.google.android.material.checkbox.MaterialCheckBox
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.network.mqtt_helper.waitUntil
import com.landalin.axiata.iotapp.notifications.notification_settings.NotificationSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStub
import stubs.backend.serviceState

@RunWith(RobolectricTestRunner::class)
class NotificationSettingsActivityTest {
    private val msisdn = "8801700000002"

    /**
     * The user and device must exist in the stub before the activity is built, because waitUntil
     * then expects the device list the activity loads to be ready.
     */
    private fun open(backend: BackendStub, group: String, vararg device: Pair<String, Any>): NotificationSettingsActivity {
        backend.signIn(msisdn)
        backend.addDevice(msisdn, group, *device)
        val activity = Robolectric.buildActivity(NotificationSettingsActivity::class.java).setup().get()
        waitUntil { activity.deviceListLoaded }
        return activity
    }

    /** Picks the product at [product] (1 is Switch) and its one device. */
    private fun pickDevice(activity: NotificationSettingsActivity, product: Int = 1) {
        activity.binding.productSpinner.setSelection(product)
        // A count of 2 is one added device plus the entry at position 0, so position 1 is the
        // device.
        waitUntil { activity.binding.deviceSpinner.count == 2 }
        activity.binding.deviceSpinner.setSelection(1)
        // The alert type section becomes visible only after a device is chosen. This is what
        // signals that the alert rows are bound.
        waitUntil { activity.binding.notificationTypeLayout.visibility == View.VISIBLE }
    }

    private fun saveFirstAlertInApp(activity: NotificationSettingsActivity) {
        val rows = activity.binding.notificationTypeList
        // Forces layout so that the first row's view holder exists for the click.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 1000)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<MaterialCheckBox>(R.id.actionCheckBox).performClick()
        activity.binding.inAppCheckBox.isChecked = true
        activity.binding.saveButton.performClick()
    }

    @Test
    fun savesTheChosenAlertsOfADevice() = BackendStub().use { backend ->
        val activity = open(backend, "nGangDevices", "ID" to 5, "CATEGORY" to "SWITCH", "DEVICE_NAME" to "Hall board", "TOPIC" to "board/5")

        pickDevice(activity)
        // A switch board has three alerts, all off until saved.
        val rows = activity.binding.notificationTypeList
        assertEquals(3, rows.adapter!!.itemCount)

        // Nothing switched on: the form refuses and sends nothing.
        activity.binding.saveButton.performClick()
        // The toast is compared with the app's own string resource rather than literal text.
        assertEquals(activity.getString(R.string.choose_action_message), ShadowToast.getTextOfLatestToast())
        assertTrue(backend.serviceState.alertSettings.isEmpty())

        pickDevice(activity)
        saveFirstAlertInApp(activity)
        waitUntil { backend.serviceState.alertSettings.isNotEmpty() }

        // Saved settings are keyed as number/device ID, and 5 is the ID given to the device in
        // open.
        val saved = backend.serviceState.alertSettings["$msisdn/5"]!!
        assertEquals("1", saved.get("in_app_notification").asString)
        // Only the first row was ticked, so alert_switch_on is 1 and the other switch alert is 0.
        // alert_smoke, which is not among a switch board's alerts, is sent as -1.
        assertEquals("1", saved.get("alert_switch_on").asString)
        assertEquals("0", saved.get("alert_switch_off").asString)
        assertEquals("-1", saved.get("alert_smoke").asString)
        // The success toast appears only after the stub answers, hence the wait.
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.notification_add_success) }
    }

    @Test
    fun aDeviceTypeWithNoAlertsOfItsOwnIsRefusedWithAMessage() = BackendStub().use { backend ->
        // The Gas Detector list (product 2) holds every plain device, a motion detector too.
        val activity = open(backend, "devices", "ID" to 6, "CATEGORY" to "MOTION DETECTOR", "DEVICE_NAME" to "Hall sensor", "TOPIC" to "motion/6")

        // Product 2 is the Gas Detector list, which also holds plain devices, so the motion
        // detector can be picked there.
        pickDevice(activity, 2)
        saveFirstAlertInApp(activity)

        // The generic error toast is shown and alertSettings stays empty, so nothing was stored in
        // the stub.
        assertEquals(activity.getString(R.string.error_occured_please_try_later), ShadowToast.getTextOfLatestToast())
        assertTrue(backend.serviceState.alertSettings.isEmpty())
    }
}
