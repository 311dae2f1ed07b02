/*
 * Turns the day picked in a spinner into a day offset and asks SnifferStatusActivity to load PPM
 * history for that day.
 */
package com.landalin.axiata.iotapp.gasSniffer

import android.view.View
import android.widget.AdapterView

class DayFilterSelectionListener(
    private val activity: SnifferStatusActivity
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // If the adapter or the item is null, toString gives "null", which matches none of the
        // labels below, so nothing is loaded.
        val selectedItem = parent?.adapter
            ?.getItem(position)
            .toString()

        // Labels must match the adapter text exactly; the offset counts days back from today.
        when (selectedItem) {
            "Today" -> activity.getHistoryPPM("0")
            "Yesterday" -> activity.getHistoryPPM("1")
            "Day Before Yesterday" -> activity.getHistoryPPM("2")
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
