/*
 * Calls LeadCreateVM's lookups and lead creation directly against a signed-in BackendStub,
 * blocking on each returned single. It checks the first category's open price and the district
 * names for division 1 and the thana names for district 12. It also checks that an empty request
 * yields the server's error text instead of a response object, and that a complete request is
 * accepted with code "0" and stored with its price.
 */
package com.landalin.axiata.iotapp.lead

import com.landalin.axiata.iotapp.model.lead.GetCategoryResponse
import com.landalin.axiata.iotapp.model.lead.GetDistrictResponse
import com.landalin.axiata.iotapp.model.lead.GetThanaResponse
import com.landalin.axiata.iotapp.model.lead.LeadCreateRequest
import com.landalin.axiata.iotapp.model.lead.LeadCreateResponse
import com.landalin.axiata.iotapp.notifications.signIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStub
import stubs.backend.serviceState

@RunWith(RobolectricTestRunner::class)
class LeadCreateVMTest {
    @Test
    fun placesCascadeAndALeadNeedsTheCustomer() = BackendStub().use { backend ->
        val app = backend.signIn("8801700000005")
        val api = app.getComponent().apiService()
        val prefs = app.getComponent().sharedPreferences()
        val vm = LeadCreateVM()

        // The single's value is cast to the expected model; on failure the same single carries a
        // plain String instead, as the first createLead call below shows.
        assertEquals(1500, (vm.getDeviceCategory(api, prefs).blockingGet() as GetCategoryResponse).product.first().openPrice)
        assertEquals(listOf("Dhaka", "Gazipur"), (vm.getDistrict(api, prefs, 1).blockingGet() as GetDistrictResponse).district.map { it.name })
        assertEquals(listOf("Tongi"), (vm.getThana(api, prefs, 12).blockingGet() as GetThanaResponse).thana.map { it.name })

        // Without the customer's details the server's error text comes back instead of a response.
        assertEquals("Missing CUSTOMER_NAME, CUSTOMER_EMAIL, CUSTOMER_NO, CUSTOMER_DETAILS_ADDRESS",
            vm.createLead(api, prefs, LeadCreateRequest()).blockingGet())
        val lead = LeadCreateRequest(customerName = "Karim", customerEmail = "karim@mail.example", customerNo = "8801711111111",
            detailsAddress = "Road 1", deviceNo = 2, devicePrice = 3000)
        // Here code is compared as the string "0", unlike the integer codes in the login tests.
        assertEquals("0", (vm.createLead(api, prefs, lead).blockingGet() as LeadCreateResponse).code)
        // The stub keeps the request's devicePrice unchanged: 3000 sent, 3000 stored.
        assertEquals(3000, backend.serviceState.leads.single().get("devicePrice").asInt)
    }
}
