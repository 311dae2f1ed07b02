/*
 * Relays adapter tick events into BillFragment: it stores the flag on the shared device, updates
 * the running total, then resubmits the list so the rows redraw.
 */
package com.landalin.axiata.iotapp.landing_page.bill

import com.landalin.axiata.iotapp.payment.PriceListAdapter

class DeviceSelectionListener(private val fragment: BillFragment) : PriceListAdapter.OnDeviceSelectionListener {
    override fun onDeviceSelected(position: Int, isSelected: Boolean) {
        val device = fragment.devices[position]
        device.isSelected = if (isSelected) 1 else 0

        fragment.updateTotal(position, isSelected)
        fragment.mAdapter.submitDevices(fragment.devices)
    }

}
