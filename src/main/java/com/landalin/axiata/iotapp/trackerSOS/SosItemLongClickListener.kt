/*
 * Turns a long press on an SOS row into a delete request, passing the row's slot serial and number
 * to the adapter's selection listener, which must be set first.
 */
package com.landalin.axiata.iotapp.trackerSOS

import android.view.View
import com.landalin.axiata.iotapp.model.tracker_sos.TrackerSingleSOSModel

/**
 *  Handles long click on an SOS item.
 */
class SosItemLongClickListener(
    private val adapter: TrackerSOSAdapter,
    private val holder: TrackerSOSAdapter.TrackerSOSViewHolder
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        val deletedDevice: TrackerSingleSOSModel =
            adapter.getSosAt(holder.bindingAdapterPosition)
        adapter.sosSelectionListener.onDeleteSelected(
            deletedDevice.sosSerial,
            deletedDevice.sosNumber
        )
        return true
    }
}
