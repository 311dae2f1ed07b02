/*
 * Returns the NotificationSettingsViewModel scoped to the given activity.
 */
package app.notifications.viewmodel

import androidx.lifecycle.ViewModelProvider
import com.landalin.axiata.iotapp.notifications.notification_settings.NotificationSettingsActivity
import com.landalin.axiata.iotapp.notifications.notification_settings.NotificationSettingsViewModel

class NotificationSettingsViewModelProvider(
    private val activity: NotificationSettingsActivity
) {

    fun viewModel(): NotificationSettingsViewModel {
        // ViewModelProvider reuses the instance already held in the activity's ViewModelStore, so
        // it survives configuration changes. It creates a new one only on the first request.
        return ViewModelProvider(activity)[NotificationSettingsViewModel::class.java]
    }
}
