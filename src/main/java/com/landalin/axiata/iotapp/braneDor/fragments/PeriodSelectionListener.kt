/*
 * Reacts to a spinner selection by asking the analytics fragment to fetch socket data and then
 * store a period value. The selected item's text picks the pair of values passed to those two
 * calls.
 */
package com.landalin.axiata.iotapp.braneDor.fragments

import android.view.View
import android.widget.AdapterView

class PeriodSelectionListener(private val fragment: BraneDorAnalyticsFragment) : AdapterView.OnItemSelectedListener
{
    override fun onNothingSelected(parent: AdapterView<*>?)
    {
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long)
    {
        // If the parent or its adapter is null, selectedItem is null and toString() gives "null",
        // so no branch runs.
        val selectedItem = parent?.adapter?.getItem(position)

        // Labels must match exactly, including case ("Last week" but "Last Month"). Any other
        // label does nothing.
        when(selectedItem.toString()) {
            "Today" -> {
                BraneDorAnalyticsFragment.fetchSocketDataFor(fragment, 1)
                BraneDorAnalyticsFragment.setPeriod(fragment, 1)
            }
            "Last week" -> {
                BraneDorAnalyticsFragment.fetchSocketDataFor(fragment, 2)
                BraneDorAnalyticsFragment.setPeriod(fragment, 7)
            }
            "Last Month" -> {
                BraneDorAnalyticsFragment.fetchSocketDataFor(fragment, 3)
                BraneDorAnalyticsFragment.setPeriod(fragment, 30)
            }
        }
    }
}
