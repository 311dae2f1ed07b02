/*
 * Shows the user's stored BLE devices with a status summary and walks the user through adding a
 * new device. Dagger injection in onCreate fills viewModel before anything reads it, and the
 * device LiveData then keeps bleItems, the list adapter and the status panel in step. Adding a
 * device runs a fixed chain: permission check (or a runtime request answered in
 * onRequestPermissionsResult), then a Bluetooth-enabled check (or an enable request answered by
 * activityLauncher), then a scan whose results open FoundDevicesBottomSheet. Picking a device,
 * whether found or stored, opens BLEDeviceDetailsActivity with a BLEHomeItem and finishes this
 * screen. permissionResults is shared between the click handler that seeds it and the callback
 * that completes it.
 */
package com.landalin.axiata.iotapp.ble

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.DeviceAdapter
import app.binding.BleDeviceHomeBinding
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.ble.fragments.FoundDevicesBottomSheet
import com.landalin.axiata.iotapp.ble.model.BLEHomeItem
import com.landalin.axiata.iotapp.ble.model.FoundBLEDevice
import app.di.AppComponent
import app.ble.db.BleDevice
import di.BleHomeModule
import di.DaggerTrackerDeviceActivityVM
import java.util.Calendar
import java.util.Objects
import javax.inject.Inject

/**
 * Receives row and button clicks from DeviceAdapter and the chosen scan result from
 * FoundDevicesBottomSheet, so both lead into the same details screen.
 */
