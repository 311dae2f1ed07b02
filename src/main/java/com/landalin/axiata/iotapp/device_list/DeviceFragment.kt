/*
 * Shows the devices of one category, read from the local database through DeviceFragmentVM on an
 * io thread, with results delivered to the main thread. Every request is tracked in one
 * CompositeDisposable that is cleared when the view is destroyed. Callbacks touch views only
 * through the nullable binding, so late results after that do nothing. The adapter reports three
 * gestures back through OnItemSwitchListener: a switch toggle sends an on/off command to the
 * server, a long press confirms deletion, and a tap opens the screen for that device's type.
 */
package com.landalin.axiata.iotapp.device_list

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.DeviceFragmentBinding
import app.di.AppComponent
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.acConfig.AcConfigActivity
import com.landalin.axiata.iotapp.enums.DeviceCategory
import com.landalin.axiata.iotapp.gasSniffer.SnifferStatusActivity
import com.landalin.axiata.iotapp.manageDevice.ManageDeviceActivity
import com.landalin.axiata.iotapp.model.moko_switch.MokoSwitchBoardModel
import com.landalin.axiata.iotapp.moko_switch.board_details.MokoSwitchDetailsActivity
import com.landalin.axiata.iotapp.motionSensor.MotionSensorManagerActivity
import com.landalin.axiata.iotapp.model.device_on_off.DeviceOnOffModel
import com.landalin.axiata.iotapp.model.device_on_off.DeviceOnOffRequestModel
import com.landalin.axiata.iotapp.model.user_devices.Device
import com.landalin.axiata.iotapp.showFragmentSnackbar
import com.landalin.axiata.iotapp.trackerDevice.TrackerDeviceActivity
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The devices of one category (argument "device_category"), from the local database: swipe to
 * reload, switch a device on or off, tap to open it, long-press to delete it.
 */
