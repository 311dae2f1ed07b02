/*
 * Records the chosen product type on the activity and refills the device spinner with the matching
 * list of names. For "AC Control" and "Motion Detector" it hides the notification types and shows
 * a toast. It also replaces the list held in the shared deviceNames reference with a single
 * placeholder entry, so the caller sees the new list. Other products use name lists owned by the
 * activity, and only once deviceListLoaded is true.
 */
package com.landalin.axiata.iotapp.notifications.notification_settings

import android.view.View
import android.widget.AdapterView
import com.landalin.axiata.iotapp.showShortToast
import com.landalin.axiata.iotapp.R
import kotlin.jvm.internal.Ref

class DeviceTypeSelectedListener(
    private val activity: NotificationSettingsActivity,
    private val deviceNames: Ref.ObjectRef<ArrayList<String>>
) : AdapterView.OnItemSelectedListener {
    override fun onNothingSelected(parent: AdapterView<*>?) {}

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val adapter = parent?.adapter
        val item = adapter?.getItem(position)
        // A null adapter or item gives the string "null", which matches no branch below.
        activity.selectedProduct =  item.toString()

        // Only the first matching branch runs. Each product check is an exact, case-sensitive
        // string comparison.
        when {
            activity.selectedProduct == "AC Control" || activity.selectedProduct == "Motion Detector" -> {
                activity.binding.notificationTypeLayout.visibility = View.GONE

                showShortToast(activity.getString(R.string.coming_soon))
                // A fresh list is assigned rather than clearing the old one, so no list already
                // handed to setupSpinnerFrom is changed here.
                deviceNames.element = ArrayList<String>()
                deviceNames.element.add(activity.getString(R.string.no_device_available))
                activity.setupSpinnerFrom(deviceNames.element)
            }
            // For example, choosing "Switch" before deviceListLoaded is true matches no branch.
            // Only selectedProduct changes, and the spinner keeps its previous entries.
            activity.selectedProduct == "Switch" && activity.deviceListLoaded -> {
                activity.setupSpinnerFrom(activity.nGangDeviceNames)
            }
            activity.selectedProduct == "Gas Detector" && activity.deviceListLoaded -> {
                activity.setupSpinnerFrom(activity.deviceNames)
            }
            activity.selectedProduct == "Tracker Lite" && activity.deviceListLoaded -> {
                activity.setupSpinnerFrom(activity.trackerLiteNames)
            }
            activity.selectedProduct == "Vehicle Tracker" && activity.deviceListLoaded -> {
                activity.setupSpinnerFrom(activity.vehicleTrackerNames)
            }
            activity.selectedProduct == "Bike Tracker" && activity.deviceListLoaded -> {
                activity.setupSpinnerFrom(activity.bikeTrackerNames)
            }
            activity.selectedProduct == "ID Card" && activity.deviceListLoaded -> {
                activity.setupSpinnerFrom(activity.trackerIdCardNames)
            }
            activity.selectedProduct == "E-VTS Voice" && activity.deviceListLoaded -> {
                activity.setupSpinnerFrom(activity.evtsVoiceNames)
            }
            activity.selectedProduct == "E-VTS Standard" && activity.deviceListLoaded -> {
                activity.setupSpinnerFrom(activity.evtsStandardNames)
            }
            activity.selectedProduct == "Adv Bike Tracker" && activity.deviceListLoaded -> {
                activity.setupSpinnerFrom(activity.bikeTrackerAdvancedNames)
            }
            activity.selectedProduct == "Smoke Detector" && activity.deviceListLoaded -> {
                activity.setupSpinnerFrom(activity.smokeDetectorNames)
            }
            activity.selectedProduct == "Smart Socket" && activity.deviceListLoaded -> {
                activity.setupSpinnerFrom(activity.braneDorNames)
            }
        }
    }
}
