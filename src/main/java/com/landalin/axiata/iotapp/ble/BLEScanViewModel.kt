/*
 * Scans for BLE devices whose name contains "itag" for a fixed period and publishes the collected
 * list through LiveData when the scan stops. It also exposes the devices stored in the local Room
 * database through a repository. getFoundDevices resets the list and LiveData, then calls
 * toggleScan. toggleScan starts the scanner and posts stopScanAndPublish to run after scanPeriod;
 * that method stops the scan and pushes the list. If no scanner is available, toggleScan retries
 * every two seconds before publishing whatever the list holds.
 */
package com.landalin.axiata.iotapp.ble

import android.annotation.SuppressLint
import android.app.Application
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ble.db.BleDevice
import app.ble.db.BLEDeviceRepository
import com.landalin.axiata.iotapp.ble.bleLocalDataBase.BLEDatabase
import com.landalin.axiata.iotapp.ble.model.FoundBLEDevice
import java.util.Locale

class BLEScanViewModel(application: Application): AndroidViewModel(application)  {

    /**
     * Stays null until getFoundDevices runs, so a scan must be started through getFoundDevices for
     * the callback and stopScanAndPublish to have a list.
     */
    private var foundDevices: ArrayList<FoundBLEDevice>? = null

    /**
     * A new instance is made on each getFoundDevices call, so an observer of an earlier instance
     * never sees later results.
     */
    private var foundDevicesLiveData: MutableLiveData<ArrayList<FoundBLEDevice>>? = null

    companion object{
        fun getDevices(viewModel: BLEScanViewModel): ArrayList<FoundBLEDevice>? {
            return viewModel.foundDevices
        }

        /**
         * Called by the delayed runnable in toggleScan; setValue must run on the main thread,
         * which holds because the runnable runs on the handler's looper.
         */
        fun stopScanAndPublish(viewModel: BLEScanViewModel) {
            viewModel.scanning = false
            viewModel.leScanner!!.stopScan(viewModel.scanCallback)
            Log.d("BLEHomeViewModel", "scanning stopped 1")
            Log.d("BLEHomeViewModel", "stop called" + viewModel.foundDevices!!.size)

            viewModel.foundDevicesLiveData?.setValue(viewModel.foundDevices)
        }
    }


