/*
 * Shows one BLE device's activity history and lets the user switch its notifications on or off.
 * onCreateView reads the device from the arguments and inflates the binding. onViewCreated then
 * gets the view model and feeds history LiveData to a list adapter. It also checks the radio
 * button that matches the stored flag, and only afterwards registers this fragment as the group
 * listener. That listener writes the chosen flag back through the view model.
 */
package com.landalin.axiata.iotapp.ble.fragments

import adapters.DeviceHistoryAdapter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.BleActivityBinding
import com.landalin.axiata.iotapp.ble.model.BLEHomeItem

class BLEMyDeviceFragment2: Fragment(), RadioGroup.OnCheckedChangeListener {
    private var device: BLEHomeItem? = null
    private var binding: BleActivityBinding? = null
    private lateinit var viewModelDetails: BLEDeviceViewModel

    companion object {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The arguments must hold a serializable BLEHomeItem under "device"; requireArguments
        // throws if the fragment has no arguments.
        device = requireArguments().getSerializable("device") as BLEHomeItem
        binding = BleActivityBinding.inflate(inflater, container)
        return binding!!.getRoot()
    }

    override fun onDetach() {
        super.onDetach()
        Log.d("BLEMyDeviceFragment", "on detach.....................")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModelProvider = ViewModelProvider(this)
        // this instance is discarded; the provider supplies the one in use
        BLEDeviceViewModel(activity!!.application)
        viewModelDetails = viewModelProvider.get(BLEDeviceViewModel::class.java)
        val adapter = DeviceHistoryAdapter(requireContext())
        binding!!.activityTimeline.layoutManager = LinearLayoutManager(requireContext())
        binding!!.activityTimeline.adapter = adapter
        // Observing with viewLifecycleOwner ties the subscription to the view, so updates stop
        // when the view is destroyed even if the fragment remains.
        viewModelDetails.getHistory(device!!.address)?.observe(viewLifecycleOwner, HistoryListObserver(adapter))

        // For an address that is not saved, neither button is checked.
        if (viewModelDetails.isAddressSaved(device!!.address)) {
            if (viewModelDetails.isNotifyEnabled(device!!.address))
                binding!!.turnOnNotificationButton.isChecked = true
            else
                binding!!.turnOffNotificationButton.isChecked = true
        }

        // The listener is registered after the initial check, so restoring the saved state does
        // not call setNotify.
        binding!!.notificationSwitching.setOnCheckedChangeListener(this)
    }

    override fun onCheckedChanged(group: RadioGroup?, i: Int) {
        if (i == binding!!.turnOnNotificationButton.id)
            viewModelDetails.setNotify(device!!.address, true)
        else if (i == binding!!.turnOffNotificationButton.id)
            viewModelDetails.setNotify(device!!.address, false)
    }
}
