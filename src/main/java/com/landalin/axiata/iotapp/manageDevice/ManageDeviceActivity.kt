/*
 * Shows one device passed in the launching intent and lets the user rename it. onCreate injects
 * dependencies, reads the device, picks an icon by category, and shows its name and on/off state.
 * Tapping the edit row opens AddDeviceBottomSheet, and its result comes back through addDevice.
 * addDevice sends the new name through ManageDeviceViewModel.updateDevice on an IO thread, then
 * returns to the main thread to update the name label or show a snackbar. viewModel and
 * appComponent are lateinit and read in addDevice, so the inject step in onCreate must run before
 * the sheet can report a result.
 */
package com.landalin.axiata.iotapp.manageDevice

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.addDevice.AddDeviceBottomSheet
import com.landalin.axiata.iotapp.enums.DeviceCategory
import com.landalin.axiata.iotapp.getDeviceIconRes
import com.landalin.axiata.iotapp.model.update_device.UpdateDeviceModel
import com.landalin.axiata.iotapp.model.user_devices.Device
import com.landalin.axiata.iotapp.showActivityLongSnackbar
import app.binding.ManageDeviceBinding
import app.di.AppComponent
import injection.ManageDeviceComponent
import injection.ManageDeviceModule

class ManageDeviceActivity : AppCompatActivity(), AddDeviceBottomSheet.AddUpdateListener {
    private val tag = "ManageDeviceActivity"
    /**
     * Null until onCreate reads the intent extra, and it stays null if the extra is missing. The
     * id and category below are read through safe calls, so a null device does not throw there.
     */
    private var device: Device? = null

    lateinit var viewModel: ManageDeviceViewModel
    lateinit var appComponent: AppComponent

    private lateinit var binding: ManageDeviceBinding