    private var devicesLiveData: LiveData<List<BleDevice>>? = null
    private var scanning: Boolean = false
    /**
     * Bound to the looper of the thread that builds the view model; myLooper()!! fails if that
     * thread has no Looper.
     */
    private val handler: Handler = Handler(Looper.myLooper()!!)
    private val bluetoothManager: BluetoothManager
    private var leScanner: BluetoothLeScanner? = null
    /**
     * Scan length in milliseconds, so 10 seconds.
     */
    private val scanPeriod: Long = 10000
    private var retryCount = 0
    //maximum number of attempts to retrieve the BLE scanner before publishing the found devices
    private val maxRetries = 5
    /**
     * The repository is built from three DAOs of the same database, but only its allDevices
     * LiveData is kept.
     */
    init {
        val deviceDao = BLEDatabase.getDatabase(application).deviceDao()
        val activityLogDao = BLEDatabase.getDatabase(application).alertDao()
        val alertDao = BLEDatabase.getDatabase(application).notificationDao()
        devicesLiveData = BLEDeviceRepository(deviceDao, activityLogDao, alertDao).allDevices
        //get the BLE scanner from the default adapter
        //BLE manager
        bluetoothManager = application.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        // The scanner can be null, for example while Bluetooth is off; toggleScan then takes its
        // retry path.
        leScanner = bluetoothManager.adapter.bluetoothLeScanner
    }
    /**
     * Returns the fresh LiveData right away; it gets a value only when the scan stops or the
     * retries run out.
     */
    fun getFoundDevices(): MutableLiveData<ArrayList<FoundBLEDevice>>? {
        //create new instance for this, to ensure that a new array list is created
        foundDevicesLiveData = MutableLiveData()
        foundDevices= ArrayList()
        toggleScan()
        return foundDevicesLiveData
    }
    fun getDevicesLiveData(): LiveData<List<BleDevice>>? {
        return devicesLiveData
    }
    /**
     * Returns the devices that are not connected; empty while the database has not yet delivered a
     * value.
     */
    fun getPendingItems():ArrayList<BleDevice>{
        val pendingItems = ArrayList<BleDevice>()
        // The value is null until the database first emits, and then an empty list is returned.
        if (devicesLiveData!!.value != null){
            for (i in 0 until devicesLiveData!!.value!!.size){
                if (!devicesLiveData!!.value!![i].isConnectionStatus){
                    pendingItems.add(devicesLiveData!!.value!![i])
                }

            }
        }
        return pendingItems
    }
    /**
     * With a scanner, a first call starts a scan and a second call stops it. The stop path clears
     * every pending callback on the handler, including the automatic stop, and does not publish
     * the list.
     */
    @SuppressLint("MissingPermission")
    fun toggleScan(){

        if(leScanner!=null) {
            if (!scanning) {

                // Stops scanning after a predefined scan period.
                handler.postDelayed({
                    stopScanAndPublish(this)
                }, scanPeriod)
                scanning = true
                leScanner!!.startScan(scanCallback)
                Log.d("BLEHomeViewModel", "scanning started");
            } else {
                scanning = false
                handler.removeCallbacksAndMessages(null)
                leScanner!!.stopScan(scanCallback)
                Log.d("BLEHomeViewModel", "scanning stopped 2");
            }
        }else{
            Log.d("BLEHomeViewModel", "BLE Scanner is null");
            //if we don't have a BLE scanner return the foundDevices and hope it has something of value
            if(retryCount >= maxRetries){
                retryCount = 0
                foundDevicesLiveData?.setValue(foundDevices)
                return
            }

            retryCount++
            Handler(Looper.myLooper()!!).postDelayed({
                Log.d("BLEHomeViewModel","Retrying retrieval of BLE Scanner.")
                leScanner = bluetoothManager.adapter.bluetoothLeScanner
                // Each retry waits two seconds; retries end once a scanner is found or retryCount
                // reaches maxRetries. retryCount is reset when the budget is spent, so a later
                // request retries again.
                toggleScan()
            }, 2000)

        }
    }

    //collects the iTag devices reported by the scanner
    private val scanCallback: ScanCallback = object : ScanCallback() {
        @SuppressLint("MissingPermission")
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            super.onScanResult(callbackType, result)
            // Results with no advertised name are never stored, but they are still logged below.
            if(result.device.name != null) {
                // Matching is case-insensitive, so "iTAG-01" and "ITAG" both match.
                if (result.device.name.lowercase(Locale.ROOT).contains("itag")) {

                    // Every stored entry's address is compared, so adverts A, B, B store A, B.
                    if (getDevices(this@BLEScanViewModel)?.size!! > 0) {
                        if (getDevices(this@BLEScanViewModel)!!.none { it.Address == result.device.address }) {
                            getDevices(this@BLEScanViewModel)?.add(
                                FoundBLEDevice("Key ring", result.device.address, result.rssi))
                            Log.d("BLEHomeViewModel","call back called" + getDevices(this@BLEScanViewModel)!!.size)
                            Log.d("BLEHomeViewModel", "Device list: name " + result.device.name + "\n" +
                                        " address " + result.device.address + "\n" +
                                        " rssi " + result.rssi
                            )
                        }
                    }
                    else{
                        getDevices(this@BLEScanViewModel)?.add(
                            FoundBLEDevice("Key ring", result.device.address, result.rssi))
                        Log.d("BLEHomeViewModel", "call back called" + getDevices(this@BLEScanViewModel)!!.size)
                            Log.d(
                            "BLEHomeViewModel", "Device list: name " + result.device.name + "\n" +
                                    " address " + result.device.address + "\n" +
                                    " rssi " + result.rssi
                        )
                    }
                }
            }

            // Runs for every result, whether it was stored or not.
            Log.d("BLEHomeViewModel", "Device list: name " + result.device.name + "\n" +
                    " address " + result.device.address + "\n" +
                    " rssi " + result.rssi
            )
        }
    }

}
