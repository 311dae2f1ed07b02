package com.landalin.axiata.iotapp.ble.fragments

import adapters.DeviceHistoryAdapter
import androidx.lifecycle.Observer
import app.ble.db.ActivityLog2

/**
 * Hands each new version of a tag's activity log to the timeline.
 */
class HistoryListObserver(private val adapter: DeviceHistoryAdapter) : Observer<List<ActivityLog2>> {
    override fun onChanged(list: List<ActivityLog2>?) {
        adapter.setItems(list ?: emptyList())
    }
}