    /**
     * Only the name is sent; smsKeyword is logged nowhere and not passed on. If device is null,
     * device?.ID.toString() yields the text "null" as the id. The subscription is not kept, so the
     * call runs to completion even if the activity goes away.
     */
    @SuppressLint("CheckResult")
    override fun addDevice(deviceName: String, smsKeyword: String) {
        Log.d(tag, "deviceName: $deviceName")

        viewModel.updateDevice(
            apiService = appComponent.apiService(),
            prefs = appComponent.sharedPreferences(),
            deviceId = device?.ID.toString(),
            deviceName = deviceName
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ updatedDevice: UpdateDeviceModel ->
                binding.tvDeviceName.text = deviceName
            }, { e: Throwable ->
                this.showActivityLongSnackbar(e.message.toString())
            })
    }

    override fun addEvtsDevice(deviceName: String, carNumber: String, simNumber: String) {

    }

    override fun addAssetDevice(deviceName: String, simNumber: String) {
    }

    override fun onDismiss() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ManageDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This must run before anything reads viewModel or appComponent. Building the component
        // needs the application-wide component from IotApp.
        ManageDeviceComponent.builder()
            .applicationModule(ManageDeviceModule(this))
            .appComponent(IotApp.getInstance().getComponent())
            .build()
            .inject(this)

        // getParcelable returns null when the "device" key is absent or the intent has no extras.
        device = intent?.extras?.getParcelable("device")
        Log.i(tag, device.toString())

        val deviceCategory = device?.CATEGORY
        // Each branch compares the device's CATEGORY with one enum constant's category, and the
        // first match picks that constant's icon. For example, a device whose CATEGORY equals
        // INTELLIGENT_GAS_DETECTOR.category gets the gas detector icon. A null device, a null
        // category or any unlisted value falls to else.
        when {
            deviceCategory == DeviceCategory.INTELLIGENT_SWITCH.category -> {
                binding.ivDevice.setImageResource(
                    DeviceCategory.INTELLIGENT_SWITCH.getDeviceIconRes()
                )
            }
            deviceCategory == DeviceCategory.INTELLIGENT_AC_CONTROL.category -> {
                binding.ivDevice.setImageResource(
                    DeviceCategory.INTELLIGENT_AC_CONTROL.getDeviceIconRes()
                )
            }
            deviceCategory == DeviceCategory.INTELLIGENT_GAS_DETECTOR.category -> {
                binding.ivDevice.setImageResource(
                    DeviceCategory.INTELLIGENT_GAS_DETECTOR.getDeviceIconRes()
                )
            }
            deviceCategory == DeviceCategory.INTELLIGENT_MOTION_DETECTOR.category -> {
                binding.ivDevice.setImageResource(
                    DeviceCategory.INTELLIGENT_MOTION_DETECTOR.getDeviceIconRes()
                )
            }
            deviceCategory == DeviceCategory.INTELLIGENT_SURVEILLANCE.category -> {
                binding.ivDevice.setImageResource(
                    DeviceCategory.INTELLIGENT_SURVEILLANCE.getDeviceIconRes()
                )
            }
            deviceCategory == DeviceCategory.INTELLIGENT_ID_CARD.category -> {
                binding.ivDevice.setImageResource(
                    DeviceCategory.INTELLIGENT_ID_CARD.getDeviceIconRes()
                )
            }
            deviceCategory == DeviceCategory.INTELLIGENT_TRACKER_LITE.category -> {
                binding.ivDevice.setImageResource(
                    DeviceCategory.INTELLIGENT_TRACKER_LITE.getDeviceIconRes()
                )
            }
            deviceCategory == DeviceCategory.INTELLIGENT_VEHICLE_TRACKER.category -> {
                binding.ivDevice.setImageResource(
                    DeviceCategory.INTELLIGENT_VEHICLE_TRACKER.getDeviceIconRes()
                )
            }
            deviceCategory == DeviceCategory.INTELLIGENT_LOW_END_TRACKER.category -> {
                binding.ivDevice.setImageResource(
                    DeviceCategory.INTELLIGENT_LOW_END_TRACKER.getDeviceIconRes()
                )
            }
            deviceCategory == DeviceCategory.INTELLIGENT_SMART_SOCKET.category -> {
                binding.ivDevice.setImageResource(
                    DeviceCategory.INTELLIGENT_SMART_SOCKET.getDeviceIconRes()
                )
            }
            deviceCategory == DeviceCategory.INTELLIGENT_SMOKE_DETECTOR.category -> {
                binding.ivDevice.setImageResource(
                    DeviceCategory.INTELLIGENT_SMOKE_DETECTOR.getDeviceIconRes()
                )
            }
            deviceCategory == DeviceCategory.INTELLIGENT_E_VTS_VOICE.category -> {
                binding.ivDevice.setImageResource(
                    DeviceCategory.INTELLIGENT_E_VTS_VOICE.getDeviceIconRes()
                )
            }
            deviceCategory == DeviceCategory.INTELLIGENT_E_VTS_STANDARD.category -> {
                binding.ivDevice.setImageResource(
                    DeviceCategory.INTELLIGENT_E_VTS_STANDARD.getDeviceIconRes()
                )
            }
            deviceCategory == DeviceCategory.INTELLIGENT_BIKE_TRACKER_ADVANCED.category -> {
                binding.ivDevice.setImageResource(
                    DeviceCategory.INTELLIGENT_BIKE_TRACKER_ADVANCED.getDeviceIconRes()
                )
            }
            else -> {
                // ic_switch is the default icon for anything not matched above.
                binding.ivDevice.setImageResource(R.drawable.ic_switch)
            }
        }

        binding.tvDeviceName.text = device?.DEVICE_NAME
        // The switch is checked only when STATE is exactly 1. A null device, a null state or any
        // other number leaves it unchecked.
        binding.switchDevice.setChecked(device?.STATE == 1)

        binding.llEdit.setOnClickListener {
            // The add-device sheet is reused with an update title. This activity is its listener,
            // so the sheet's result arrives in addDevice.
            val addDeviceBottomSheet = AddDeviceBottomSheet("Update Device")
            addDeviceBottomSheet.addUpdateListener = this
            // "Add" is the fragment tag used by the fragment manager for this sheet.
            addDeviceBottomSheet.show(supportFragmentManager, "Add")
        }
    }

    companion object {
        const val ZERO = 0
    }
}
