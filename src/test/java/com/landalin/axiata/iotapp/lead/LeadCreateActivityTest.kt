/*
 * Drives the lead-creation screen under Robolectric against a BackendStub. After signing in, it
 * waits for the category and division spinners to fill from the backend, then picks a category and
 * a count and checks the price shown. It then fills the customer fields and submits, and reads the
 * one lead the stub recorded to confirm that the price, count, category and name went through.
 */
package com.landalin.axiata.iotapp.lead

import com.landalin.axiata.iotapp.network.mqtt_helper.waitUntil
import com.landalin.axiata.iotapp.notifications.signIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStub
import stubs.backend.serviceState

@RunWith(RobolectricTestRunner::class)
class LeadCreateActivityTest {
    private val msisdn = "8801700000014"

    @Test
    fun priceIsTheChosenPackagesAndSubmitCreatesTheLead() = BackendStub().use { backend ->
        backend.signIn(msisdn)
        val activity = Robolectric.buildActivity(LeadCreateActivity::class.java).setup().get()
        val b = activity.binding
        // Selecting before both lists arrive would pick from an empty or partial adapter, so the
        // test waits for exactly 4 categories and 3 divisions.
        waitUntil { b.deviceCategory.count == 4 && b.divisionName.count == 3 }
        // Spinners hand their listener the selected row's view, so they are laid out first.
        activity.window.decorView.run { measure(1080 or (1 shl 30), 1920 or (1 shl 30)); layout(0, 0, 1080, 1920) }

        // Row 2 is the gas detector (2500 Tk), not the row after it.
        b.deviceCategory.setSelection(2, false)
        // The selection reaches the screen through the main looper, so the price is read only once
        // the spinner reports row 2.
        waitUntil { b.deviceCategory.selectedItemPosition == 2 }
        b.deviceCount.setText("2")
        // 2 devices at 2500 each gives the 5000 shown.
        assertEquals("5000", b.priceText.text.toString())

        b.customerName.setText("Karim"); b.customerEmail.setText("karim@mail.example")
        b.customerNumber.setText("8801711111111"); b.alternativeNumber.setText("8801722222222")
        b.detailsAddress.setText("Road 2, Mirpur"); b.remarks.setText("Call after five")
        b.submitButton.performClick()
        waitUntil { activity.isFinishing }

        // single() also fails the test if the submit stored no lead or more than one.
        val lead = backend.serviceState.leads.single()
        assertEquals(5000, lead.get("devicePrice").asInt)
        assertEquals(2, lead.get("DEVICE_NO").asInt)
        assertEquals(2, lead.get("DEVICE_CATEGORY").asInt)
        assertEquals("Karim", lead.get("CUSTOMER_NAME").asString)
    }
}
