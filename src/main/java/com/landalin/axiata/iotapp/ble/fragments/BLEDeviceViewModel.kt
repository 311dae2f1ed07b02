/*
 * Gives a screen per-address device history and notification settings by forwarding each call to
 * one repository. That repository is built from three DAOs of the database instance returned for
 * the application.
 */
package com.landalin.axiata.iotapp.ble.fragments

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.landalin.axiata.iotapp.ble.bleLocalDataBase.BLEDatabase
import app.ble.db.ActivityLog2
import app.ble.db.BLEDeviceRepository

class BLEDeviceViewModel(application: Application) : AndroidViewModel(application) {
    private var repository: BLEDeviceRepository? = null

    init {
        repository = BLEDeviceRepository(
            BLEDatabase.getDatabase(application).deviceDao(),
            BLEDatabase.getDatabase(application).alertDao(),
            BLEDatabase.getDatabase(application).notificationDao()
        )
    }

    fun isAddressSaved(address: String): Boolean {
        // init assigns repository before any method can run, so the safe call does not
        // short-circuit; !! still throws if the repository returns null.
        return repository?.isAddressSaved(address)!!
    }

    fun getHistory(address: String): LiveData<List<ActivityLog2>>? {
        return repository?.getHistory(address)
    }

    fun isNotifyEnabled(address: String): Boolean {
        return repository?.isNotifyEnabled(address)!!
    }

    fun setNotify(address: String, flag: Boolean) {
        repository?.setNotify(address, flag)
    }
}
