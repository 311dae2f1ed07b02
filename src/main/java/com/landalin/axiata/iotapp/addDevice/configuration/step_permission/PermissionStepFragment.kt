/*
 * Runs a device-setup step that gathers everything the setup needs: location, camera and storage
 * permissions, and Bluetooth, Wi-Fi and GPS switched on with mobile data off. Each requirement is
 * an Int key mapped to a Boolean in the map chosen by device category, and only keys present in
 * that map are enforced. updatePermissionStatus reads the real system state into the map and
 * re-renders the list. checkRequiredPermission acts on the first false entry, and each result
 * callback marks it true and calls checkRequiredPermission again. onSelected and the button start
 * this chain, and verifyStep blocks the stepper until all present entries are true.
 */
package com.landalin.axiata.iotapp.addDevice.configuration.step_permission

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.PermissionStepFragmentBinding
import com.stepstone.stepper.Step as WifiStepCallback
import com.stepstone.stepper.VerificationError as StepError
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.addDevice.configuration.bluetooth_config.BluetoothStepperActivity
import com.landalin.axiata.iotapp.enums.DeviceCategory
import com.landalin.axiata.iotapp.logDebug
import com.landalin.axiata.iotapp.logError
import com.landalin.axiata.iotapp.logInfo
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.logWarning
import com.landalin.axiata.iotapp.model.adapter_models.RequiredPermissionsModel
import com.landalin.axiata.iotapp.showFragmentLongSnackbar
import com.landalin.axiata.iotapp.showFragmentSnackbarRes

/**
 * Adds the stepper Step callbacks (onSelected, verifyStep, onError) to a Fragment and must be
 * hosted by BluetoothStepperActivity, because deviceCategory casts activity to it. The result
 * launchers are registered in property initializers, so they exist before the fragment is created,
 * as registerForActivityResult requires.
 */
class PermissionStepFragment : Fragment(), WifiStepCallback {

    private val logTag = "PermissionStepFragment"

    // VIEW BINDING
    private var _binding: PermissionStepFragmentBinding? = null
    /**
     * Valid only after onCreateView has set _binding; any access before that throws
     * NullPointerException through the !!.
     */
    private val binding get() = _binding!!

    // SYSTEM SERVICES
    private val bluetoothManager: BluetoothManager? by lazy {
        // Resolved on first access and cached by lazy, so that first access must happen while
        // attached; a null context leaves the manager null.
        context?.getSystemService(BluetoothManager::class.java)
    }

    private val bluetoothAdapter: BluetoothAdapter? by lazy {
        // Null when the manager is null or the device reports no adapter; the callers below use
        // !!, so they throw in that case.
        bluetoothManager?.adapter
    }

    // ADAPTER
    private val requiredPermissionsAdapter: RequiredPermissionsAdapter by lazy {
        // One adapter instance, reused for every submitList from updateUI.
        RequiredPermissionsAdapter()
    }

    // WIFI
    private val wifiManager: WifiManager by lazy {
        // The cast is non-nullable, so a first access while context is null throws instead of
        // yielding null; after that the cached value is reused.
        context?.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }

    // CONNECTIVITY MANAGER
    private val connectivityManager: ConnectivityManager by lazy {
        // Same first-access rule as wifiManager; read only by isMobileDataOn.
        context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }


    // STORAGE PERMISSIONS
    private val storagePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { perms ->
            onStoragePermissionResult(perms)
        }

    /**
     * User granted storage permission to (READ/WRITE) local file storage
     */
    private fun onStoragePermissionResult(perms: Map<String, Boolean>) {
        // Starts false for an empty result map, so a cancelled request counts as not granted. Both
        // WRITE and READ must be true for storage to be marked granted.
        var allGranted = perms.isNotEmpty()
        for ((_, value) in perms) {
            if (!value) {
                allGranted = false
            }
        }

        // On success the chain moves on to the next unmet requirement; on refusal it stops with a
        // snackbar until the button is pressed again.
        if (allGranted) {
            setPermissionStatus(STORAGE, true)
            checkRequiredPermission()
        } else {
            val message = getString(R.string.text_storage_permission_for_camera)
            showFragmentLongSnackbar(message)
        }
    }

