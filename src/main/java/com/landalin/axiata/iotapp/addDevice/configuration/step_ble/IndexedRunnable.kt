/*
 * Provides one Action type whose index picks the screen and the finishing call to run on target.
 * Indices 0 to 5 each name a screen type, and any other index treats target as
 * BraneDorAnalyticsFragment.
 */
package com.landalin.axiata.iotapp.addDevice.configuration.step_ble

import android.view.View
import com.landalin.axiata.iotapp.device_list.DeviceFragment
import com.landalin.axiata.iotapp.geofence.geofencedetails.GeoFenceDetailsActivity
import com.landalin.axiata.iotapp.landing_page.bill.BillFragment
import com.landalin.axiata.iotapp.lead.LeadCreateActivity
import com.landalin.axiata.iotapp.braneDor.SocketScheduleHome
import com.landalin.axiata.iotapp.braneDor.fragments.BraneDorAnalyticsFragment
import io.reactivex.functions.Action

class IndexedRunnable(val target: Any?, val index: Int) : Action {
    override fun run() {
        // A target of the wrong type throws ClassCastException. Only index 1 accepts a null
        // target; a null target fails the non-null cast for every other index.
        when (index) {
            0 -> BleStepFragment.clearScanState(target as BleStepFragment)
            1 -> DeviceFragment.hideProgressBar(target as DeviceFragment?)
            2 -> GeoFenceDetailsActivity.onFenceRequestFinished(target as GeoFenceDetailsActivity)
            3 -> BillFragment.onBillRequestFinished(target as BillFragment)
            4 -> {
                val activity = target as LeadCreateActivity
                // This case changes the view itself: setting the progress bar to GONE removes it
                // from the layout.
                activity.getBinding().progressBar.visibility = View.GONE
            }
            5 -> SocketScheduleHome.hideLoadingView(target as SocketScheduleHome)
            else -> BraneDorAnalyticsFragment.hideProgress(target as BraneDorAnalyticsFragment)
        }
    }
}
