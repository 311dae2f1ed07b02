/*
 * Android view model that keeps BLE tag state and activity history in the local database through
 * one repository, and sends tag registration, rename and activity calls to the server. Local
 * writes either upsert a BleDevice by address or append ActivityLog2 entries stamped with
 * getFormattedTime. Server calls read the auth token from prefs on each call and pass the Retrofit
 * response through bodyOrError, so both success and error arrive as the Single's value. Renaming
 * locally and renaming on the server are separate calls, and both must be invoked to keep them in
 * step.
 */
package com.landalin.axiata.iotapp.ble.fragments

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.ble.db.ActivityLog2
import app.ble.db.BLEDeviceRepository
import app.ble.db.BleDevice
import app.ble.db.BleNotification
import com.landalin.axiata.iotapp.ble.bleLocalDataBase.BLEDatabase
import com.landalin.axiata.iotapp.ble.model.BLEHomeItem
import java.util.Calendar
import android.content.SharedPreferences
import com.google.gson.Gson
import com.landalin.axiata.iotapp.enums.DeviceCategory
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.ble.model.AddActivityRequest
import com.landalin.axiata.iotapp.ble.model.AddBLERequest
import com.landalin.axiata.iotapp.ble.model.NameChangeRequest
import io.reactivex.Single
import remote.api.ApiService
import retrofit2.Response

class BLEDeviceViewModel2 : AndroidViewModel {
    /**
     * Assigned in the constructor, so it is set before any method can run.
     */
    private lateinit var repository: BLEDeviceRepository
    /**
     * Builds the repository from the device, alert and notification DAOs of the BLE database.
     */
    public constructor(application: Application):super(application){
        val provider = BLEDatabase
        val dao = provider.getDatabase(application).deviceDao()
        val alertDao = provider.getDatabase(application).alertDao()
        val noticDao = provider.getDatabase(application).notificationDao()
        repository = BLEDeviceRepository(dao, alertDao, noticDao)
    }
    fun renameDevice(name: String, address: String){
        repository.changeDeviceName(name, address)
        val timeText = getFormattedTime()

        // Both the local name change and its log entry are keyed by address.
        val data = ActivityLog2(address,timeText, "Name", 3, "Name changed!")
        repository.insertActivityLog(data)
    }
    /**
     * Builds a 12-hour time with day-month-year, without padding day or month. For example, 14:07
     * gives "2:07 PM", and hour 0 becomes "12" with AM.
     */
    fun getFormattedTime():String {
        val cal = Calendar.getInstance()
        var day = cal.get(Calendar.DAY_OF_MONTH)
        // Calendar.MONTH is zero-based
        var month = cal.get(Calendar.MONTH) + 1
        var year = cal.get(Calendar.YEAR)

        val hour = cal.get(Calendar.HOUR_OF_DAY)
        val minute = cal.get(Calendar.MINUTE)

        var minuteString: String
        if(minute<10){
            minuteString = "0"+minute.toString()
        }else{
            minuteString = minute.toString()
        }

        if(hour>12){
            val newHour = hour-12
            return "$newHour:"+minuteString+" PM, "+day+"-"+month+"-"+year
        }else if(hour==12){
            return "$hour:"+minuteString+" PM, "+day+"-"+month+"-"+year
        }else{
            return "${if (hour == 0) 12 else hour}:"+minuteString+" AM, "+day+"-"+month+"-"+year
        }
    }
    /**
     * Gives year-month-day and 24-hour time with no zero padding, so hour 9, minute 5 and second 3
     * yield "9:5:3".
     */
    fun getFullTimestamp():String {
        val cal = Calendar.getInstance()
        var day = cal.get(Calendar.DAY_OF_MONTH)
        // Calendar.MONTH is zero-based
        var month = cal.get(Calendar.MONTH) + 1
        var year = cal.get(Calendar.YEAR)

        val hour = cal.get(Calendar.HOUR_OF_DAY)
        val minute = cal.get(Calendar.MINUTE)
        val sec = cal.get(Calendar.SECOND)
        val time = ""+year+"-"+month+"-"+day+" "+hour+":"+minute+":"+sec

        return time
    }
    /**
     * Upserts by address. An existing row is updated and otherwise a new row is inserted. itemType
     * is not carried into BleDevice.
     */
    fun saveDevice(device: BLEHomeItem){
        val bleDevice = BleDevice(device.name,device.connectionStatus,device.distance,device.batteryPer,device.address,device.Rssi)
        val status = repository.deviceExists(device.address)
        // The existence result is forced non-null, so a null from the repository throws
        // NullPointerException.
        if(status!!){
            repository.updateDevice(bleDevice)
        }else{
            repository.insertDevice(bleDevice)
        }
    }
    /**
     * true logs "Connected" with code 0, and false logs "Disconnected" with code 1.
     */
    fun logConnectionChange(stat: Boolean, address: String){
        if(stat){
            val timeText = getFormattedTime()
            val data = ActivityLog2(address,timeText, "Connected", 0, "Device connected!")
            repository.insertActivityLog(data)
        }else{
            val timeText = getFormattedTime()
            val data = ActivityLog2(address,timeText, "Disconnected", 1, "Device disconnected!")
            repository.insertActivityLog(data)
        }
    }
    /**
     * Updates without the existence check that saveDevice makes.
     */
    fun updateDevice(device: BLEHomeItem){
        val bleDevice = BleDevice(device.name,device.connectionStatus,device.distance,device.batteryPer,device.address,device.Rssi)
        repository.updateDevice(bleDevice)
    }
    /**
     * Stores a BleNotification with a true flag for this address.
     */
    fun flagDevice(address: String){
        repository.insertNotification(BleNotification(true, address))
    }
    fun isDeviceSaved(address: String): Boolean{
        // A null result throws here instead of reading as false.
        return repository.isDeviceSaved(address)!!
    }