    // CAMERA PERMISSION
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onCameraPermissionResult(isGranted)
        }

    // LOCATION PERMISSION
    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { perms ->
            onLocationPermissionResult(perms)
        }

    // BLUETOOTH ENABLE REQUEST
    private val bluetoothEnableLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onBluetoothEnableResult(result)
        }

    // CALLBACK AFTER USER RESPONSE TO BLUETOOTH ENABLE SYSTEM DIALOG
    private fun onBluetoothEnableResult(result: ActivityResult) {
        // Any other result code, such as the user declining, leaves BLUETOOTH false and ends the
        // chain here; onResume later re-reads the adapter state.
        if (result.resultCode == Activity.RESULT_OK) markBluetoothGranted()
    }

    /**
     * Shared end point of the Bluetooth branches: marks the entry true and continues with the next
     * requirement.
     */
    private fun markBluetoothGranted() {
        setPermissionStatus(BLUETOOTH, true)
        checkRequiredPermission()
    }

    // BLUETOOTH_CONNECT PERMISSION STATES
    private val requiredPermissionMap: HashMap<String?, Int> = HashMap<String?, Int>()

    /**************************************************************************************************************/
    /************************************               UPDATE UI             *************************************/
    /*************************************************************************************************************/
    /**
     * Refresh the status of every required permission
     */
    private fun updatePermissionStatus() {
        // RUNTIME PERMISSIONS

        activity?.let { activity ->
            if (ContextCompat.checkSelfPermission(activity,  Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // Only coarse location is checked, so approximate-only access counts as LOCATION
                // granted.
                setPermissionStatus(LOCATION, true)
            } else {
                setPermissionStatus(LOCATION, false)
            }
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                setPermissionStatus(CAMERA, true)
            } else {
                setPermissionStatus(CAMERA, false)
            }
            // Storage counts as granted only when both WRITE and READ external storage are
            // granted; either one missing sets it false.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                setPermissionStatus(STORAGE, true)
            } else {
                setPermissionStatus(STORAGE, false)
            }
        }

        // LOCATION
        val locationManager = activity?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        // When the location service cannot be resolved, the GPS entry keeps its previous value.
        locationManager?.let {
            if (it.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                setPermissionStatus(GPS, true)
            } else {
                setPermissionStatus(GPS, false)
            }
        }

        // BLUETOOTH
        if (bluetoothAdapter!!.isEnabled) {
            // Reflects only whether the adapter is switched on; BLUETOOTH_CONNECT is checked
            // separately, in checkRequiredPermission.
            setPermissionStatus(BLUETOOTH, true)
        } else {
            setPermissionStatus(BLUETOOTH, false)
        }

        // WIFI
        if (wifiManager.isWifiEnabled) {
            setPermissionStatus(WIFI, true)
        } else {
            setPermissionStatus(WIFI, false)
        }

        // MOBILE DATA
        if (isMobileDataOn()) {
            // Inverted relative to the other entries, because the requirement is that mobile data
            // be off: an active cellular internet network sets MOBILE_DATA false.
            setPermissionStatus(MOBILE_DATA, false)
        } else {
            setPermissionStatus(MOBILE_DATA, true)
        }

        logError("updatePermissionStatus() requiredPermissionMap: ${getRequiredPermissionMap()}", logTag)
        // Every setPermissionStatus above already re-rendered; this call renders once more, which
        // also covers passes where the activity or location manager was null and some setters were
        // skipped.
        updateUI()
    }


    /**
     * Update UI permission list
     */
    private fun updateUI() {
        logInfo("updateUI() called", logTag)
        // Starts from the unfinished state (prompt text, button visible) on every call, and
        // replaces it only if no present entry is false.
        requiredPermissionsAdapter.submitList(getRequiredPermissionStatusList())
        binding.statusText.text = getString(R.string.text_provide_all_required_permissions)
        binding.permissionButton.visibility = View.VISIBLE
        
        // Each check returns at the first present entry that is false, and absent keys are
        // skipped. Example: {LOCATION=true, BLUETOOTH=false} returns here and keeps the button
        // visible, while {LOCATION=true} falls through to the granted text.
        if (getRequiredPermissionMap().containsKey(BLUETOOTH) && !getRequiredPermissionMap()[BLUETOOTH]!!){
            return
        }
        if (getRequiredPermissionMap().containsKey(CAMERA) && !getRequiredPermissionMap()[CAMERA]!!){
            return
        }
        if (getRequiredPermissionMap().containsKey(LOCATION) && !getRequiredPermissionMap()[LOCATION]!!){
            return
        }
        if (getRequiredPermissionMap().containsKey(GPS) && !getRequiredPermissionMap()[GPS]!!){
            return
        }
        if (getRequiredPermissionMap().containsKey(WIFI) && !getRequiredPermissionMap()[WIFI]!!){
            return
        }
        if (getRequiredPermissionMap().containsKey(MOBILE_DATA) && !getRequiredPermissionMap()[MOBILE_DATA]!!){
            return
        }
        if (getRequiredPermissionMap().containsKey(STORAGE) && !getRequiredPermissionMap()[STORAGE]!!){
            return
        }
        // Reached only when every key in the map is true or the map is empty; the button is hidden
        // because nothing is left to request.
        binding.statusText.text = getString(R.string.text_all_required_permissions_granted_press_next)
        binding.permissionButton.visibility = View.GONE
    }


    /**
     * Get all required permission status list
     */
    private fun getRequiredPermissionStatusList(): List<RequiredPermissionsModel> {
        val permissionList: MutableList<RequiredPermissionsModel> = mutableListOf()
        // One row per key, in the map's own iteration order; the Boolean becomes the row's granted
        // flag.
        for ((type, status) in getRequiredPermissionMap()) {
            // Keys outside the seven companion codes get the unknown-permission text instead of
            // failing.
            val description = when (type) {
                LOCATION -> getString(R.string.text_grant_location_permission)
                CAMERA -> getString(R.string.text_grant_camera_permission)
                BLUETOOTH -> getString(R.string.text_turn_on_bluetooth)
                WIFI -> getString(R.string.text_turn_on_device_wifi)
                GPS -> getString(R.string.text_turn_on_device_location)
                MOBILE_DATA -> getString(R.string.text_turn_off_mobile_data)
                STORAGE -> getString(R.string.grant_storage_permission)
                else -> getString(R.string.text_unknown_permission)
            }

            permissionList.add(
                RequiredPermissionsModel(
                    permissionNo = type,
                    permissionName = description,
                    isPermissionGranted = status
                )
            )
        }
        logError("getRequiredPermissionStatusList() ${permissionList.size} $permissionList", logTag)
        return permissionList
    }

    /**
     * Set permission status in the permission map
     */
    private fun setPermissionStatus(permission: Int, status: Boolean) {
        // Keys absent from the category's map are ignored, so setting a requirement that does not
        // apply to this device leaves the list unchanged.
        if (getRequiredPermissionMap().containsKey(permission)) {
            getRequiredPermissionMap()[permission] = status
        }
        // Re-renders on every call, so one updatePermissionStatus pass submits the list up to
        // seven times. Calling this before onCreateView throws, because binding is still null.
        updateUI()
    }

    /**************************************************************************************************************/
    /************************************                  CHECK                   ************************************/
    /*************************************************************************************************************/
    /**
     * Request the first required permission that is not granted yet
     */
    private fun checkRequiredPermission() {
        logDebug("checkRequiredPermission() requiredPermissionMap: ${getRequiredPermissionMap()}", logTag)
        // Handles only the first unmet requirement. Branches that open a dialog or system screen
        // return without recursing. Progress then continues from a permission callback, or from
        // onResume through updatePermissionStatus.
        when {
            // BLUETOOTH PERMISSION
            getRequiredPermissionMap().containsKey(BLUETOOTH) && !getRequiredPermissionMap()[BLUETOOTH]!! -> {
                // From Android 12 (S) the runtime BLUETOOTH_CONNECT permission must be granted
                // before the adapter can be enabled. When it is missing, this pass only requests
                // it and stops. The next call to checkRequiredPermission checks it again.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val permissionCheck = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_CONNECT)
                    val missingPermissions = mutableListOf<String>()
                    // Records the BLUETOOTH_CONNECT check in the String-keyed
                    // requiredPermissionMap: GRANTED first, then overwritten with DENIED when the
                    // check fails.
                    requiredPermissionMap[Manifest.permission.BLUETOOTH_CONNECT] = PackageManager.PERMISSION_GRANTED
                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                        missingPermissions.add(Manifest.permission.BLUETOOTH_CONNECT)
                        requiredPermissionMap[Manifest.permission.BLUETOOTH_CONNECT] = PackageManager.PERMISSION_DENIED
                    }
                    if (missingPermissions.isNotEmpty()) {
                        // Uses the fragment's requestPermissions with request code 1001 instead of
                        // a launcher. Once the permission is granted, the next
                        // checkRequiredPermission call (from the button or onSelected) takes the
                        // else branch below.
                        requestPermissions(
                            missingPermissions.toTypedArray(),
                            /* requestCode = */ 1001
                        )
                    } else {
                        // ACTION_REQUEST_ENABLE shows the system prompt to switch Bluetooth on,
                        // and the answer returns through onBluetoothEnableResult; an adapter that
                        // is already on is marked granted directly.
                        if (!bluetoothAdapter!!.isEnabled && getRequiredPermissionMap().containsKey(BLUETOOTH)) {
                            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                            bluetoothEnableLauncher.launch(enableBtIntent)
                        } else {
                            markBluetoothGranted()
                        }
                    }
                } else {
                    // Before Android 12, no runtime permission is checked before asking to enable,
                    // so only the adapter state decides.
                    if (!bluetoothAdapter!!.isEnabled && getRequiredPermissionMap().containsKey(BLUETOOTH)) {
                        val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                        bluetoothEnableLauncher.launch(enableBtIntent)
                    } else {
                        markBluetoothGranted()
                    }
                }
            }

            // CAMERA PERMISSION
            getRequiredPermissionMap().containsKey(CAMERA) && !getRequiredPermissionMap()[CAMERA]!! -> {
                activity?.let { activity ->
                    when {
                        // Granted since the last refresh, for example in system settings: mark it
                        // and recurse. The recursion ends because a marked key no longer matches
                        // this branch.
                        ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED -> {
                            setPermissionStatus(CAMERA, true)
                            checkRequiredPermission()
                        }
                        // shouldShowRequestPermissionRationale is true after an earlier denial
                        // that the user did not make permanent, so an explanation comes first and
                        // only Allow launches the request.
                        ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA) -> {
                            context?.let { context ->
                                val dialogBuilder = AlertDialog.Builder(context)
                                dialogBuilder.setTitle(getString(R.string.text_camera_permission_title))
                                dialogBuilder.setMessage(getString(R.string.text_camera_permission_reason_qr))
                                dialogBuilder.setPositiveButton(getString(R.string.text_allow)) { _, _ ->
                                    cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                                }
                                // Deny shows the reason and leaves CAMERA false; the chain resumes
                                // only from the button or onSelected.
                                dialogBuilder.setNegativeButton(getString(R.string.text_deny)) { _, _ ->
                                    val message = getString(R.string.text_camera_permission_reason_qr)
                                    showFragmentLongSnackbar(message)
                                }
                                dialogBuilder.show()
                            }
                        }
                        else -> {
                            // First request, or one the user has permanently denied. After a
                            // permanent denial the system returns false without a dialog, so
                            // onCameraPermissionResult shows the snackbar.
                            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                        }
                    }
                }
            }

            // LOCATION PERMISSION REQUEST
            getRequiredPermissionMap().containsKey(LOCATION) && !getRequiredPermissionMap()[LOCATION]!! -> {
                activity?.let { activity ->
                    when {
                        // Checks coarse only, matching updatePermissionStatus; if it is granted,
                        // the entry is marked and the chain moves on.
                        ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED -> {
                            setPermissionStatus(LOCATION, true)
                            checkRequiredPermission()
                        }
                        ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION) -> {
                            context?.let { context ->
                                val dialogBuilder = AlertDialog.Builder(context)
                                dialogBuilder.setTitle(R.string.text_location_permission)
                                dialogBuilder.setMessage(null)
                                // Not cancelable, so the user must pick Allow or Deny; a back
                                // press cannot dismiss it.
                                dialogBuilder.setCancelable(false)
                                // Fine and coarse are requested together, and the answer arrives
                                // in onLocationPermissionResult.
                                dialogBuilder.setPositiveButton(getString(R.string.text_allow)) { _, _ ->
                                    locationPermissionLauncher.launch(
                                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                                    )
                                }
                                dialogBuilder.setNegativeButton(getString(R.string.text_deny)) { _, _ ->
                                    showFragmentSnackbarRes(R.string.text_location_permission_for_bluetooth_wifi)
                                }
                                dialogBuilder.show()
                            }
                        }
                        else -> {
                            locationPermissionLauncher.launch(
                                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                            )
                        }
                    }
                }
            }

            // WIFI PERMISSION
            getRequiredPermissionMap().containsKey(WIFI) && !getRequiredPermissionMap()[WIFI]!! -> {
                // Wi-Fi already on: mark it and recurse with no dialog.
                if (wifiManager.isWifiEnabled) {
                    setPermissionStatus(WIFI, true)
                    checkRequiredPermission()
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // From Android 12 the Wi-Fi picker screen opens directly. WIFI is re-read
                        // by onResume when the user returns, and the button continues the chain.
                        startActivity(Intent(WifiManager.ACTION_PICK_WIFI_NETWORK))
                    } else {
                        context?.let { context ->
                            val dialogBuilder = AlertDialog.Builder(context)
                            dialogBuilder.setTitle(getString(R.string.text_enable_wifi))
                            dialogBuilder.setMessage(getString(R.string.text_enable_wifi_reason))
                            dialogBuilder.setCancelable(false)
                            dialogBuilder.setPositiveButton(getString(R.string.text_allow)) { _, _ ->
                                if (wifiManager.setWifiEnabled(true)) {
                                    setPermissionStatus(WIFI, true)
                                    checkRequiredPermission()
                                } else {
                                    startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                                }
                            }
                            dialogBuilder.setNegativeButton(getString(R.string.text_deny)) { _, _ ->
                                startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                                // isWifiEnabled is read right after startActivity, before the user
                                // has acted in settings, so it normally keeps the current state;
                                // onResume updates it on return.
                                setPermissionStatus(WIFI, wifiManager.isWifiEnabled)
                                if (wifiManager.isWifiEnabled) checkRequiredPermission()
                            }
                            dialogBuilder.show()
                        }
                    }
                }
            }

            // GPS PERMISSION
            getRequiredPermissionMap().containsKey(GPS) && !getRequiredPermissionMap()[GPS]!! -> {
                // If the location service cannot be resolved, this branch does nothing and the
                // chain stops.
                val locationManager = activity?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
                locationManager?.let {
                    if (!it.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        context?.let { context ->
                            val dialogBuilder = AlertDialog.Builder(context)
                            dialogBuilder.setTitle(getString(R.string.text_enable_gps))
                            dialogBuilder.setMessage(getString(R.string.text_gps_reason))
                            dialogBuilder.setCancelable(false)
                            // Yes opens the location settings screen; the GPS entry is updated by
                            // onResume after the user comes back.
                            dialogBuilder.setPositiveButton(getString(R.string.text_yes)) { _, _ ->
                                val locationIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                                startActivity(locationIntent)
                            }
                            dialogBuilder.setNegativeButton(getString(R.string.text_no)) { _, _ ->
                                showFragmentLongSnackbar(getString(R.string.text_turn_on_device_location))
                            }
                            dialogBuilder.show()
                        }
                    } else {
                        setPermissionStatus(GPS, true)
                        checkRequiredPermission()
                    }
                }
            }

            // MOBILE DATA PERMISSION
            getRequiredPermissionMap().containsKey(MOBILE_DATA) && !getRequiredPermissionMap()[MOBILE_DATA]!! -> {
                // Same inversion as in updatePermissionStatus: the entry is met only when no
                // cellular internet network is active.
                if (isMobileDataOn()) {
                    context?.let { context ->
                        val alertDialog = AlertDialog.Builder(context).apply {
                            setTitle("Turn off Mobile Data")
                            setMessage("To configure the device properly you need to turn off the mobile data. Want to proceed?")
                            setCancelable(false)
                        }

                        // Opens data usage settings so the user can switch data off there; the
                        // state is re-read on resume.
                        alertDialog.setPositiveButton(getString(R.string.text_allow)) { _, _ ->
                            val intent = Intent(Settings.ACTION_DATA_USAGE_SETTINGS)
                            startActivity(intent)
                        }

                        alertDialog.setNegativeButton(getString(R.string.text_deny)) { _, _ ->
                            showFragmentLongSnackbar("You need to turn off mobile data")
                        }

                        alertDialog.show()
                    }
                } else {
                    setPermissionStatus(MOBILE_DATA, true)
                    checkRequiredPermission()
                }
            }

            // STORAGE PERMISSION
            getRequiredPermissionMap().containsKey(STORAGE) && !getRequiredPermissionMap()[STORAGE]!! -> {
                activity?.let { activity ->
                    when {
                        // Both storage permissions must already be granted to skip the request;
                        // one alone is not enough.
                        ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED -> {
                            markStorageGranted()
                        }
                        // The explanation dialog appears only when the rationale flag is true for
                        // both permissions; if only one is true, the request is launched directly.
                        ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) && ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE) -> {
                            context?.let { context ->
                                val dialogBuilder = AlertDialog.Builder(context)
                                dialogBuilder.setTitle(R.string.storage_per)
                                dialogBuilder.setMessage(null)
                                dialogBuilder.setCancelable(false)
                                dialogBuilder.setPositiveButton(getString(R.string.text_allow)) { _, _ ->
                                    storagePermissionLauncher.launch(
                                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                    )
                                }
                                dialogBuilder.setNegativeButton(getString(R.string.text_deny)) { _, _ ->
                                    val message = getString(R.string.storage_permission)
                                    showFragmentLongSnackbar(message)
                                }
                                dialogBuilder.show()
                            }
                        }
                        else -> {
                            // The answer is handled by onStoragePermissionResult, which needs
                            // every returned entry to be true.
                            storagePermissionLauncher.launch(
                                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Get device category of the hosting stepper activity
     */
    private val deviceCategory: String
        get() {
            // Throws ClassCastException when the host is another activity type, and also throws
            // when the fragment is detached, because activity is then null.
            return (activity as BluetoothStepperActivity).deviceCategory
        }

    /**
     * Get all required permissions map
     */
    private fun getRequiredPermissionMap(): MutableMap<Int, Boolean> {
        // Picks the requirement map by category: surveillance uses stepStatesExtended, switch uses
        // stepStatesCompact, and gas detector and all other categories use stepStates. Every
        // status read and write in this class goes through the map returned here, so its keys
        // decide which requirements are enforced.
        val stepStates = when (deviceCategory) {
            DeviceCategory.INTELLIGENT_SURVEILLANCE.category -> StepStateTables.stepStatesExtended
            DeviceCategory.INTELLIGENT_GAS_DETECTOR.category -> StepStateTables.stepStates
            DeviceCategory.INTELLIGENT_SWITCH.category -> StepStateTables.stepStatesCompact
            else -> StepStateTables.stepStates
        }
        return stepStates
    }

    /**
     * Check mobile data status
     */
    private fun isMobileDataOn(): Boolean {
        // No active network, or no capabilities for it, counts as mobile data off.
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
        // True only when the active network offers internet over a cellular transport. Example:
        // with Wi-Fi as the active network, this returns false even if mobile data is enabled in
        // the background.
        return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    }

    /**
     * User granted camera permission to access device camera, using for qr code scanner
     */
    private fun onCameraPermissionResult(isGranted: Boolean) {
        // A grant marks CAMERA and continues the chain; a refusal stops it with the QR reason
        // snackbar.
        if (isGranted) {
            setPermissionStatus(CAMERA, true)
            checkRequiredPermission()
        } else {
            val message = getString(R.string.text_camera_permission_reason_qr)
            showFragmentLongSnackbar(message)
        }
    }

    /**
     * User granted location permission to access it can be utilized for bluetooth scanner, wifi scanner
     */
    private fun onLocationPermissionResult(perms: Map<String, Boolean>) {
        // Both fine and coarse location are requested, so granting only approximate location makes
        // this false. updatePermissionStatus checks coarse only, so the next resume still marks
        // LOCATION as true.
        var allGranted = perms.isNotEmpty()
        for ((_, value) in perms) {
            if (!value) {
                allGranted = false
            }
        }
        if (allGranted) {
            setPermissionStatus(LOCATION, true)
            checkRequiredPermission()
        } else {
            showFragmentSnackbarRes(R.string.text_location_permission_for_bluetooth_wifi)
        }
    }

    /**
     * Used when both storage permissions turn out to be granted already; marks STORAGE and
     * continues to the next requirement.
     */
    private fun markStorageGranted() {
        setPermissionStatus(STORAGE, true)
        checkRequiredPermission()
    }

    /**
     * Stepper callback for when this step becomes selected; it starts the request chain from the
     * map's current values.
     */
    override fun onSelected() {
        logWarning("onSelected() category: ${(activity as BluetoothStepperActivity).deviceCategory}", logTag)
        checkRequiredPermission()
    }

    /**
     * Returns an error for the first required permission that is still missing, or null when all are granted
     */
    override fun verifyStep(): StepError? {
        // Refreshes from the real system state first, so a requirement met outside the app, such
        // as in settings, is not reported as missing.
        updatePermissionStatus()
        // Returns an error for the first unmet requirement in the same order as
        // checkRequiredPermission. Returning null lets the stepper advance.
        return when {
            getRequiredPermissionMap().containsKey(BLUETOOTH) && !getRequiredPermissionMap()[BLUETOOTH]!! -> {
                showFragmentSnackbarRes(R.string.text_location_permission_for_bluetooth_wifi)
                StepError(getString(R.string.text_error))
            }
            getRequiredPermissionMap().containsKey(CAMERA) && !getRequiredPermissionMap()[CAMERA]!! -> {
                showFragmentSnackbarRes(R.string.text_camera_permission_reason_qr)
                StepError(getString(R.string.text_error))
            }
            getRequiredPermissionMap().containsKey(LOCATION) && !getRequiredPermissionMap()[LOCATION]!! -> {
                showFragmentSnackbarRes(R.string.text_location_permission_for_bluetooth_wifi)
                StepError(getString(R.string.text_error))
            }
            getRequiredPermissionMap().containsKey(GPS) && !getRequiredPermissionMap()[GPS]!! -> {
                showFragmentSnackbarRes(R.string.text_location_permission_for_bluetooth_wifi)
                StepError(getString(R.string.text_error))
            }
            getRequiredPermissionMap().containsKey(WIFI) && !getRequiredPermissionMap()[WIFI]!! -> {
                showFragmentSnackbarRes(R.string.text_enable_wifi_reason)
                StepError(getString(R.string.text_error))
            }
            getRequiredPermissionMap().containsKey(MOBILE_DATA) && !getRequiredPermissionMap()[MOBILE_DATA]!! -> {
                showFragmentSnackbarRes(R.string.text_turn_off_mobile_data)
                StepError(getString(R.string.text_error))
            }
            getRequiredPermissionMap().containsKey(STORAGE) && !getRequiredPermissionMap()[STORAGE]!! -> {
                showFragmentSnackbarRes(R.string.storage_permission)
                StepError(getString(R.string.text_error))
            }
            else -> null
        }
    }

    /**
     * Only logs; the snackbar for the failure was already shown by verifyStep.
     */
    override fun onError(error: StepError) {
        logVerbose("onError() ${error.getErrorMessage()}", logTag)
    }

    /**
     * Refreshes the permission status each time the fragment resumes
     */
    override fun onResume() {
        logWarning("onResume()", logTag)
        super.onResume()
        // Runs on every resume, which covers returning from the settings screens, system dialogs
        // and permission prompts opened by checkRequiredPermission; it updates the list but does
        // not start the next request.
        updatePermissionStatus()
    }

    /**
     * Called immediately after onCreateView(LayoutInflater, ViewGroup, Bundle) has returned, but before any saved state has been restored in to the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The button re-runs the chain from the first unmet requirement; updateUI hides it once
        // all present entries are true.
        binding.permissionButton.setOnClickListener { checkRequiredPermission() }
        binding.permissionList.apply {
            context?.let { layoutManager = LinearLayoutManager(it) }
            adapter = requiredPermissionsAdapter
        }
    }


    /**
     * Inflates the view binding and returns its root view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Sets _binding, which every binding access in this class depends on.
        _binding = PermissionStepFragmentBinding.inflate(inflater, container)
        val view = binding.root
        return view
    }

    /**
     * Int keys for the requirement maps. A key absent from the category's map means that
     * requirement does not apply, and the order of the when checks, not these values, decides
     * which requirement is handled first.
     */
    companion object {
        private const val LOCATION = 1
        private const val CAMERA = 2
        private const val GPS = 3
        private const val BLUETOOTH = 4
        private const val WIFI = 5
        private const val MOBILE_DATA = 6
        private const val STORAGE = 7
        const val DEFAULT_CODE = 0
    }
}
