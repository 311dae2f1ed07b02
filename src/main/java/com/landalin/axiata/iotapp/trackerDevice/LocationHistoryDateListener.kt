/*
 * Forwards a picked time range and animation speed to the fragment, loading car history when its
 * historyMode flag is set and location history otherwise.
 */
package com.landalin.axiata.iotapp.trackerDevice

class LocationHistoryDateListener(private val fragment: TrackerLocationHistoryFragmentV2): TrackerDateTimeDialog.TrackerDateTimeListener {

    override fun onDateTimeSelected(startTime: String, endTime: String, animationSpeed: Int) {
        if (fragment.historyMode) {
            fragment.loadCarLocationHistoryData(startTime, endTime, animationSpeed)
        } else {
            fragment.loadLocationHistoryData(startTime, endTime, animationSpeed)
        }
    }
}
