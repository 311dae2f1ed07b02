/*
 * Turns a chart axis value into a time label by using its integer part as an index into the
 * activity's timeEntries.
 */
package com.landalin.axiata.iotapp.gasSniffer

class SnifferAxisLabelFormatter(
    private val activity: SnifferStatusActivity
) : com.github.mikephil.charting.formatter.ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        val index = value.toInt()
        // Out-of-range indexes, for example -1 or timeEntries.size, give an empty label instead of
        // throwing.
        return if (index < activity.timeEntries.size && index >= 0) {
            activity.timeEntries[index]
        } else {
            ""
        }
    }
}
