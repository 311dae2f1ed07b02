package com.landalin.axiata.iotapp.notifications.notification_list

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class NotificationListViewModel(application: Application): AndroidViewModel(application) {

    companion object{
        /**
         * Log tag that both notification response handlers log their errors under.
         */
        val TAG: String = NotificationListViewModel::class.java.simpleName
    }
}
