/*
 * Turns a chart axis value into a time label by truncating it to an index into the fragment's time
 * entries.
 */
package com.landalin.axiata.iotapp.braneDor.fragments

import com.github.mikephil.charting.formatter.ValueFormatter

class TimeAxisValueFormatter(private val fragment: BraneDorAnalyticsFragment) : ValueFormatter()
{
    override fun getFormattedValue(value: Float): String
    {
        // Get index of entry with this x-value/(value)
        val index: Int = value.toInt()

        // For example, 2.7 gives index 2. An index outside the list gives an empty label.
        if(index < BraneDorAnalyticsFragment.getTimeEntries(fragment).size && index >= 0) {
            val timeLabel: String = BraneDorAnalyticsFragment.getTimeEntries(fragment)[index]

            return timeLabel
        }
        else {
            return ""
        }
    }
}
