/*
 * Runs an alarm for a gas sniffer push as a foreground service, and stops it again when asked.
 * Callers start it with an Intent whose action is "start_vibration", "stop_vibration" or
 * "dismiss_notification"; any other action falls to a default branch. A start reads the push data,
 * posts a notification, and then loops an alert sound and a vibration waveform. Stop actions
 * cancel both through stopAlarm, and some of them first publish a snooze over the API through
 * snoozeDevice. pushDetailsModel and snifferTopic are set by a start and read by later stop calls,
 * so the stop paths expect a start to have run first in the same service instance.
 */
package com.landalin.axiata.iotapp.service

import io.reactivex.schedulers.Schedulers

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.IBinder
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.addDevice.CallbackConsumer
import com.landalin.axiata.iotapp.addDevice.RunnableDispatcher
import com.landalin.axiata.iotapp.gasSniffer.SnifferStatusActivity
import com.landalin.axiata.iotapp.landing_page.HomeActivity
import com.landalin.axiata.iotapp.logDebug
import com.landalin.axiata.iotapp.logError
import com.landalin.axiata.iotapp.logInfo
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.push.PushDetailsModel
import com.landalin.axiata.iotapp.model.topic_publish.TopicPublishRequestModel
import com.landalin.axiata.iotapp.model.user_devices.Device
import io.reactivex.disposables.CompositeDisposable
import java.text.SimpleDateFormat

/**
 * The service is never bound (onBind returns null), so it is driven only by start intents, and
 * their action string picks the branch in onStartCommand.
 */
class SnifferAlarmService : Service() {

    lateinit var vibrator: Vibrator
    /**
     * This player is created only in the "start_vibration" branch; until then, stopAlarm's access
     * to it throws, and its catch block swallows that.
     */
    lateinit var mMediaPlayer: MediaPlayer
    lateinit var compositeDisposable: CompositeDisposable

    lateinit var pushDetailsModel: PushDetailsModel
    /**
     * This holds a slash-separated topic from the push; snoozeDevice builds its publish topic from
     * the first two segments.
     */
    lateinit var snifferTopic: String

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()

