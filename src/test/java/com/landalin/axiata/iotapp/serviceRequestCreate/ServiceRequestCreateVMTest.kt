/*
 * Runs ServiceRequestCreateVM against the stub. getServiceList for category 3 returns two
 * services. A request the server rejects comes back as its text, and a valid request returns code
 * 0. The created request is then read back through getMyServiceRequests and
 * MyServiceListResponseMapper, checking its amount, its service type, and that it has no invoice
 * yet.
 */
package com.landalin.axiata.iotapp.serviceRequestCreate

import android.app.Application
import com.landalin.axiata.iotapp.model.service_request.MyServiceListRequest
import com.landalin.axiata.iotapp.model.service_request_create.ServiceCreateRequest
import com.landalin.axiata.iotapp.model.service_request_create.ServiceCreateResponse
import com.landalin.axiata.iotapp.model.service_request_create.ServiceListResponse
import com.landalin.axiata.iotapp.notifications.signIn
import com.landalin.axiata.iotapp.serviceRequest.MyServiceListResponseMapper
import com.landalin.axiata.iotapp.model.service_request.MyServiceListResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
class ServiceRequestCreateVMTest {
    private val msisdn = "8801700000006"

    @Test
    fun aCreatedRequestIsListedAsUnpaid() = BackendStub().use { backend ->
        val app = backend.signIn(msisdn)
        val api = app.getComponent().apiService()
        val prefs = app.getComponent().sharedPreferences()
        val vm = ServiceRequestCreateVM(app as Application)

        // The category goes in as the string 3. The result is cast to ServiceListResponse, so an
        // error String would fail here.
        val services = (vm.getServiceList(api, prefs, "3").blockingGet() as ServiceListResponse).response
        assertEquals(listOf("Installation", "SIM change"), services.map { it.SERVICE_NAME })
        val install = services.first()

        // A service of another category is refused with the server's text.
        assertEquals("Unknown service for this category",
            vm.createServiceRequest(api, prefs, ServiceCreateRequest("IN_DHAKA", 500.0, "Road 1", 1, 11, 1, "soon", install.ID, 111, "")).blockingGet())
        val created = vm.createServiceRequest(api, prefs,
            ServiceCreateRequest("IN_DHAKA", install.IN_DHAKA_PRICE, "Road 1", 3, 11, 1, "soon", install.ID, 111, "8801911111111")).blockingGet()
        assertEquals(0, (created as ServiceCreateResponse).code)

        // The list call takes the stored auth token and the number converted to a Long. Its raw
        // reply is passed through the mapper before the cast.
        val mine = MyServiceListResponseMapper(api.getMyServiceRequests(prefs.getString("pref_key_auth_token", "")!!, MyServiceListRequest(msisdn.toLong())).blockingGet())
        val request = (mine as MyServiceListResponse).response.single()
        // AMOUNT is 700, the IN_DHAKA_PRICE sent with the request.
        assertEquals(700, request.AMOUNT)
        assertEquals("Installation", request.SERVICE_TYPE)
        // No invoice exists until a payment is started, so PORTWALLET_INVOICE is null.
        assertEquals(null, request.PORTWALLET_INVOICE)
    }
}
