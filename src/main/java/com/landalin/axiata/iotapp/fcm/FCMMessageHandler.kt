/*
 * Receives Firebase Cloud Messaging data messages, turns each one into a PushDetailsModel, and
 * either posts a system notification or starts an alarm service. onMessageReceived converts the
 * data map to JSON, and parsePushData decodes an outer RemotePushModel and then its nested details
 * string. shouldCreateNotification passes only pushes whose MSISDN equals the stored one, starting
 * AlarmHelper as it does. createNotificationByCategory then routes by CATEGORY: gas detector
 * pushes below Android S may start SnifferAlarmService, the other known categories and "GENERAL"
 * go to showNotification, and unknown ones are only logged. onNewToken stores each new token and
 * marks it as not yet sent to the server.
 */
package com.landalin.axiata.iotapp.fcm

import org.greenrobot.eventbus.EventBus

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.SharedPreferences
import android.media.AudioManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.enums.DeviceCategory
import com.landalin.axiata.iotapp.landing_page.HomeActivity
import com.landalin.axiata.iotapp.logDebug
import com.landalin.axiata.iotapp.logError
import com.landalin.axiata.iotapp.logInfo
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.logWarning
import com.landalin.axiata.iotapp.model.notification_model.NotificationReceivedModel
import com.landalin.axiata.iotapp.model.push.PushDetailsModel
import com.landalin.axiata.iotapp.model.push.RemotePushModel
import com.landalin.axiata.iotapp.notifications.notification_list.NotificationListActivity
import com.landalin.axiata.iotapp.service.SnifferAlarmService
import java.text.DateFormat
import java.text.SimpleDateFormat
import org.json.JSONObject
import alarm.AlarmHelper

class FCMMessageHandler : FirebaseMessagingService() {

