/*
 * Passes OperatorBottomSheet's configured msisdn and operator to the fragment's setTrackerApn,
 * together with the fragment's trackerInfo.TOPIC.
 */
package com.landalin.axiata.iotapp.trackerDevice

import com.landalin.axiata.iotapp.device_list.OperatorBottomSheet

class TrackerProfileOperatorListener internal constructor(private val fragment: TrackerProfileFragment) : OperatorBottomSheet.TrackerConfigListener {

    public override fun onConfigured(msisdn: String, operator: String) {
        fragment.setTrackerApn(fragment.trackerInfo.TOPIC, msisdn, operator)
    }
}
