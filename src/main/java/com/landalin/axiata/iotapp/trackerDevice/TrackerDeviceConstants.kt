/*
 * A ViewModel subclass whose companion holds one zero-valued constant.
 */
package com.landalin.axiata.iotapp.trackerDevice

class TrackerDeviceConstants: androidx.lifecycle.ViewModel() {

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
