package com.landalin.axiata.iotapp.landing_page.more

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel

class MoreViewModel(application: Application) : AndroidViewModel(application) {

    fun getUserName(prefs: SharedPreferences): String? {
        // Gives an empty string when no name has been stored.
        return prefs.getString("pref_user_name", "")
    }

}
