/*
 * Drives the notification list screen under Robolectric against the backend stub. Two
 * notifications are seeded for a signed-in number, the activity is built, and the test waits until
 * the adapter holds both. It then checks that the newest comes first, that tapping a row starts
 * the details activity and flags only that record as read in the stub, and that posting a
 * NotificationReceivedModel on the default EventBus makes the list fetch again and grow to three
 * rows. Every check that depends on the backend uses waitUntil, because loading is asynchronous.
 */
package com.landalin.axiata.iotapp.notifications

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.model.notification_model.NotificationReceivedModel
import com.landalin.axiata.iotapp.network.mqtt_helper.waitUntil
import com.landalin.axiata.iotapp.notifications.notification_details.NotificationDetailsDialogActivity
import com.landalin.axiata.iotapp.notifications.notification_list.NotificationListActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import stubs.backend.serviceState

@RunWith(RobolectricTestRunner::class)
class NotificationListActivityTest {
    private val msisdn = "8801700000011"

    @Test
    fun listsTapMarksReadAndAPushReloads() = BackendStub().use { backend ->
        backend.signIn(msisdn)
        backend.serviceState.notify(msisdn, "gas/1", "GAS DETECTOR", "Kitchen", "Gas high")
        // notify returns the new record's ID. It is kept so that exactly this record can be found
        // later when its read flag is checked.
        val second = backend.serviceState.notify(msisdn, "tracker/1", "VEHICLE TRACKER", "Car", "Overspeed")
        val activity = Robolectric.buildActivity(NotificationListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.notificationListView)
        waitUntil { list.adapter!!.itemCount == 2 }
        // Forces a measure and layout pass so that view holders exist for
        // findViewHolderForAdapterPosition below.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)

        // Newest first; tapping it opens its details and marks it read on the server.
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Overspeed", row.findViewById<TextView>(R.id.notificationTV).text.toString())
        row.findViewById<android.view.View>(R.id.notificationContainer).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(NotificationDetailsDialogActivity::class.java.name, opened.component!!.className)
        // The server is marked as read by an asynchronous call, so the flag is polled. Matching
        // the ID to second picks the Overspeed record that was tapped.
        waitUntil { backend.serviceState.notifications[msisdn]!!.single { it.get("ID").asInt == second }.get("IS_READ").asInt == 1 }
        // The first stored record cannot be the tapped one, since that one now reads 1. It must
        // still read 0, so only the tapped record changed.
        assertEquals(0, backend.serviceState.notifications[msisdn]!!.first().get("IS_READ").asInt)

        // A push (the EventBus event the list subscribes to) reloads the list.
        backend.serviceState.notify(msisdn, "gas/1", "GAS DETECTOR", "Kitchen", "Gas cleared")
        // The event only triggers a reload from the backend. What the test awaits is the resulting
        // count of 3, not delivery of the event.
        EventBus.getDefault().post(NotificationReceivedModel(true))
        waitUntil { list.adapter!!.itemCount == 3 }
    }
}
