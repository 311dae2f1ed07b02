/*
 * Shows each found tag as one row with its name and address. A tap passes that FoundBLEDevice to
 * the host activity and then dismisses the sheet. The list is built in code from the serialized
 * "found_devices" argument.
 */
package com.landalin.axiata.iotapp.ble.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FoundBleItemBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.landalin.axiata.iotapp.ble.model.FoundBLEDevice

/**
 * Lists the tags a scan found (argument "found_devices"); tapping one hands it to the host
 * activity, which must implement OnDeviceClickListener, and closes the sheet.
 */
class FoundDevicesBottomSheet : BottomSheetDialogFragment() {

    /**
     * Only the activity is checked for this interface. A parent fragment that implements it is
     * never called.
     */
    interface OnDeviceClickListener {
        fun onDeviceSelected(foundBLEDevice: FoundBLEDevice)
    }

    /**
     * The cast fails if "found_devices" is missing or is not an ArrayList of FoundBLEDevice.
     * Callers must put one in the arguments before showing the sheet.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val devices = requireArguments().getSerializable("found_devices") as ArrayList<FoundBLEDevice>
        // The RecyclerView is created in code, so no layout file backs this sheet.
        val list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = devices.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                // Every row inflates a new binding. The holder keeps no reference to it, and
                // binding later looks the view up by id.
                val binding = FoundBleItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                return object : RecyclerView.ViewHolder(binding.root) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val device = devices[position]
                // Each row shows "name (address)"; for example, a tag named Keys reads "Keys (<its
                // address>)".
                holder.itemView.findViewById<android.widget.TextView>(com.landalin.axiata.iotapp.R.id.foundBleDeviceName).text =
                    "${device.name} (${device.Address})"
                // If the activity does not implement OnDeviceClickListener, nothing receives the
                // device, but the sheet is still dismissed.
                holder.itemView.setOnClickListener {
                    (activity as? OnDeviceClickListener)?.onDeviceSelected(device)
                    dismiss()
                }
            }
        }
        return list
    }
}
