/*
 * Calls NotificationListViewModel directly with the app's real API service and shared preferences,
 * which signIn points at the stub, and blocks on each returned single. The first test seeds three
 * notifications and checks filtering by all, by topic and by category. It then marks one
 * notification read by ID, and marks a whole topic read by sending "all" as the ID. The second
 * test checks that an unknown ID makes the single emit the server's error text as a String rather
 * than a response model.
 */
package com.landalin.axiata.iotapp.notifications

import android.app.Application
import com.landalin.axiata.iotapp.model.notification_model.NotificationListRequestModel
import com.landalin.axiata.iotapp.model.notification_model.NotificationListResponseModel
import com.landalin.axiata.iotapp.model.notification_model.NotificationUpdateRequestModel
import com.landalin.axiata.iotapp.model.notification_model.NotificationUpdateResponseModel
import com.landalin.axiata.iotapp.notifications.notification_list.NotificationListViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStub
import stubs.backend.serviceState

@RunWith(RobolectricTestRunner::class)
class NotificationListViewModelTest {
    private val msisdn = "8801700000001"

    @Test
    fun listsByFilterAndMarksOneOrAllAsRead() = BackendStub().use { backend ->
        val app = backend.signIn(msisdn)
        val api = app.getComponent().apiService()
        val prefs = app.getComponent().sharedPreferences()
        val vm = NotificationListViewModel(app as Application)
        // Only the first record's ID is kept. It is the one marked read by ID below.
        val first = backend.serviceState.notify(msisdn, "tracker/1", "VEHICLE TRACKER", "Car", "Ignition on")
        backend.serviceState.notify(msisdn, "gas/1", "GAS DETECTOR", "Kitchen", "Gas high")
        backend.serviceState.notify(msisdn, "tracker/1", "VEHICLE TRACKER", "Car", "Overspeed")

        // Wraps getNotificationList. The emitted value is cast to the response model, so an error
        // String from the server would fail here with a ClassCastException. The notification list
        // must also be non-null.
        fun list(name: String, value: String) =
            (vm.getNotificationList(api, prefs, NotificationListRequestModel(name, value)).blockingGet() as NotificationListResponseModel).notification!!

        assertEquals(3, list("all", "all").size)
        // Results come newest first. Of the two tracker/1 records, Overspeed was seeded last, so
        // it leads.
        assertEquals(listOf("Overspeed", "Ignition on"), list("topic", "tracker/1").map { it.notification })
        assertEquals(listOf("Gas high"), list("category", "GAS DETECTOR").map { it.notification })

        // One notification read: only it changes.
        val reply = vm.postNotificationStatus(api, prefs, NotificationUpdateRequestModel(first.toString(), "all", "all")).blockingGet()
        assertEquals(0, (reply as NotificationUpdateResponseModel).code)
        // Because the list is newest first, Ignition on, seeded first and now read, sits last: 0,
        // 0, 1.
        assertEquals(listOf(0, 0, 1), list("all", "all").map { it.isRead })

        // "all" within a topic marks that topic's notifications only.
        vm.postNotificationStatus(api, prefs, NotificationUpdateRequestModel("all", "topic", "tracker/1")).blockingGet()
        // The results are compared as a map so order does not matter. Both tracker/1 entries read
        // 1, while Gas high under gas/1 stays 0.
        assertEquals(mapOf("Overspeed" to 1, "Gas high" to 0, "Ignition on" to 1), list("all", "all").associate { it.notification to it.isRead })
    }

    @Test
    fun unknownNotificationGivesTheServersErrorText() = BackendStub().use { backend ->
        val app = backend.signIn(msisdn)
        val vm = NotificationListViewModel(app as Application)
        val reply = vm.postNotificationStatus(app.getComponent().apiService(), app.getComponent().sharedPreferences(),
            NotificationUpdateRequestModel("99", "all", "all")).blockingGet()
        // The reply is compared with a String, so for a failed update the single emits the
        // server's message itself.
        assertEquals("No such notification", reply)
    }
}
