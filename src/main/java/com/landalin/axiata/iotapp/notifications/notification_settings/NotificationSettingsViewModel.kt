package com.landalin.axiata.iotapp.notifications.notification_settings

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * Adds no state or behavior beyond what AndroidViewModel provides.
 */
class NotificationSettingsViewModel(application: Application) : AndroidViewModel(application)