        logDebug("onCreate", "SnifferAlarmService")
        compositeDisposable = CompositeDisposable()
        vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here cancels a snooze publish still in flight, so its callbacks never run on a
        // destroyed service.
        compositeDisposable.dispose()
        logVerbose("onDestroy", "SnifferAlarmService")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // With START_STICKY the system may restart the service with a null intent; that case skips
        // every branch and does nothing.
        intent?.let { parseIntent ->
            val action = parseIntent.action
            logError("onStartCommand() action: $action", "SnifferAlarmService")
            when (action) {
                "start_vibration" -> {
                    // The extra is required: if "push_data" is missing, the `!!` throws before any
                    // notification is posted.
                    pushDetailsModel = parseIntent.getParcelableExtra("push_data")!!

                    logInfo("starting foreground service", "SnifferAlarmService")
                    snifferTopic = pushDetailsModel.TOPIC
                    val nBuilder = NotificationCompat.Builder(this, "iot_channel")

                    // The notification's "Stop" button sends this intent back to this same
                    // service, which lands in the "stop_vibration" branch.
                    val snoozeIntent = Intent(this, SnifferAlarmService::class.java).apply {
                        this.action = "stop_vibration"
                    }
                    val snoozePendingIntent =
                        PendingIntent.getService(this, 0, snoozeIntent, PendingIntent.FLAG_IMMUTABLE)

                    val intent = Intent(this, HomeActivity::class.java)
                    val statusIntent: Intent =
                        Intent(this, SnifferStatusActivity::class.java).apply {
                            putExtra(
                                "arg_sniffer",
                                Device(
                                    snifferTopic,
                                    pushDetailsModel.DEVICENAME,
                                    "ONOFF",
                                    pushDetailsModel.CATEGORY,
                                    1,
                                    1, 1
                                )
                            )
                        }

                    // Tapping the notification opens SnifferStatusActivity with HomeActivity
                    // beneath it, so pressing Back returns to the home screen.
                    val stackBuilder = TaskStackBuilder.create(this)
                    stackBuilder.addNextIntent(intent)
                    stackBuilder.addNextIntent(statusIntent)
                    val pendingIntent: PendingIntent =
                        stackBuilder.getPendingIntent(
                            0,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )!!

                    // If DATETIME is missing or fails to parse, dt stays empty and the
                    // notification shows no time prefix. For example, a time of 14:05:00.000 is
                    // reformatted to 02:05 PM.
                    var dt: String = ""
                    if (!pushDetailsModel.DATETIME.isNullOrEmpty()) {
                        try {
                            val inputSdf: SimpleDateFormat =
                                SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
                            dt = SimpleDateFormat(
                                "yyyy-MM-dd hh:mm a"
                            ).format(inputSdf.parse(pushDetailsModel.DATETIME))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    val time: String =
                        if (dt.isNotEmpty()) "At $dt => " else ""

                    var notification: String =
                        "$time${pushDetailsModel.NOTIFICATION}"

                    nBuilder.setColor(
                        ContextCompat.getColor(
                            this,
                            R.color.colorPrimary
                        )
                    )
                    nBuilder.setContentTitle(pushDetailsModel.DEVICENAME)
                    nBuilder.setContentText(notification)

                    nBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(notification))
                    nBuilder.addAction(0, "Stop", snoozePendingIntent)
                    nBuilder.setContentIntent(pendingIntent)
                    nBuilder.priority = NotificationCompat.PRIORITY_MAX
                    nBuilder.setWhen(System.currentTimeMillis())
                    nBuilder.setSmallIcon(
                        R.mipmap.robi_icon
                    )

                    // The notification is posted as a foreground notification with id 23580 before
                    // sound and vibration start.
                    startForeground(23580, nBuilder.build())

                    try {
                        // A player left over from an earlier start is released first, so a second
                        // alarm replaces the first sound instead of playing over it.
                        if (::mMediaPlayer.isInitialized) mMediaPlayer.release()
                        mMediaPlayer = MediaPlayer.create(this, R.raw.alert_signal)
                        mMediaPlayer.isLooping = true
                        mMediaPlayer.start()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    vibrator.vibrate(
                        VibrationEffect.createWaveform(
                            vibrationPattern,
                            0
                        )
                    )  // 0: means, continue to vibrate from the zero index of the pattern
                }
                "stop_vibration" -> {
                    // The service is not stopped on this path; only the notification is removed,
                    // and the service keeps running.
                    if (snifferTopic.isNotEmpty()) {
                        snoozeDevice()
                    }
                    stopAlarm()
                    stopForeground(true)
                }
                "dismiss_notification" -> {
                    // This path ends the service without publishing a snooze.
                    stopAlarm()
                    stopForeground(true)
                    stopSelf()
                }
                else -> {
                    // Any other action snoozes, stops the alarm and ends the service; with a
                    // snooze on its way, the service ends once the publish is done.
                    if (snifferTopic.isNotEmpty()) {
                        snoozeDevice()
                    }
                    stopAlarm()
                    stopForeground(true)
                    if (snifferTopic.isEmpty()) stopSelf()
                }
            }
        }
        // START_STICKY asks the system to recreate the service if it is killed.
        return START_STICKY
    }

    // Publishes a snooze command ("5") to the sniffer's "<part0>/<part1>/Snooze" topic
    private fun snoozeDevice() {
        try {
            logDebug("snoozeDevice() called", "SnifferAlarmService")
            val appComponent = (application as IotApp).getComponent()

            val apiService = appComponent.apiService()
            val token = appComponent.sharedPreferences()
                .getString("pref_key_auth_token", "") ?: ""
            // A topic of "a/b/c" gives the publish topic "a/b/Snooze". A topic with fewer than two
            // segments makes the index throw, and the catch below reports it so no publish is
            // made.
            val otpTopic = snifferTopic.split("/")

            val pubTopic = otpTopic[0] + "/" + otpTopic[1] + "/Snooze"
            val snoozeRequest = TopicPublishRequestModel(snifferTopic, pubTopic, "5")
            // The request runs on the IO scheduler and its result is handled on the computation
            // scheduler. The subscription is tracked so that onDestroy can cancel it.
            compositeDisposable.add(
                apiService.publishTopic(token, snoozeRequest).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.computation()).subscribe(
                        RunnableDispatcher(this, 5),
                        CallbackConsumer(
                            {
                                // On a failed publish the service stops itself, so a pending
                                // snooze never leaves it running.
                                stopSelf()
                                (it as Throwable).printStackTrace()
                            },
                            7,
                        )
                    )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each resource is stopped and released here; any exception (for example, a player that was
     * never created) is printed and then ignored.
     */
    private fun stopAlarm() {
        try {
            vibrator.cancel()
            // A player is stopped only while it is playing, and it is always released afterwards
            // so it can't be reused.
            if (mMediaPlayer.isPlaying) {
                mMediaPlayer.stop()
            }
            mMediaPlayer.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * The timings alternate between off and on: no initial delay, then 250 ms of vibration and
         * 2000 ms of pause.
         */
        private val vibrationPattern = longArrayOf(0, 250, 2000)

    }
}
