package com.landalin.axiata.iotapp.trackerDevice

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.landalin.axiata.iotapp.braneDor.BraneDorDetails
import io.reactivex.functions.Consumer as ValueConsumer

/**
 * One object serves three callback interfaces for different hosts. The refresh and accept
 * callbacks need a TrackerProfileFragment target; the tab callback needs a BraneDorDetails
 * target. A mismatched target throws ClassCastException when the callback fires.
 */
class TrackerCallbackAdapter(@JvmField val target: Any) :
    SwipeRefreshLayout.OnRefreshListener,
    ValueConsumer<Any>,
    TabLayoutMediator.TabConfigurationStrategy {

    override fun onRefresh() {
        with(target as TrackerProfileFragment) {
            this.onRefreshRequested()
        }
    }

    override fun accept(t: Any) {
        with(target as TrackerProfileFragment) {
            this.handleResponse(t, "")
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, pos: Int) {
        with(target as BraneDorDetails) {
            BraneDorDetails.configureTab(this, tab, pos)
        }
    }
}
