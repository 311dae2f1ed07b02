package app.ble.db

import androidx.lifecycle.LiveData

/**
 * The BLE screens' one door to the three BLE tables. Calls run on the caller's thread (the
 * database allows main-thread queries).
 */
class BLEDeviceRepository(
    private val deviceDao: BLEDeviceDao,
    private val activityLogDao: ActivityLogDao,
    private val alertDao: AlertDao
) {
    val allDevices: LiveData<List<BleDevice>> = deviceDao.getAllDevices()

    /** Whether the tag has a notification row yet. */
    fun isAddressSaved(address: String): Boolean = alertDao.findNotification(address) != null

    fun getHistory(address: String): LiveData<List<ActivityLog2>> = activityLogDao.getAlertsByAddress(address)

    fun isNotifyEnabled(address: String): Boolean = alertDao.isNotificationEnabled(address)

    /** Updates the tag's notification row, or adds one when it has none. */
    fun setNotify(address: String, flag: Boolean) {
        if (isAddressSaved(address)) alertDao.updateNotificationEnabled(address, flag)
        else alertDao.insert(BleNotification(flag, address))
    }

    fun changeDeviceName(name: String, address: String) = deviceDao.updateName(name, address)

    fun insertActivityLog(log: ActivityLog2) = activityLogDao.insert(log)

    fun deviceExists(address: String): Boolean = deviceDao.findByAddress(address) != null

    fun isDeviceSaved(address: String): Boolean = deviceExists(address)

    fun updateDevice(device: BleDevice) = deviceDao.updateDevice(
        device.address, device.isConnectionStatus, device.distance, device.name, device.rssi
    )

    fun insertDevice(device: BleDevice) = deviceDao.insert(device)

    fun insertNotification(notification: BleNotification) = alertDao.insert(notification)

    fun getDeviceCount(): Int = deviceDao.countAll()

    fun getActiveDeviceCount(): Int = deviceDao.countConnected()
}
