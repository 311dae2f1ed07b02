/*
 * Checks the push message handler and the gas alarm service under Robolectric against the backend
 * stub. The handler stores a new token, ignores pushes meant for another number, and posts a
 * notification whose tap opens a screen over HomeActivity. The alarm service runs in the
 * foreground while vibrating, and a stop ends the vibration and publishes a snooze for the device
 * through the stub.
 */
package com.landalin.axiata.iotapp.fcm

import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.os.Vibrator
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonObject
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.gasSniffer.SnifferStatusActivity
import com.landalin.axiata.iotapp.landing_page.HomeActivity
import com.landalin.axiata.iotapp.model.push.PushDetailsModel
import com.landalin.axiata.iotapp.model.user_devices.Device
import com.landalin.axiata.iotapp.network.mqtt_helper.waitUntil
import com.landalin.axiata.iotapp.notifications.notification_list.NotificationListActivity
import com.landalin.axiata.iotapp.notifications.signIn
import com.landalin.axiata.iotapp.service.SnifferAlarmService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import stubs.backend.BackendStub
import stubs.backend.switches

@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val msisdn = "8801711111111"

    /**
     * Builds a RemoteMessage from a bundle whose details entry is a JSON string; only MSISDN and
     * CATEGORY vary between calls.
     */
    private fun push(to: String, category: String) = RemoteMessage(Bundle().apply {
        putString("title", "Alert")
        putString("body", "Gas leak")
        putString("details", JsonObject().apply {
            addProperty("CATEGORY", category); addProperty("DEVICENAME", "Kitchen"); addProperty("MSISDN", to)
            addProperty("NOTIFICATION", "Gas leak"); addProperty("TOPIC", "gas/0001/ppm"); addProperty("DATETIME", "2026-12-16 14:07:09.123")
        }.toString())
    })

    @Test
    fun aPushForTheUserIsShownAndOpensTheNotificationListOverHome() = BackendStub().use { backend ->
        val app = backend.signIn(msisdn)
        val handler = Robolectric.buildService(FCMMessageHandler::class.java).create().get()
        handler.onNewToken("token-2")
        val prefs = app.getComponent().sharedPreferences()
        assertEquals("token-2", prefs.getString("pref_key_fcm_token", null))
        // The default of true means a false here was actually written, so the new token is marked
        // as not yet sent.
        assertFalse(prefs.getBoolean("pref_key_is_fcm_token_sent_to_server", true))

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        handler.onMessageReceived(push("8801799999999", "GAS DETECTOR"))
        // The push addressed to another number posts nothing.
        assertEquals(0, notifications.allNotifications.size)

        handler.onMessageReceived(push(msisdn, "GAS DETECTOR"))
        val shown = notifications.allNotifications.single()
        // The DATETIME is shown as a date with a 12-hour time and AM/PM, without seconds or
        // milliseconds, ahead of the notification text.
        assertEquals("At 2026-12-16 02:07 PM => Gas leak", shadowOf(shown).contentText.toString())
        // The content intent carries a back stack: home first, the notification list on top.
        assertEquals(listOf(HomeActivity::class.java.name, NotificationListActivity::class.java.name),
            shadowOf(shown.contentIntent).savedIntents.map { it.component!!.className })
    }

    @Test
    fun theSnifferAlarmOpensTheStatusAndStopSnoozesTheDevice() = BackendStub().use { backend ->
        val app = backend.signIn(msisdn)
        // Robolectric plays only sounds it is told of: the alarm's own raw resource.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://${app.packageName}/${R.raw.alert_signal}"), ShadowMediaPlayer.MediaInfo())
        val start = Intent(app, SnifferAlarmService::class.java).setAction("start_vibration")
            .putExtra("push_data", PushDetailsModel("GAS DETECTOR", "Kitchen", msisdn, "Gas leak", "gas/0001/ppm", null))
        // startId 1 for the start; the stop below uses startId 2.
        val controller = Robolectric.buildService(SnifferAlarmService::class.java, start).create().startCommand(0, 1)
        val service = shadowOf(controller.get())
        val alarm = service.lastForegroundNotification
        assertEquals("Gas leak", shadowOf(alarm).contentText.toString())
        val opens = shadowOf(alarm.contentIntent).savedIntents
        assertEquals(HomeActivity::class.java.name, opens[0].component!!.className)
        // The alarm's tap opens the status screen over home, with a device built from the push's
        // topic.
        assertEquals(SnifferStatusActivity::class.java.name, opens[1].component!!.className)
        assertEquals("gas/0001/ppm", opens[1].getParcelableExtra<Device>("arg_sniffer")!!.TOPIC)
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
        assertTrue(vibrator.isVibrating)

        // A second start command with the stop action ends the vibration and the foreground state
        // at once; the publish to the stub completes later, hence the wait.
        controller.withIntent(Intent(app, SnifferAlarmService::class.java).setAction("stop_vibration")).startCommand(0, 2)
        assertFalse(vibrator.isVibrating)
        assertTrue(service.isForegroundStopped)
        waitUntil { backend.switches.published.isNotEmpty() }
        val snooze = backend.switches.published.single()
        // The snooze goes out on the device's topic with its last segment replaced by Snooze, with
        // state 5.
        assertEquals(listOf("gas/0001/ppm", "gas/0001/Snooze", "5"), listOf("topic", "publishTopic", "state").map { snooze.get(it).asString })

        // Any other action snoozes too, and the service stays until the snooze is out.
        val again = Robolectric.buildService(SnifferAlarmService::class.java, start).create().startCommand(0, 1)
        again.withIntent(Intent(app, SnifferAlarmService::class.java).setAction("snooze")).startCommand(0, 2)
        // Right after the snooze action the service has not stopped itself yet; the wait below
        // needs the second publish and the self-stop together.
        assertFalse(shadowOf(again.get()).isStoppedBySelf)
        waitUntil { backend.switches.published.size == 2 && shadowOf(again.get()).isStoppedBySelf }
    }
}
