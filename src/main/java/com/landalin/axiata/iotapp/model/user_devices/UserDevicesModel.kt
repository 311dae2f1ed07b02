/*
 * Wraps the user-devices response: Gson fills a status code and one list for each device family
 * from the matching JSON keys.
 */
package com.landalin.axiata.iotapp.model.user_devices

import com.google.gson.annotations.SerializedName

/**
 * Only nGangDeviceList has a name that differs from its JSON key, nGangDevices, so its annotation
 * must stay if it is renamed.
 */
data class UserDevicesModel(
    @SerializedName("code")
    val code: Int,
    @SerializedName("devices")
    val devices: List<DeviceResponseModel>,
    @SerializedName("tracker")
    val tracker: List<TrackerModel>,
    @SerializedName("surveillance")
    val surveillance: List<SurveillanceModel>,
    @SerializedName("nGangDevices")
    val nGangDeviceList: List<NGangDeviceModel>,
    @SerializedName("smokeDetector")
    val smokeDetector: List<SmokeDetectorModel>,
    @SerializedName("lowend")
    val lowend: List<BLEModel>,
    @SerializedName("braneDor")
    val braneDor: List<BraneDorModel>
)
