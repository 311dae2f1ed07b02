package alarm

import android.content.Context
import android.media.RingtoneManager

/**
 * Sounds the device's alarm tone once when a push for this user arrives (FCMMessageHandler starts
 * it before choosing the notification).
 */
class AlarmHelper(private val context: Context) {
    fun start() {
        RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM))?.play()
    }
}
