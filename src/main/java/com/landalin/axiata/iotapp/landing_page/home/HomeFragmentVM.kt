package com.landalin.axiata.iotapp.landing_page.home

import android.annotation.SuppressLint
import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import remote.api.ApiService
import app.ble.db.BLEDeviceRepository
import com.google.gson.Gson
import com.landalin.axiata.iotapp.ble.bleLocalDataBase.BLEDatabase
import com.landalin.axiata.iotapp.enums.DeviceCategory
import com.landalin.axiata.iotapp.getDeviceCategoryLabel
import com.landalin.axiata.iotapp.logError
import com.landalin.axiata.iotapp.logInfo
import com.landalin.axiata.iotapp.logWarning
import com.landalin.axiata.iotapp.model.DeviceCategoryModel
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.local_db_models.SwitchModel
import com.landalin.axiata.iotapp.model.user_devices.BLEModel
import com.landalin.axiata.iotapp.model.user_devices.Device
import com.landalin.axiata.iotapp.model.user_devices.DeviceResponseModel
import com.landalin.axiata.iotapp.model.user_devices.NGangDeviceModel
import com.landalin.axiata.iotapp.model.user_devices.BraneDorModel
import com.landalin.axiata.iotapp.model.user_devices.SmokeDetectorModel
import com.landalin.axiata.iotapp.model.user_devices.SurveillanceModel
import com.landalin.axiata.iotapp.model.user_devices.TrackerModel
import com.landalin.axiata.iotapp.model.user_devices.UserDevicesModel
import app.devicedb.DeviceDao
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class HomeFragmentVM(application: Application): AndroidViewModel(application) {
    internal val tag = HomeFragmentVM::class.java.simpleName

    private val disposables = CompositeDisposable()
    private val categories: HashSet<String> = hashSetOf()
    private val categoryCounts: HashMap<String, Int> = hashMapOf()
    private val devices: ArrayList<Device> = arrayListOf()
    private val switchModels: ArrayList<SwitchModel> = arrayListOf()

    fun getDeviceList(apiService: ApiService, prefs: SharedPreferences, deviceDao: DeviceDao): Single<Any> {
        // The request is still sent when no token is stored.
        val userToken = prefs.getString("pref_key_auth_token", "") ?: ""
        logError("getDeviceList() userToken: ****", tag)
        // The Single emits either the category list or the server's error field. The database
        // writes in buildCategories run on whatever scheduler the caller subscribes on.
        return apiService.getUserDevices(userToken)
            .map { response ->
                if (response.isSuccessful) {
                    // A missing body or one of another type throws here, and the Single then fails
                    // instead of emitting.
                    val rsp = response.body() as UserDevicesModel
                    buildCategories(
                        rsp.devices, rsp.tracker, rsp.surveillance,
                        rsp.NGangDeviceList, rsp.braneDor, rsp.smokeDetector, rsp.lowend, deviceDao)
                } else {
                    // Gson returns null for a null or empty error body, so reading error below
                    // then throws and the Single fails.
                    val errorModel = Gson()
                        .fromJson(response.errorBody()?.string(), ErrorModel::class.java)
                    errorModel.error
                }
            }
    }

    @SuppressLint("CheckResult")
    fun observeDeviceList(deviceDao: DeviceDao) {

        disposables.b(
            deviceDao.getSwitches()
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Only logs the size. distinctUntilChanged skips lists equal to the previous
                    // one.
                    logWarning("observeDeviceList() DB switchSize: ${it.size}", tag)
                })
    }

    private fun buildCategories(list1: List<DeviceResponseModel>,
                                list2: List<TrackerModel>,
                                list3: List<SurveillanceModel>,
                                list6: List<NGangDeviceModel>,
                                braneDorList: List<BraneDorModel>,
                                smokeDetectorList: List<SmokeDetectorModel>,
                                lowendList: List<BLEModel>,
                                deviceDao: DeviceDao,): ArrayList<DeviceCategoryModel> {
        // These fields are shared across calls, so without clearing them a refresh would add to
        // the previous counts and lists.
        categories.clear()
        categoryCounts.clear()
        devices.clear()
        switchModels.clear()

        for (i in list1.indices) {
            addDevice(list1[i])
        }
        list2.forEach{
            addDevice(it)
        }
        list3.forEach{
            addDevice(it)
        }
        list6.forEach{
            addDevice(it)
        }
        braneDorList.forEach{
            addDevice(it)
        }
        smokeDetectorList.forEach{
            addDevice(it)
        }
        lowendList.forEach{
            addDevice(it)
        }
        // With no devices, the local tables keep their previous rows.
        if (devices.size > 0) {
            // These are the same lists as the fields, not copies.
            val localDeviceList = devices
            val switchDeviceList = switchModels

            // Old rows are removed first so devices the server no longer returns do not linger.
            deviceDao.deleteAll()
            deviceDao.insertDevices(localDeviceList)
            logInfo("Device Inserted: ${localDeviceList.size}", tag)

            deviceDao.insertSwitches(switchDeviceList)
            logInfo("Switch Inserted: ${switchDeviceList.size}", tag)
        }

        logError("parseData() devices: $devices", tag)

        val categories2 = arrayListOf<DeviceCategoryModel>()

        // There is one entry per enum value in enum order, including categories with no devices,
        // which get zero counts.
        for (category in DeviceCategory.values()) {
            val onCategoryCount: Int
            val offCategoryCount: Int
            // The keys must match the ones addDevice builds from Device.CATEGORY. For example, "X"
            // becomes "XON" and "XOFF".
            val onCategory: String = category.category + "ON"
            val offCategory: String = category.category + "OFF"

            onCategoryCount = if (categoryCounts.containsKey(onCategory)) categoryCounts[onCategory] ?: 0 else 0
            offCategoryCount = if (categoryCounts.containsKey(offCategory)) categoryCounts[offCategory] ?: 0 else 0

            var totalCount = onCategoryCount + offCategoryCount

            var onDevice = onCategoryCount
            var offDevice = offCategoryCount

            // Low-end tracker counts come from the local BLE database: total, active, inactive
            if (category.category == DeviceCategory.INTELLIGENT_LOW_END_TRACKER.category)
            {
                val application = getApplication<Application>()
                val repository = BLEDeviceRepository(
                    BLEDatabase.getDatabase(application).deviceDao(),
                    BLEDatabase.getDatabase(application).alertDao(),
                    BLEDatabase.getDatabase(application).notificationDao()
                )
                // These repository reads run synchronously inside the calling map step.
                val bleDeviceCount = repository.getDeviceCount()
                val activeBleDeviceCount = repository.getActiveDeviceCount()
                val bleList = arrayListOf<Int>()
                bleList.add(bleDeviceCount)
                bleList.add(activeBleDeviceCount)
                bleList.add(bleDeviceCount - activeBleDeviceCount)
                totalCount = bleList[0]
                onDevice = bleList[1]
                offDevice = bleList[2]
            }

            val deviceCategoryModel = DeviceCategoryModel(
                deviceCount = totalCount,
                onDeviceCount = onDevice,
                offDeviceCount = offDevice,
                category = category.getDeviceCategoryLabel(),
                categoryTag = category.category
            )
            categories2.add(deviceCategoryModel)
        }
        return categories2
    }

    /**
     * Any other input type yields null and is neither stored nor counted.
     */
    private fun addDevice(it: Any) {
        val device = when (it) {
            is DeviceResponseModel -> {
                Device(
                    TOPIC = it.TOPIC,
                    DEVICE_NAME = it.DEVICE_NAME,
                    TYPE = it.TYPE,
                    CATEGORY = it.CATEGORY,
                    STATE = it.STATE,
                    STATUS = it.STATUS,
                    ID = it.ID,
                    OFFER_ID = it.OFFER_ID,
                    EXPIRY_DATE = it.EXPIRY_DATE,
                    AUTO_RENEWAL = it.AUTO_RENEWAL,
                    PRICE = it.PRICE,
                    LIVE = it.LIVE,
                    )
            }
            is TrackerModel -> {
                // Trackers are keyed by IMEI, and STATE is always 1.
                Device(
                    TOPIC = it.IMEI,
                    DEVICE_NAME = it.NAME,
                    TYPE ="SIM",
                    CATEGORY = it.CATEGORY,
                    STATE = 1,
                    STATUS = it.STATUS,
                    ID = it.ID,
                    OFFER_ID = it.OFFER_ID,
                    EXPIRY_DATE = it.EXPIRY_DATE,
                    AUTO_RENEWAL = it.AUTO_RENEWAL,
                    PRICE = it.PRICE,
                    LIVE = it.LIVE,
                    it.MOBILE)
            }
            is SurveillanceModel -> {
                Device(
                    TOPIC = it.IMEI,
                    DEVICE_NAME = it.DEVICE_NAME,
                    TYPE = "Surveillance",
                    CATEGORY = it.CATEGORY,
                    STATE = 1,
                    STATUS = it.STATUS,
                    ID = it.ID,
                    OFFER_ID = it.OFFER_ID,
                    EXPIRY_DATE = it.EXPIRY_DATE,
                    AUTO_RENEWAL = it.AUTO_RENEWAL,
                    PRICE = it.PRICE,
                    LIVE = it.LIVE,
                    it.STREAM_LINK)
            }
            is BLEModel -> {
                // The MAC address becomes the key, and IS_ACTIVE fills STATUS, AUTO_RENEWAL and
                // LIVE, so the on/off count follows IS_ACTIVE.
                Device(
                    TOPIC = it.DEVICE_MAC,
                    DEVICE_NAME = it.DEVICE_NAME,
                    TYPE = it.DEVICE_TYPE,
                    CATEGORY = it.CATEGORY,
                    STATE = 1,
                    STATUS = it.IS_ACTIVE,
                    ID = it.ID,
                    OFFER_ID = it.USER_ID,
                    EXPIRY_DATE = it.CREATION_DATE,
                    AUTO_RENEWAL = it.IS_ACTIVE,
                    PRICE = it.CREATION_DATE,
                    LIVE = it.IS_ACTIVE,
                    it.DEVICE_TYPE,
                )
            }
            is SmokeDetectorModel -> {
                // STATE mirrors STATUS for smoke detectors.
                Device(
                    TOPIC = it.IMEI,
                    DEVICE_NAME = it.DEVICE_NAME,
                    TYPE = "ON-OFF",
                    CATEGORY = it.CATEGORY,
                    STATE = it.STATUS,
                    STATUS = it.STATUS,
                    ID = it.ID,
                    OFFER_ID = it.OFFER_ID,
                    EXPIRY_DATE = it.EXPIRY_DATE,
                    AUTO_RENEWAL = it.AUTO_RENEWAL,
                    PRICE = it.PRICE,
                    LIVE = it.LIVE,
                    null
                    )
            }
            is BraneDorModel ->  {
                Device(
                    TOPIC = it.TOPIC,
                    DEVICE_NAME = it.DEVICE_NAME,
                    TYPE = it.TYPE,
                    CATEGORY = it.CATEGORY,
                    STATE = it.STATE,
                    STATUS = it.STATUS,
                    ID = it.ID,
                    OFFER_ID = "",
                    EXPIRY_DATE = it.TIME_STEMP,
                    AUTO_RENEWAL = 0,
                    PRICE = "",
                    LIVE = it.LIVE,
                    null,
                )

            }
            is NGangDeviceModel -> {
                // Each switch row points to its board through the board's topic, which is also the
                // Device TOPIC.
                val topic = it.topic

                val list = it.switchNames
                val converted = list.map { switch ->
                    SwitchModel(
                        mainDeviceId = topic,
                        switchName = switch.switchName,
                        state = switch.state,
                        slot = switch.slot
                    )
                }
                // Switches are collected here as a side effect and written after all devices in
                // buildCategories.
                switchModels.addAll(converted)
                Device(
                    TOPIC = it.topic,
                    DEVICE_NAME = it.boardName,
                    TYPE = it.type,
                    CATEGORY = it.category,
                    STATE = it.state,
                    STATUS = it.status,
                    ID = it.id,
                    OFFER_ID = it.offerId,
                    EXPIRY_DATE = it.expiryDate,
                    AUTO_RENEWAL = it.autoRenewal,
                    PRICE = it.price,
                    LIVE = it.live
                )
            }
            else -> {
                null
            }
        }
        device?.let {
            devices.add(it)

            val category: String = it.CATEGORY
            val onCategory: String = category + "ON"
            val offCategory: String = category + "OFF"

            // The first device of a category seeds both keys with 0, so both keys always exist
            // before the increment below.
            if (!categories.contains(category)) {
                categories.add(category)
                categoryCounts[onCategory] = 0
                categoryCounts[offCategory] = 0
            }

            // Only LIVE == 0 counts as off. Any other value counts as on.
            if (it.LIVE == 0) {
                categoryCounts[offCategory] = categoryCounts[offCategory]?.plus(1) ?: 0
            } else {
                categoryCounts[onCategory] = categoryCounts[onCategory]?.plus(1) ?: 0
            }
        }
    }

    override fun onCleared() {
        disposables.d()
        super.onCleared()
    }
}
