/*
 * Applies a checkbox change to the activity's device list: it stores the flag as 1 or 0, updates
 * the total, then resubmits the list to the adapter.
 */
package com.landalin.axiata.iotapp.payment

class PayBillSelectionListener(private val activity: PayBillActivity) : PriceListAdapter.OnDeviceSelectionListener {

    override fun onDeviceSelected(position: Int, isSelected: Boolean) {
        val device = activity.devices[position]
        device.isSelected = if(isSelected)1 else 0
        activity.updateTotal(position, isSelected)
        activity.mAdapter.submitDevices(activity.devices)

    }

}
