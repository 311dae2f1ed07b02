package tracking

import android.content.Context
import com.landalin.axiata.iotapp.logInfo

/**
 * Records which device category the user opens (usage tracking); the entries go to the app log.
 */
class TrackingLogger(private val context: Context) {
    fun log(event: String) {
        logInfo("open category: $event", "TrackingLogger")
    }
}