    /**
     * Does nothing when the notification preference is false; the preference counts as on when it
     * was never written.
     */
    @SuppressLint("SimpleDateFormat")
    private fun showNotification(pushModel: PushDetailsModel) {
        if (getSharedPreferences("pref_iot_app", MODE_PRIVATE)
                .getBoolean("pref_key_is_notif_on", true)
        ) {
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // Makes sure the channel exists before the builder refers to it; creating it again
            // with the same id does not add a second channel.
            createNotificationChannel()
            notificationManager.getNotificationChannel("iot_channel").canBypassDnd()
            val notificationBuilder = NotificationCompat.Builder(this, "iot_channel")

            val intent = Intent(this, HomeActivity::class.java)
            val intent2 = Intent(this, NotificationListActivity::class.java)

            // Builds a back stack with HomeActivity under NotificationListActivity. Request code 0
            // with FLAG_UPDATE_CURRENT means every notification shares one PendingIntent, and
            // FLAG_IMMUTABLE is required from Android 12.
            val resultPendingIntent: PendingIntent? = TaskStackBuilder.create(this).run {
                addNextIntent(intent)
                addNextIntent(intent2)
                getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            }

            var date: String
            // Converts the 24-hour time with milliseconds to a 12-hour time with an AM/PM marker,
            // dropping seconds; for example, 14:05:09.123 becomes 02:05 PM.
            date = if (pushModel.DATETIME.isNullOrEmpty()) {
                ""
            } else {
                try {
                    val incomingFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
                    val prettyFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd hh:mm a")
                    val newDate = incomingFormat.parse(pushModel.DATETIME)!!
                    prettyFormat.format(newDate)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            }

            // A non-empty time becomes the prefix "At <time> => ", placed before the notification
            // text.
            date = if (date.isEmpty()) "" else "At $date => "
            val notificationTitle = "${date}${pushModel.NOTIFICATION}"

            val bigTextStyle = NotificationCompat.BigTextStyle().also { it.bigText(notificationTitle) }
            notificationBuilder.let {
                it.setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                it.setContentTitle(pushModel.DEVICENAME)
                it.setContentText(notificationTitle)
                it.setContentIntent(resultPendingIntent)
                it.setPriority(2)
                it.setDefaults(-1)
                it.setStyle(bigTextStyle)
                it.setWhen(System.currentTimeMillis())
                it.setSmallIcon(R.mipmap.robi_icon)
                it.setAutoCancel(true)
            }

            // The current time in milliseconds, truncated to Int, is the id, so later
            // notifications do not replace earlier ones unless two arrive in the same millisecond.
            notificationManager.notify(
                System.currentTimeMillis().toInt(),
                notificationBuilder.build()
            )

            // Subscribers are told only about notifications actually posted, because this runs
            // inside the preference check.
            EventBus.getDefault().post(NotificationReceivedModel(true))
        }
    }

    /**
     * Decides per category whether a push raises the foreground alarm service or a plain
     * notification; categories not listed are only logged and produce no notification.
     */
    private fun createNotificationByCategory(pushModel: PushDetailsModel) {


        when (pushModel.CATEGORY) {

            DeviceCategory.INTELLIGENT_GAS_DETECTOR.category -> {
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    // The alarm service is started only when it is not running yet and no call is in progress
                    val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
                    var serviceRunning = false

                    for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
                        if (SnifferAlarmService::class.java.name == service.service.className) {
                            serviceRunning = true
                            break
                        }
                    }

                    if (!serviceRunning) {
                        val audioManager: AudioManager = getSystemService(AUDIO_SERVICE) as AudioManager

                        // During a phone call the service is treated as running, so the push falls
                        // back to a plain notification.
                        serviceRunning = if (audioManager.mode == AudioManager.MODE_IN_CALL) {
                            true
                        } else {
                            serviceRunning
                        }
                    }


                    if (!serviceRunning) {
                        val alarmIntent = Intent(baseContext, SnifferAlarmService::class.java)
                        alarmIntent.putExtra("push_data", pushModel)
                        alarmIntent.action = "start_vibration"
                        // startForegroundService obliges the started service to call
                        // startForeground soon after it starts.
                        baseContext.applicationContext.startForegroundService(alarmIntent)
                    } else {
                        showNotification(pushModel)
                    }
                }else{
                    showNotification(pushModel)
                }
            }
            DeviceCategory.INTELLIGENT_ID_CARD.category -> {
                showNotification(pushModel)
            }
            DeviceCategory.INTELLIGENT_VEHICLE_TRACKER.category, -> {
                showNotification(pushModel)
            }
            DeviceCategory.INTELLIGENT_TRACKER_LITE.category -> {
                showNotification(pushModel)
            }
            DeviceCategory.INTELLIGENT_MOTION_DETECTOR.category -> {
                showNotification(pushModel)
            }
            DeviceCategory.INTELLIGENT_BIKE_TRACKER.category -> {
                showNotification(pushModel)
            }
            DeviceCategory.INTELLIGENT_SWITCH.category -> {
                showNotification(pushModel)
            }
            DeviceCategory.INTELLIGENT_SURVEILLANCE.category -> {
                showNotification(pushModel)
            }
            DeviceCategory.INTELLIGENT_AC_CONTROL.category -> {
                showNotification(pushModel)
            }
            DeviceCategory.INTELLIGENT_SMOKE_DETECTOR.category -> {
                showNotification(pushModel)
            }

            DeviceCategory.INTELLIGENT_LOW_END_TRACKER.category -> {
                showNotification(pushModel)
            }

            DeviceCategory.INTELLIGENT_SMART_SOCKET.category -> {
                showNotification(pushModel)
            }

            DeviceCategory.INTELLIGENT_E_VTS_STANDARD.category -> {
                showNotification(pushModel)
            }

            DeviceCategory.INTELLIGENT_E_VTS_VOICE.category -> {
                showNotification(pushModel)
            }

            DeviceCategory.INTELLIGENT_BIKE_TRACKER_ADVANCED.category -> {
                showNotification(pushModel)
            }

            "GENERAL" ->{
                showNotification(pushModel)
            }

            else -> logVerbose("createNotificationByCategory() Unknown Push", TAG)
        }

    }

    /**
     * Uses high importance and private lockscreen visibility. This is called both on every
     * received message and again before each notification is built.
     */
    private fun createNotificationChannel() {
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        val channel = NotificationChannel(
            "iot_channel",
            "Example IoT Notifications",
            NotificationManager.IMPORTANCE_HIGH
        )
        channel.description = ""
        channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Any exception from either parse, or from the routing after it, is caught and printed, so a
     * malformed push is dropped without a notification.
     */
    private fun parsePushData(original: String) {
        try {
            logInfo("parsePushData() original: $original", TAG)
            val remoteModel = Gson().fromJson(
                original, RemotePushModel::class.java
            )
            logWarning("parsePushData() remoteModel: $remoteModel", TAG)
            // details arrives as an escaped JSON string; removing every backslash turns sequences
            // like \" into plain quotes so that the second Gson parse can read it.
            val newString: String = remoteModel.details.replace("\\", "")
            val pushModel = Gson().fromJson(newString, PushDetailsModel::class.java)
            logError("parsePushData() pushModel: $pushModel", TAG)
            if (shouldCreateNotification(pushModel)) {
                createNotificationByCategory(pushModel)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Compares the MSISDN stored in preferences, which defaults to empty, with the push's MSISDN.
     * On a match it starts AlarmHelper before any category routing, so the alarm also starts for
     * pushes whose category turns out to be unknown.
     */
    private fun shouldCreateNotification(pushModel: PushDetailsModel): Boolean {
        val prefs: SharedPreferences = (applicationContext as IotApp)
            .getComponent().sharedPreferences()
        val userMsisdn = prefs.getString("pref_key_msisdn", "") ?: ""
        logError(
            "shouldCreateNotification() userMsisdn: $userMsisdn pushMsisdn: ${pushModel.MSISDN}",
            TAG
        )
        return if (userMsisdn == pushModel.MSISDN) {
            AlarmHelper(this).start()
            true
        } else false
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        try {
            logDebug("onMessageReceived() remoteMessage: $remoteMessage", TAG)
            val map: MutableMap<String, String> = remoteMessage.data
            // The data map is turned into a JSONObject so that parsePushData receives a JSON
            // string in the same shape as RemotePushModel.
            val jsonObject = JSONObject(map as Map<*, *>)
            val toJson = jsonObject.toString()

            logError("onMessageReceived() toJson: $toJson", TAG)
            createNotificationChannel()
            parsePushData(toJson)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores the token and clears the sent flag so that the stored state shows this token has not
     * reached the server yet.
     */
    override fun onNewToken(token: String) {
        logDebug("onNewToken() token received", TAG)
        val editor = (baseContext.applicationContext as IotApp)
            .getComponent().sharedPreferences().edit()
        editor.putString("pref_key_fcm_token", token)
        editor.putBoolean("pref_key_is_fcm_token_sent_to_server", false)
        editor.apply()
        logError("Token Saved", TAG)
    }

    companion object {
        private const val TAG = "FCMMessageHandler"
    }
}
