/*
 * Shows device categories in a two-column grid and routes a tap to the matching setup flow.
 * onCreate injects dependencies, then builds the list from DeviceCategory values minus the hidden
 * tracker types and submits it to CategoryAdapter. The adapter calls onClickFromAdapter with the
 * tapped category. That opens the QR scanner, the Bluetooth stepper, a device home screen or the
 * store listing, or shows a coming-soon snackbar. The scanner and stepper paths finish this screen
 * and forward their result to whoever started it.
 */
package com.landalin.axiata.iotapp.addDevice

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.DeviceCategorySelectionBinding
import modules.DeviceCategoryModule
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.addDevice.configuration.bluetooth_config.BluetoothStepperActivity
import com.landalin.axiata.iotapp.ble.BLEHome
import com.landalin.axiata.iotapp.enums.DeviceCategory
import com.landalin.axiata.iotapp.getDeviceIconRes
import com.landalin.axiata.iotapp.model.adapter_models.DeviceCategoryAdapterModel
import com.landalin.axiata.iotapp.showActivitySnackbarRes
import com.landalin.axiata.iotapp.braneDor.BraneDorHome
import com.landalin.axiata.iotapp.smokeDetector.SmokeDetectorHome
import io.reactivex.disposables.CompositeDisposable

class DeviceCategorySelectionActivity : AppCompatActivity() {
    /**
     * This is set by injectMembers in onCreate, and reading it earlier throws because it is
     * lateinit.
     */
    lateinit var viewModel: DeviceCategoryModule
    /**
     * It is injected in onCreate and disposed in onDestroy, so onDestroy throws if injection never
     * ran.
     */
    lateinit var compositeDisposable: CompositeDisposable
    lateinit var mAdapter: CategoryAdapter

    private lateinit var binding: DeviceCategorySelectionBinding

    /**
     * Categories without their own branch fall through to else, so a tap on them does nothing.
     */
    private fun onClickFromAdapter(position: Int, deviceCategory: DeviceCategory) {
        when (deviceCategory) {
            DeviceCategory.INTELLIGENT_SWITCH -> openBluetoothStepper(DeviceCategory.INTELLIGENT_SWITCH.category)
            DeviceCategory.INTELLIGENT_AC_CONTROL -> showActivitySnackbarRes(R.string.coming_soon)
            DeviceCategory.INTELLIGENT_GAS_DETECTOR -> openBluetoothStepper(DeviceCategory.INTELLIGENT_GAS_DETECTOR.category)
            DeviceCategory.INTELLIGENT_MOTION_DETECTOR -> showActivitySnackbarRes(R.string.coming_soon)
            DeviceCategory.INTELLIGENT_ID_CARD -> openQrScanner(DeviceCategory.INTELLIGENT_ID_CARD.category)
            DeviceCategory.INTELLIGENT_TRACKER_LITE -> openQrScanner(DeviceCategory.INTELLIGENT_TRACKER_LITE.category)
            DeviceCategory.INTELLIGENT_BIKE_TRACKER -> openQrScanner(DeviceCategory.INTELLIGENT_BIKE_TRACKER.category)
            DeviceCategory.INTELLIGENT_VEHICLE_TRACKER -> openQrScanner(DeviceCategory.INTELLIGENT_VEHICLE_TRACKER.category)
            DeviceCategory.INTELLIGENT_SURVEILLANCE -> {
                try {
                    // The market: URI needs an installed store app. When none handles it,
                    // startActivity throws ActivityNotFoundException and the catch opens the same
                    // listing as a web page.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.landalin.android.campro")))
                } catch (anfe: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.landalin.android.campro")
                        )
                    )
                }
            }
            DeviceCategory.INTELLIGENT_LOW_END_TRACKER -> {
                startActivity(Intent(this, BLEHome::class.java))
            }
            DeviceCategory.INTELLIGENT_SMOKE_DETECTOR -> {
                startActivity(Intent(this, SmokeDetectorHome::class.java))
            }
            DeviceCategory.INTELLIGENT_SMART_SOCKET -> {
                startActivity(Intent(this, BraneDorHome::class.java))
            }
            else -> {}
        }
    }

    private fun openQrScanner(
        category: String
    ) {
        repeat(1) {
            startActivity(Intent(this, QRScannerActivity::class.java).also {
                // The category reaches the scanner through a setter on QRScannerActivity, not an
                // Intent extra. It is set before the activity launches, because the also block
                // runs before startActivity.
                QRScannerActivity.setDeviceCategory(category)
                // Forward-result makes the scanner reply to this activity's caller, which matters
                // because finish() below removes this screen.
                it.flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
            })
            finish()
        }
    }

    private fun openBluetoothStepper(
        category: String
    ) {
        repeat(1) {
            startActivity(Intent(this, BluetoothStepperActivity::class.java).also {
                // The category travels as an Intent extra here, unlike the scanner path.
                it.putExtra("key_device_category", category)
                it.flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
            })
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DeviceCategorySelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Injection must run before anything touches viewModel or compositeDisposable, since both
        // are lateinit.
        DeviceCategorySelectionInjector.DeviceCategoryInjectorBuilder()
            .setComponent(IotApp.getInstance().getComponent())
            .setModule(DeviceCategoryModule(this))
            .build()
            .injectMembers(this)

        mAdapter = CategoryAdapter(::onClickFromAdapter)

        binding.deviceCategoriesList.layoutManager = GridLayoutManager(this, 2)
        binding.deviceCategoriesList.adapter = mAdapter

        val productList = ArrayList<DeviceCategoryAdapterModel>()
        // The third model argument is the enum index i, taken before filtering. Each listed item
        // therefore keeps its enum position, and the numbers skip over hidden categories.
        for ((i, d) in DeviceCategory.values().withIndex()) {
            val item = DeviceCategoryAdapterModel(d, d.getDeviceIconRes(), i)
            // Vehicle and bike tracker categories are not listed here
            when (item.category.category) {
                // Besides the two trackers, E_VTS_STANDARD, BIKE_TRACKER_ADVANCED and E_VTS_VOICE
                // are hidden too, and continue skips the add below.
                DeviceCategory.INTELLIGENT_VEHICLE_TRACKER.category,
                DeviceCategory.INTELLIGENT_BIKE_TRACKER.category,
                DeviceCategory.INTELLIGENT_E_VTS_STANDARD.category,
                DeviceCategory.INTELLIGENT_BIKE_TRACKER_ADVANCED.category -> continue
                DeviceCategory.INTELLIGENT_E_VTS_VOICE.category -> continue
            }
            productList.add(item)
        }
        mAdapter.submitList(productList)
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }
}
