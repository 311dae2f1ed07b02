package app.devicedb

import com.landalin.axiata.iotapp.model.local_db_models.SwitchModel
import com.landalin.axiata.iotapp.model.user_devices.Device
import io.reactivex.Flowable
import io.reactivex.Observable

/**
 * Queries on the devices and switches tables. DeviceSwitchDaoImpl supplies every abstract method.
 */
abstract class DeviceDao {
    abstract fun updateDevices(updatedList: List<Device>)

    abstract fun deleteDevice(TOPIC: String): Int

    abstract fun deleteAllDevices(): Int

    abstract suspend fun updateSwitchName(boardTopic: String, switchSlot: String, switchName: String)

    abstract suspend fun updateSwitchState(boardTopic: String, switchSlot: String, switchState: Int)

    abstract fun observeAllSwitches(): Flowable<List<SwitchModel>>

    abstract fun observeSwitchesByBoard(boardTopic: String): Observable<List<SwitchModel>>

    abstract fun observeDevicesByCategory(category: String): Observable<List<Device>>

    abstract fun getDevicesByCategory(category: String): List<Device>

    /**
     * Empties devices, whose switch and profile rows cascade away with them, then inserts the new
     * list. DeviceSwitchDaoImpl runs this in one transaction.
     */
    open fun replaceDevices(devices: List<Device>) {
        deleteAllDevices()
        insertDevices(devices)
    }

    abstract fun insertSwitches(list: List<SwitchModel>): List<Long>

    abstract fun insertDevices(list: List<Device>): List<Long>
}
