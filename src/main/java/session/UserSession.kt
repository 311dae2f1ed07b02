package session

import android.content.Context
import com.landalin.axiata.iotapp.IotApp

/**
 * The signed-in user's session, kept in the app's preferences: start() marks the user as signed in,
 * which the launcher reads to go straight to the home screen.
 */
class UserSession(private val context: Context) {
    fun start() {
        IotApp.getInstance().getComponent().sharedPreferences().edit().putBoolean("pref_key_login", true).apply()
    }
}
