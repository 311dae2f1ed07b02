/*
 * Checks that ServiceRequestActivity lists only the signed-in user's service requests. Two
 * requests go into the stub, one with the user's number as CUSTOMER_NO and one with another
 * number. Once loaded, exactly one row must remain, showing the amount with a Tk suffix and the
 * unpaid status text.
 */
package com.landalin.axiata.iotapp.serviceRequest

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.landalin.axiata.iotapp.R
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
class ServiceRequestActivityTest {
    private val msisdn = "8801700000012"

    /**
     * Builds a request as the stub stores it. Only CUSTOMER_NO and AMOUNT vary, so both rows share
     * ID and TICKET_ID.
     */
    private fun request(owner: String, amount: Int) = JsonObject().apply {
        addProperty("ID", "1"); addProperty("TICKET_ID", "SR-1"); addProperty("CUSTOMER_NO", owner)
        addProperty("SERVICE_TYPE", "Installation"); addProperty("AMOUNT", amount); addProperty("CREATED_ON", "2024-01-01 10:00:00"); addProperty("VTS_SIM", "")
    }

    @Test
    fun listsOnlyMyRequests() = BackendStub().use { backend ->
        backend.signIn(msisdn)
        backend.serviceState.serviceRequests.add(request(msisdn, 700))
        backend.serviceState.serviceRequests.add(request("8801799999999", 200))
        val activity = Robolectric.buildActivity(ServiceRequestActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.serviceRequestListView)
        // The wait is for any row rather than a fixed number, so a list that held both requests
        // would still be caught by the count check below.
        waitUntil { list.adapter!!.itemCount > 0 }
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)

        assertEquals(1, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // AMOUNT 700 is shown with Tk appended and no space.
        assertEquals("700Tk", row.findViewById<TextView>(R.id.tvAmount).text.toString())
        // The request carries no invoice field, and the row shows UNPAYED.
        assertEquals("UNPAYED", row.findViewById<TextView>(R.id.tvPaymentStatus).text.toString())
    }
}