class DeviceFragment : Fragment(), DeviceListAdapter.OnItemSwitchListener {
    lateinit var appComponent: AppComponent
    lateinit var viewModel: DeviceFragmentVM
    /**
     * A single adapter lives for the whole fragment, so it survives view recreation. The list is
     * re-attached in onViewCreated.
     */
    val adapter = DeviceListAdapter()
    private val disposables = CompositeDisposable()
    /**
     * The current load, kept so a reload can cancel it before a new one starts.
     */
    private var loadDisposable: Disposable? = null
    private var binding: DeviceFragmentBinding? = null
    /**
     * Empty when the argument is missing. The VM then filters by the empty string.
     */
    private var category: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DeviceFragmentBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // appComponent and viewModel are lateinit and must be set here, before loadDevices or any
        // adapter callback uses them.
        appComponent = IotApp.getInstance().getComponent()
        viewModel = ViewModelProvider(this).get(DeviceFragmentVM::class.java)
        category = arguments?.getString("device_category") ?: ""
        adapter.onItemSwitchListener = this
        binding!!.deviceList.layoutManager = LinearLayoutManager(context)
        binding!!.deviceList.adapter = adapter
        // The adapter is wired to this fragment before the first load, so switches in the first
        // rows already report back.
        binding!!.swipeRefresh.setOnRefreshListener { onSwipeRefresh(this) }
        loadDevices()
    }

    private fun loadDevices() {
        // remove disposes the previous load, so a swipe during a slow load cannot deliver an older
        // list after a newer one.
        loadDisposable?.let { disposables.remove(it) }
        showProgress()
        // DeviceFragmentVM feeds the emitter with the category's devices. Because this is an
        // Observable, later emissions refresh the list again.
        val disposable = Observable.create<List<Device>> { emitter ->
            DeviceFragmentVM.getDeviceByCategory(viewModel, appComponent.dao(), category, emitter)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ devices ->
            adapter.setData(devices)
            // The empty view shows only for a list of size 0; any device hides it.
            binding?.emptyView?.rootLayout?.visibility = if (devices.isEmpty()) View.VISIBLE else View.GONE
            hideProgressBar(this)
        }, { hideProgressBar(this) })
        loadDisposable = disposable
        disposables.add(disposable)
    }

    fun showProgress() {
        binding?.progressBar?.visibility = View.VISIBLE
    }

    /** The delete has gone through; the list follows the database on its own. */
    fun onDeviceDeleted(response: Any?) {
        // The response is not read; only the confirmation text is shown.
        showFragmentSnackbar(getString(R.string.device_deleted))
    }

    fun onDeviceDeleteFailed(error: Any?) {
        // Shows the Throwable's message if there is one, else the generic text. A non-Throwable
        // error also gets the generic text.
        showFragmentSnackbar((error as? Throwable)?.message ?: getString(R.string.something_went_wrong))
    }

    override fun onSwitchChanged(switchIndex: Int, isChecked: Boolean) {
        // switchIndex indexes the adapter's current list, so it must refer to a row that is still
        // shown.
        val device = adapter.currentList[switchIndex]
        // If no token is stored, the request goes out with "".
        val token = appComponent.sharedPreferences().getString("pref_key_auth_token", "") ?: ""
        // The command sends the device's TOPIC with 1 for on and 0 for off.
        disposables.add(Single.create<DeviceOnOffModel> { emitter ->
            DeviceFragmentVM.deviceOnOffControl(viewModel, appComponent.apiService(), token,
                DeviceOnOffRequestModel(device.TOPIC, if (isChecked) 1 else 0), emitter)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            // The local state changes only after the server accepts the command. For example,
            // checking the switch of a device with STATE 0 leaves it at 0 until success, then sets
            // it to 1.
            device.STATE = if (isChecked) 1 else 0
        }, { error ->
            // The switch goes back to the device's state when the dialog is closed.
            AlertDialog.Builder(requireContext())
                .setMessage(error.message ?: getString(R.string.something_went_wrong))
                .setPositiveButton(R.string.ok_alert, NotifyDataSetChangedListener(this))
                .setCancelable(false)
                .show()
        }))
    }

    /** A long press asks whether to delete the device. */
    override fun onSwitchOn(position: Int) {
        val device = adapter.currentList[position]
        AlertDialog.Builder(requireContext())
            .setTitle(device.DEVICE_NAME)
            .setMessage(R.string.delete_device_confirmation)
            .setPositiveButton(R.string.yes_alert, DeleteDeviceListener(device.CATEGORY, this, device.TOPIC))
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * A tap opens the device: a tracker, switch board, AC, motion sensor or gas detector its own
     * screen, any other device its manage screen.
     */
    override fun onSwitchOff(position: Int) {
        val device = adapter.currentList[position]
        // Branches are tried in order, so view type 112 opens TrackerDeviceActivity whatever the
        // device's CATEGORY.
        val intent = when {
            adapter.getItemViewType(position) == 112 ->
                Intent(context, TrackerDeviceActivity::class.java).putExtra("tracker_info", device)
            // The switch board screen gets a MokoSwitchBoardModel built from the device, plus the
            // device ID as a string.
            device.CATEGORY == DeviceCategory.INTELLIGENT_SWITCH.category ->
                Intent(context, MokoSwitchDetailsActivity::class.java)
                    .putExtra("switch_board_object", MokoSwitchBoardModel(device.DEVICE_NAME, device.CATEGORY, device.TOPIC, device.LIVE))
                    .putExtra("DEVICE_ID", device.ID.toString())
            device.CATEGORY == DeviceCategory.INTELLIGENT_AC_CONTROL.category ->
                Intent(context, AcConfigActivity::class.java)
                    .putExtra("ac_topic", device.TOPIC).putExtra("ac_name", device.DEVICE_NAME)
            device.CATEGORY == DeviceCategory.INTELLIGENT_MOTION_DETECTOR.category ->
                Intent(context, MotionSensorManagerActivity::class.java).putExtra("motion_topic", device.TOPIC)
            device.CATEGORY == DeviceCategory.INTELLIGENT_GAS_DETECTOR.category ->
                Intent(context, SnifferStatusActivity::class.java).putExtra("arg_sniffer", device)
            else -> Intent(context, ManageDeviceActivity::class.java).putExtra("device", device)
        }
        startActivity(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear, not dispose, so the same CompositeDisposable accepts new requests if the view is
        // created again.
        disposables.clear()
        // Set to null so callbacks that arrive later find no views.
        binding = null
    }

    companion object {
        @JvmStatic
        fun onSwipeRefresh(fragment: DeviceFragment) {
            // The swipe spinner stops at once, and the progress bar that loadDevices shows stands
            // in for it.
            fragment.binding?.swipeRefresh?.isRefreshing = false
            fragment.loadDevices()
        }

        @JvmStatic
        fun hideProgressBar(fragment: DeviceFragment?) {
            // Accepts null and an already destroyed view, and then does nothing.
            fragment?.binding?.progressBar?.visibility = View.GONE
        }
    }
}