    /**
     * Shares type "Alert" and code 2 with logAlarmOff, so only the message text tells the two
     * apart.
     */
    fun logAlertTriggered(address: String) {
        val timeText = getFormattedTime()
        val data = ActivityLog2(address,timeText, "Alert", 2, "Device alarm triggered!")
        repository.insertActivityLog(data)
    }
    fun logAlarmOff(address: String) {
        val timeText = getFormattedTime()
        val data = ActivityLog2(address,timeText, "Alert", 2, "Alarm turned off!")
        repository.insertActivityLog(data)
    }

    /** Registers the tag with the user's account on the server. */
    fun addLowEndDevice(apiService: ApiService, prefs: SharedPreferences, device: BLEHomeItem): Single<Any> =
        apiService.addNewLowend(
            prefs.getString("pref_key_auth_token", "") ?: "",
            AddBLERequest(
                device.address, "iTag", DeviceCategory.INTELLIGENT_LOW_END_TRACKER.category, device.name,
                device.batteryPer.toString(), if (device.connectionStatus) "1" else "0"
            )
        ).map { bodyOrError(it) }

    /**
     * Renames on the server only. The local rename is done by renameDevice.
     */
    fun changeDeviceNameServer(apiService: ApiService, prefs: SharedPreferences, name: String, address: String): Single<Any> =
        apiService.updateLowend(prefs.getString("pref_key_auth_token", "") ?: "", NameChangeRequest(address, name))
            .map { bodyOrError(it) }

    /**
     * Posts a caller-built activity request with the same token lookup and response mapping as the
     * other server calls.
     */
    fun addActivityAlert(apiService: ApiService, prefs: SharedPreferences, request: AddActivityRequest): Single<Any> =
        apiService.addActivityLowend(prefs.getString("pref_key_auth_token", "") ?: "", request)
            .map { bodyOrError(it) }

    /** The parsed body on success, else the server's error text, or "kotlin.Unit" when neither reads. */
    private fun bodyOrError(response: Response<out Any>): Any = try {
        // A successful reply with a null body throws at the non-null assertion, so it also ends in
        // the catch.
        if (response.isSuccessful) response.body()!!
        else Gson().fromJson(response.errorBody()?.string(), ErrorModel::class.java).error
    } catch (e: Exception) {
        Unit.toString()
    }
}
