/*
 * Forwards an edited vehicle name and registration number to changeCarTrackerInfo with the
 * fragment's VTS_SIM; a null profile passes "null".
 */
package com.landalin.axiata.iotapp.trackerDevice

import vehicleedit.VehicleEditListener

class VehicleEditCallback(private val fragment: TrackerProfileFragment) : VehicleEditListener {
    override fun onTrackerInfoChanged(newName: String, newRegNo: String) {
        TrackerProfileFragment.changeCarTrackerInfo(fragment, newName, newRegNo, TrackerProfileFragment.getProfileData(fragment)?.VTS_SIM.toString())
    }
}
