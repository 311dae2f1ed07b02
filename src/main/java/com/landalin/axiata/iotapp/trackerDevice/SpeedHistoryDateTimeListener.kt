/*
 * Stores the picked date on the speed history fragment first, then requests speed history for that
 * date and time range.
 */
package com.landalin.axiata.iotapp.trackerDevice

class SpeedHistoryDateTimeListener(private val fragment: TrackerSpeedHistoryFragmentV2): TrackerDateTimePickerDialog.DateTimeListener {

    override fun onDateTimeSelected(date: String, startTime: String, endTime: String) {
        fragment.apply {
            selectedDate = date
            requestSpeedHistory(date, startTime, endTime)
        }
    }
}
