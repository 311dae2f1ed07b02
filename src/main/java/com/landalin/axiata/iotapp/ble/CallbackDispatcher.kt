package com.landalin.axiata.iotapp.ble

import android.app.Activity
import android.app.AlertDialog
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.geofence.geofencedetails.GeoFenceDetailsActivity
import com.landalin.axiata.iotapp.landing_page.HomeActivity
import com.landalin.axiata.iotapp.landing_page.bill.BillFragment
import com.landalin.axiata.iotapp.lead.LeadCreateActivity
import com.landalin.axiata.iotapp.payment.PayBillActivity
import com.landalin.axiata.iotapp.showAlertDialog
import com.landalin.axiata.iotapp.braneDor.BraneDorHome
import com.landalin.axiata.iotapp.braneDor.SocketScheduleHome
import com.landalin.axiata.iotapp.braneDor.fragments.BraneDorAnalyticsFragment
import io.reactivex.functions.Consumer

/**
 * One object serving four callback interfaces. action only chooses among the Consumer branches, and the
 * other methods each cast target to a single fixed class. target must match the cast of whichever
 * method is invoked.
 */
class CallbackDispatcher(
    val target: Any,
    val action: Int
) : TabLayoutMediator.TabConfigurationStrategy,
    Consumer<Any>,
    ActivityResultCallback<ActivityResult>,
    SwipeRefreshLayout.OnRefreshListener {

    // TabLayoutMediator.TabConfigurationStrategy
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Usable as a tab strategy only when target is BLEDeviceDetailsActivity.
        BLEDeviceDetailsActivity.onConfigureTab(target as BLEDeviceDetailsActivity, tab, position)
    }

    // Consumer
    override fun accept(o: Any) {
        // Codes 5, 6 and any other unlisted value fall through to BraneDorAnalyticsFragment.
        when (action) {
            // confirmAssignResponse in GeoFenceDetailsActivity
            1 -> GeoFenceDetailsActivity.confirmAssignResponse(target as GeoFenceDetailsActivity, o)

            // getDeleteDeviceResponse in HomeActivity
            2 -> HomeActivity.getDeleteDeviceResponse(target as HomeActivity, o)

            // onResponse in BillFragment
            3 -> BillFragment.onResponse(target as BillFragment, o)

            // meshStatusResponse in LeadCreateActivity
            4 -> LeadCreateActivity.meshStatusResponse(target as LeadCreateActivity, o)

            // deleteDeviceResponse in SocketScheduleHome
            7 -> SocketScheduleHome.deleteDeviceResponse(target as SocketScheduleHome, o)

            // onResponse in BraneDorAnalyticsFragment
            else -> BraneDorAnalyticsFragment.onResponse(target as BraneDorAnalyticsFragment, o)
        }
    }

    // SwipeRefreshLayout.OnRefreshListener
    override fun onRefresh() {
        // Refresh action in BraneDorHome
        BraneDorHome.getAllDevices(target as BraneDorHome)
    }

    // ActivityResultCallback: shows the payment success dialog in PayBillActivity
    override fun onActivityResult(result: ActivityResult) {
        val activity = target as PayBillActivity
        // A cancelled or failed result leaves the screen open and shows nothing.
        if (result.resultCode == Activity.RESULT_OK) {
            val title = activity.getString(R.string.text_payment_success_title)
            val message = activity.getString(R.string.text_payment_success)
            // finish runs once the dialog is dismissed, so the message stays visible until then.
            AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener { activity.finish() }
                .show()
        }
    }
}
