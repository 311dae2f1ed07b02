/*
 * Labels chart axis values with the activity's time strings, reading timeEntries on every call.
 */
package com.landalin.axiata.iotapp.gasSniffer

import com.github.mikephil.charting.formatter.ValueFormatter

class TimeAxisFormatter(private val activity: SnifferHistoryActivity) : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        // Truncation toward zero maps 2.7 to 2 and -0.5 to 0, so small negative values show the
        // first entry.
        val index = value.toInt()

        return if (index in 0..<activity.timeEntries.size) {
            activity.timeEntries[index]
        } else {
            ""
        }
    }
}