class BLEHome : AppCompatActivity(), DeviceAdapter.ItemClickListener, FoundDevicesBottomSheet.OnDeviceClickListener {
    @Inject
    lateinit var appComponent: AppComponent
    private lateinit var binding: BleDeviceHomeBinding
    @Inject
    lateinit var viewModel: BLEScanViewModel
    /**
     * Holds the latest known state of each permission the flow needs, keyed by permission name. It
     * is seeded in onItemClick before a request and updated from the grant results, so the result
     * callback can test all four permissions even when only some of them were asked for.
     */
    private val permissionResults = HashMap<String, Int>()
    /**
     * Stays null until the device LiveData first emits. updateStatus treats null differently from
     * an empty list, and onItemClick assumes it is already set.
     */
    private var bleItems: List<BleDevice>? = null
    /**
     * Registered as a property initializer because an activity-result launcher must be registered
     * before the activity reaches STARTED. When the user accepts the enable prompt,
     * checkBluetoothAndScan runs again and now finds the adapter enabled, so the scan starts.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            checkBluetoothAndScan()
        } else {
            Toast.makeText(this, "Bluetooth is not enabled", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Checks that the device has a Bluetooth adapter and that it is on, then scans. When Bluetooth
     * is off, this returns through activityLauncher instead of scanning, so a scan starts only
     * after the adapter is confirmed enabled.
     */
    private fun checkBluetoothAndScan() {
        val manager = getSystemService(BLUETOOTH_SERVICE) as BluetoothManager
        val bluetoothAdapter = manager.adapter
        if (bluetoothAdapter == null) {
            Toast.makeText(
                this,
                "Device Doesn't Support Bluetooth!!!",
                Toast.LENGTH_LONG
            ).show()
        } else {
            // Asks the system to turn Bluetooth on. The result arrives in activityLauncher, not
            // here.
            if (!bluetoothAdapter.isEnabled) {
                activityLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
            } else {
                // The progress bar stays visible until the found-devices observer fires, and that
                // observer hides it in both its branches.
                binding.progressBar.visibility = View.VISIBLE
                Toast.makeText(
                    this,
                    "Searching BLE devices...Please press the button in your device for 5 second to turn it on.",
                    Toast.LENGTH_LONG
                ).show()
                // The observer is tied to this activity's lifecycle. Each emission either reports
                // that nothing was found or hands the whole list to a new bottom sheet.
                viewModel.getFoundDevices()!!.observe(this) { devices: ArrayList<FoundBLEDevice> ->
                    if (devices.size == 0) {
                        Toast.makeText(
                            this,
                            "No device found. Please Try again! Check if the device is blinking or not.",
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        Log.d("ActionBottomDialog", "called:::::::::::" + devices.size)
                        val dialog = FoundDevicesBottomSheet()
                        val bundle = Bundle()
                        // The bottom sheet reads the list back from its arguments under the
                        // "found_devices" key, so that key has to match on both sides.
                        bundle.putSerializable("found_devices", devices)
                        dialog.arguments = bundle
                        dialog.show(
                            supportFragmentManager,
                            dialog.tag
                        )
                    }
                    binding.progressBar.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Fills the status panel with a refresh timestamp and one of three states: no stored devices,
     * all devices fine, or one or more devices pending.
     */
    private fun updateStatus() {
        Objects.requireNonNull<BLEScanViewModel>(viewModel)
        val calendar = Calendar.getInstance()
        var timeStr = ""
        val day = calendar[Calendar.DAY_OF_MONTH]
        // Calendar months are zero-based
        val month = calendar[Calendar.MONTH] + 1
        val year = calendar[Calendar.YEAR]
        val hourOfDay = calendar[Calendar.HOUR_OF_DAY]
        val minutes = calendar[Calendar.MINUTE]
        // Zero-pads the minutes, so 5 becomes "05". Day and month are not padded, so day 3 of the
        // second month prints as "3-2".
        val minStr = if (minutes < 10) "0$minutes" else "" + minutes
        // Example: hourOfDay 13 and minutes 5 give "1:05 PM, " followed by day-month-year. Hour 12
        // stays "12" with PM, hour 0 becomes "12" with AM and hours 1 to 11 are shown unchanged.
        timeStr = if (hourOfDay > 12) {
            ("" + (hourOfDay - 12) + ':' + minStr + " PM, " + day) + '-' + month + '-' + year
        } else if (hourOfDay == 12) {
            "" + hourOfDay + ":" + minStr + " PM, " + day + "-" + month + "-" + year
        } else {
            "" + (if (hourOfDay == 0) 12 else hourOfDay) + ":" + minStr + " AM, " + day + "-" + month + "-" + year
        }
        // The list of pending devices decides the last two states. Its size chooses between naming
        // the single device and giving a count.
        val pendingItems: List<BleDevice> = viewModel.getPendingItems()
        binding.statusView.detectionRefreshDetails.text = timeStr
        // Only an empty list that has actually loaded gives the "none found" message. While
        // bleItems is still null, as on the first call from onCreate, the state comes from
        // pendingItems alone.
        if (bleItems != null && bleItems!!.isEmpty()) {
            binding.statusView.detectionMsg.text = getString(R.string.no_ble_found)
            (binding.statusView.detectionStatusIcon as ImageView).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_cross_not_done))
            binding.statusView.detectionStatusColor.background.setTint(ContextCompat.getColor(this, R.color.colorPrimary))
        } else if (pendingItems.isEmpty()) {
            binding.statusView.detectionMsg.text = getString(R.string.no_ble_fault)
            (binding.statusView.detectionStatusIcon as ImageView).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_ok))
            binding.statusView.detectionStatusColor.background.setTint(ContextCompat.getColor(this, R.color.colorAccent))
        } else {
            var status: String?
            status = if (pendingItems.size == 1) {
                pendingItems[0].name + " is Disconnected"
            } else {
                pendingItems.size.toString() + " devices are Disconnected"
            }
            binding.statusView.detectionMsg.text = status
            (binding.statusView.detectionStatusIcon as ImageView).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_cross_not_done))
            binding.statusView.detectionStatusColor.background.setTint(ContextCompat.getColor(this, R.color.colorPrimary))
        }
    }

    /**
     * Called by FoundDevicesBottomSheet when the user picks a scan result. The device has no
     * stored history yet, so fixed values fill the other constructor fields.
     */
    override fun onDeviceSelected(foundBLEDevice: FoundBLEDevice) {
        Log.d("BLEHomeActivity", "Founded device: " + foundBLEDevice.name)
        val intent = Intent(this, BLEDeviceDetailsActivity::class.java)
        // Arguments are positional. The fifth slot, which onItemClick fills from batteryPer, is
        // fixed at 100 here, and the connection flag is false.
        val item = BLEHomeItem(
            foundBLEDevice.name, false,
            0.0, 0, 100, foundBLEDevice.Address,
            foundBLEDevice.Rssi
        )
        intent.putExtra(
            "arg_ble_details",
            item
        )
        startActivity(intent)
        // Finishing removes this screen from the back stack, so Back from the details screen does
        // not return here.
        finish()
    }

    /**
     * Handles two kinds of clicks from DeviceAdapter: a stored-device row opens its details, and
     * the add-device layout starts the permission and scan chain.
     */
    override fun onItemClick(position: Int, view: View) {
        when (view.id) {
            R.id.bleItemListItem -> {
                // The position indexes bleItems directly, so this relies on the adapter having
                // received the same list through setItems in the LiveData observer.
                val item = bleItems!![position]
                val intent = Intent(this, BLEDeviceDetailsActivity::class.java)
                // Copies the stored record into the BLEHomeItem that BLEDeviceDetailsActivity
                // reads under "arg_ble_details". The fourth argument is 0, the same as in
                // onDeviceSelected.
                val ble_item = BLEHomeItem(
                    item.name, item.isConnectionStatus, item.distance, 0, item.batteryPer,
                    item.address, item.rssi
                )
                intent.putExtra(
                    "arg_ble_details",
                    ble_item
                )
                startActivity(intent)
                finish()
            }
            R.id.addNewDeviceLayout -> {
                // From Android 12 (API level S), scanning and connecting need the runtime
                // BLUETOOTH_SCAN and BLUETOOTH_CONNECT permissions. Older versions check BLUETOOTH
                // and BLUETOOTH_ADMIN instead. Both branches also check fine and coarse location.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val locationPermissionStatus = ContextCompat.checkSelfPermission(
                        applicationContext, Manifest.permission.ACCESS_FINE_LOCATION
                    )
                    val coarseLocationStatus = ContextCompat.checkSelfPermission(
                        applicationContext, Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                    val bluetoothScanPermissionStatus = ContextCompat.checkSelfPermission(
                        applicationContext, Manifest.permission.BLUETOOTH_SCAN
                    )
                    val bluetoothConnectPermissionStatus = ContextCompat.checkSelfPermission(
                        applicationContext, Manifest.permission.BLUETOOTH_CONNECT
                    )
                    val listPermissionsNeeded: MutableList<String> = ArrayList()
                    // Marks all four as granted first and then downgrades each missing one, so the
                    // map always has an entry for every permission the result callback tests.
                    permissionResults[Manifest.permission.ACCESS_FINE_LOCATION] = PackageManager.PERMISSION_GRANTED
                    permissionResults[Manifest.permission.ACCESS_COARSE_LOCATION] = PackageManager.PERMISSION_GRANTED
                    permissionResults[Manifest.permission.BLUETOOTH_SCAN] = PackageManager.PERMISSION_GRANTED
                    permissionResults[Manifest.permission.BLUETOOTH_CONNECT] = PackageManager.PERMISSION_GRANTED
                    if (locationPermissionStatus != PackageManager.PERMISSION_GRANTED) {
                        listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION)
                        permissionResults[Manifest.permission.ACCESS_FINE_LOCATION] = PackageManager.PERMISSION_DENIED
                    }
                    if (coarseLocationStatus != PackageManager.PERMISSION_GRANTED) {
                        listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION)
                        permissionResults[Manifest.permission.ACCESS_COARSE_LOCATION] = PackageManager.PERMISSION_DENIED
                    }
                    if (bluetoothScanPermissionStatus != PackageManager.PERMISSION_GRANTED) {
                        listPermissionsNeeded.add(Manifest.permission.BLUETOOTH_SCAN)
                        permissionResults[Manifest.permission.BLUETOOTH_SCAN] = PackageManager.PERMISSION_DENIED
                    }
                    if (bluetoothConnectPermissionStatus != PackageManager.PERMISSION_GRANTED) {
                        listPermissionsNeeded.add(Manifest.permission.BLUETOOTH_CONNECT)
                        permissionResults[Manifest.permission.BLUETOOTH_CONNECT] = PackageManager.PERMISSION_DENIED
                    }
                    // Even when all permissions are held, the scan starts only if the system
                    // reports the Bluetooth LE feature.
                    if (listPermissionsNeeded.isEmpty()) {
                        if (packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                            checkBluetoothAndScan()
                        } else {
                            Toast.makeText(
                                this, R.string.ble_not_supported,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } else {
                        // Request code 1001 must match the case in onRequestPermissionsResult, or
                        // the answer is ignored. The toast below shows at once, before the user
                        // answers the dialog.
                        ActivityCompat.requestPermissions(
                            this,
                            listPermissionsNeeded.toTypedArray<String>(), 1001
                        )
                        Toast.makeText(
                            this,
                            "Required permissions not granted! We need them all!!!",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } else {
                    // Same logic as the API S branch, but with the permission set used before
                    // Android 12.
                    val locationPermissionStatus = ContextCompat.checkSelfPermission(
                        applicationContext, Manifest.permission.ACCESS_FINE_LOCATION
                    )
                    val coarseLocationStatus = ContextCompat.checkSelfPermission(
                        applicationContext, Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                    val bluetoothPermissionStatus = ContextCompat.checkSelfPermission(
                        applicationContext, Manifest.permission.BLUETOOTH
                    )
                    val bluetoothAdminPermissionStatus = ContextCompat.checkSelfPermission(
                        applicationContext, Manifest.permission.BLUETOOTH_ADMIN
                    )
                    val listPermissionsNeeded: MutableList<String> = ArrayList()
                    permissionResults[Manifest.permission.ACCESS_FINE_LOCATION] = PackageManager.PERMISSION_GRANTED
                    permissionResults[Manifest.permission.ACCESS_COARSE_LOCATION] = PackageManager.PERMISSION_GRANTED
                    permissionResults[Manifest.permission.BLUETOOTH] = PackageManager.PERMISSION_GRANTED
                    permissionResults[Manifest.permission.BLUETOOTH_ADMIN] = PackageManager.PERMISSION_GRANTED
                    if (locationPermissionStatus != PackageManager.PERMISSION_GRANTED) {
                        listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION)
                        permissionResults[Manifest.permission.ACCESS_FINE_LOCATION] = PackageManager.PERMISSION_DENIED
                    }
                    if (coarseLocationStatus != PackageManager.PERMISSION_GRANTED) {
                        listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION)
                        permissionResults[Manifest.permission.ACCESS_COARSE_LOCATION] = PackageManager.PERMISSION_DENIED
                    }
                    if (bluetoothPermissionStatus != PackageManager.PERMISSION_GRANTED) {
                        listPermissionsNeeded.add(Manifest.permission.BLUETOOTH)
                        permissionResults[Manifest.permission.BLUETOOTH] = PackageManager.PERMISSION_DENIED
                    }
                    if (bluetoothAdminPermissionStatus != PackageManager.PERMISSION_GRANTED) {
                        listPermissionsNeeded.add(Manifest.permission.BLUETOOTH_ADMIN)
                        permissionResults[Manifest.permission.BLUETOOTH_ADMIN] = PackageManager.PERMISSION_DENIED
                    }
                    // Same outcome as the API S branch: scan only with all four permissions held
                    // and BLE supported, otherwise request the missing permissions or report no
                    // support.
                    if (listPermissionsNeeded.isEmpty()) {
                        if (packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                            checkBluetoothAndScan()
                        } else {
                            Toast.makeText(
                                this, R.string.ble_not_supported,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } else {
                        ActivityCompat.requestPermissions(
                            this,
                            listPermissionsNeeded.toTypedArray<String>(), 1001
                        )
                        Toast.makeText(
                            this,
                            "Required permissions not granted! We need them all!!!",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Also called from the toolbar back icon, so both paths end the activity.
        finish()
    }

    /**
     * Injection has to run before any use of viewModel, and the binding has to be inflated before
     * setContentView. The order below depends on both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerTrackerDeviceActivityVM.builder()
            .module(BleHomeModule(this))
            .appComponent(IotApp.getInstance().getComponent())
            .build().inject(this)
        binding = BleDeviceHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        (binding.toolbar.toolbarTitle as TextView).text = getString(R.string.ble_tracker)
        binding.toolbar.backIcon.setOnClickListener { onBackPressed() }
        // Hides the panel's refresh icon on this screen.
        binding.statusView.refreshIcon.visibility = View.INVISIBLE
        val deviceAdapter = DeviceAdapter(this)
        binding.deviceList.layoutManager = LinearLayoutManager(this)
        binding.deviceList.adapter = deviceAdapter
        // The adapter reports clicks through this listener, which routes them to onItemClick.
        deviceAdapter.listener = this
        // Every emission replaces bleItems, updates the count label and the list, and recomputes
        // the status. The items!! assertion means a null emission throws here.
        viewModel.getDevicesLiveData()?.observe(this) { items: List<BleDevice>? ->
            bleItems = items
            binding.deviceCount.totalDeviceCount.text = "Total devices: " + items!!.size
            deviceAdapter.setItems(items)
            updateStatus()
        }
        // Runs once before the first emission, while bleItems is still null, so the first status
        // comes from pendingItems alone.
        updateStatus()
    }

    /**
     * Completes the chain started by the add-device click. Only when all four required permissions
     * are granted does it go on to checkBluetoothAndScan.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1001 -> {
                // Empty grant results mean the request was interrupted with no answer, so the flow
                // stops with a warning.
                if (grantResults.isNotEmpty()) {
                    for (i in permissions.indices) {
                        // Overwrites only the permissions in this request. The rest keep the
                        // GRANTED value seeded in onItemClick, because they were already held.
                        permissionResults[permissions[i]] = grantResults[i]
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // Tests the same four permissions as the API S request branch. A missing
                        // key would give null, which never equals PERMISSION_GRANTED, so it counts
                        // as not granted.
                        if (permissionResults[Manifest.permission.ACCESS_FINE_LOCATION] == PackageManager.PERMISSION_GRANTED &&
                            permissionResults[Manifest.permission.ACCESS_COARSE_LOCATION] == PackageManager.PERMISSION_GRANTED
                            && permissionResults[Manifest.permission.BLUETOOTH_SCAN] == PackageManager.PERMISSION_GRANTED
                            && permissionResults[Manifest.permission.BLUETOOTH_CONNECT] == PackageManager.PERMISSION_GRANTED
                        ) {
                            Toast.makeText(
                                this, "Required permissions are granted. Thank you!",
                                Toast.LENGTH_SHORT
                            ).show()
                            checkBluetoothAndScan()
                        } else {
                            Toast.makeText(
                                this,
                                "Required permissions not granted! We need them all!!!",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } else {
                        // Tests the pre-Android 12 set of four, matching what onItemClick
                        // requested on these versions.
                        if (permissionResults[Manifest.permission.ACCESS_FINE_LOCATION] == PackageManager.PERMISSION_GRANTED &&
                            permissionResults[Manifest.permission.ACCESS_COARSE_LOCATION] == PackageManager.PERMISSION_GRANTED &&
                            permissionResults[Manifest.permission.BLUETOOTH] == PackageManager.PERMISSION_GRANTED &&
                            permissionResults[Manifest.permission.BLUETOOTH_ADMIN] == PackageManager.PERMISSION_GRANTED
                        ) {
                            Toast.makeText(
                                this, "Required permissions are granted. Thank you!",
                                Toast.LENGTH_SHORT
                            ).show()
                            checkBluetoothAndScan()
                        } else {
                            Toast.makeText(
                                this,
                                "Required permissions not granted! We need them all!!!",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                } else {
                    Toast.makeText(
                        this,
                        "Required permissions not granted! We need them all!!!",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
