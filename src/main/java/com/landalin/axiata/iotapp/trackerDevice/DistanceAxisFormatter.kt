/*
 * Turns a chart axis value into the fragment's date label at that truncated index (2.7 reads index
 * 2), blank when out of range.
 */
package com.landalin.axiata.iotapp.trackerDevice

class DistanceAxisFormatter(private val fragment: TrackerDistanceHistoryFragment): charts.LabelFormatter() {

    override fun formatLabel(value: Float): String {
        val index = value.toInt()

        return if (index < fragment.dateLabels.size && index >= 0) {
            fragment.dateLabels[index]
        } else {
            ""
        }
    }
}
