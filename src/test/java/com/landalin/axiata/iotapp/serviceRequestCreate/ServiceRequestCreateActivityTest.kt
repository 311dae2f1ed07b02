/*
 * Fills the service request form one spinner at a time against the stub, then submits it. Device
 * category, service type, device, division, district and thana each load the next step
 * asynchronously. So every selection is followed by a waitUntil on a spinner count or on a field
 * the activity exposes. Along the way the test checks that changing category clears the chosen
 * service, that the price follows the service, and that submitting without remarks shows a toast
 * and stores nothing. The final submit finishes the activity, and the stub's single stored request
 * carries the chosen service, its price and the address type.
 */
package com.landalin.axiata.iotapp.serviceRequestCreate

import com.landalin.axiata.iotapp.network.mqtt_helper.waitUntil
import com.landalin.axiata.iotapp.notifications.addDevice
import com.landalin.axiata.iotapp.notifications.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStub
import stubs.backend.serviceState

@RunWith(RobolectricTestRunner::class)
class ServiceRequestCreateActivityTest {
    private val msisdn = "8801700000013"

    @Test
    fun refusesWithoutRemarksThenSubmits() = BackendStub().use { backend ->
        backend.signIn(msisdn)
        // A tracker lite device in the tracker group. It later shows up as the only device under
        // category 3.
        backend.addDevice(msisdn, "tracker", "ID" to 7, "CATEGORY" to "TRACKER LITE", "NAME" to "Bike", "IMEI" to "351", "MOBILE" to "8801911111111")
        val activity = Robolectric.buildActivity(ServiceRequestCreateActivity::class.java).setup().get()
        val b = activity.binding
        // All three initial loads, categories, divisions and the user's devices, must finish
        // before any selection is made.
        waitUntil { b.deviceCategory.count == 4 && b.divisionName.count == 3 && activity.devicesLoaded }
        // Spinners hand their listener the selected row's view, so they are laid out first.
        activity.window.decorView.run { measure(1080 or (1 shl 30), 1920 or (1 shl 30)); layout(0, 0, 1080, 1920) }

        // A service picked under another category does not carry over to the next one.
        b.deviceCategory.setSelection(1, false)
        waitUntil { b.serviceType.count == 2 }
        b.serviceType.setSelection(1, false)
        waitUntil { activity.selectedService != null }

        // Category "Robi Vehicle Tracker Lite": its services and the user's tracker lite come up.
        b.deviceCategory.setSelection(3, false)
        waitUntil { b.serviceType.count == 3 && b.deviceName.count == 2 }
        // Switching category resets selectedService to null, even though a service was chosen
        // under category 1.
        assertNull(activity.selectedService)
        assertEquals("Bike", b.deviceName.getItemAtPosition(1))
        b.deviceName.setSelection(1, false)
        b.serviceType.setSelection(1, false)
        waitUntil { activity.selectedService != null }
        b.divisionName.setSelection(1, false)
        waitUntil { b.districtName.count == 3 }
        // With a division chosen, the price shown is 700.0 Tk for the first service of this
        // category.
        assertEquals("700.0 Tk", b.tvPrice.text.toString())
        // Another service after the division: the price follows it.
        b.serviceType.setSelection(2, false)
        waitUntil { activity.selectedService?.SERVICE_NAME == "SIM change" }
        // Picking SIM change updates the price to 200.0 Tk without reselecting the division.
        assertEquals("200.0 Tk", b.tvPrice.text.toString())
        b.districtName.setSelection(1, false)
        waitUntil { b.thanaName.count == 3 }
        b.thanaName.setSelection(1, false)
        // 111 is the ID the stub gives the first thana of the chosen district.
        waitUntil { activity.thanaId == 111 }
        b.etDetailsAddress.setText("Road 1, Gulshan")

        // Remarks left empty: the form says so and sends nothing.
        b.submitButton.performClick()
        assertEquals("Please provide details address!", ShadowToast.getTextOfLatestToast())
        assertTrue(backend.serviceState.serviceRequests.isEmpty())

        b.etRemarks.setText("Install this week")
        b.submitButton.performClick()
        // The activity finishes only after the stub accepts the request.
        waitUntil { activity.isFinishing }
        assertEquals("Service Created Successfully", ShadowToast.getTextOfLatestToast())
        val sent = backend.serviceState.serviceRequests.single()
        // AMOUNT is 200, the SIM change price rather than the 700 first shown, since the last
        // chosen service sets the price.
        assertEquals(200, sent.get("AMOUNT").asInt)
        assertEquals("SIM change", sent.get("SERVICE_TYPE").asString)
        assertEquals("IN_DHAKA", sent.get("ADDRESS_TYPE").asString)
        assertEquals("Install this week", sent.get("REMARKS").asString)
    }
}
