/*
 * Hands any delivered value to the fragment's onAlertResponse; every kind value takes the same
 * path.
 */
package com.landalin.axiata.iotapp.trackerDevice

import functions.ValueConsumer

class ProfileUpdateConsumer(val fragment: TrackerProfileFragment, val kind: Int) :
    ValueConsumer {
    override fun accept(data: Any?) {
        when (kind) {
            0 -> fragment.onAlertResponse(data)
            else -> fragment.onAlertResponse(data)
        }
    }
}
