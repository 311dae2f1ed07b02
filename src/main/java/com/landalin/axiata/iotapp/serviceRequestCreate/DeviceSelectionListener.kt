/*
 * Reacts to a device choice in a spinner. When the chosen device has one of six tracker types, it
 * requests that device's tracker profile and passes the result to the activity. The position
 * indexes deviceKeys, and each key looks up the activity's deviceDetailsMap, so deviceKeys must
 * keep the same order as the adapter's items. The request runs on the IO scheduler with results on
 * the main thread. The activity shows its loader while the request is in flight and hides it after
 * success or error.
 */
package com.landalin.axiata.iotapp.serviceRequestCreate

import android.util.Log
import android.view.View
import android.widget.AdapterView
import com.landalin.axiata.iotapp.model.tracker_device_profile.ProfileDataRequestModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DeviceSelectionListener(
    private val activity: ServiceRequestCreateActivity,
    private val deviceKeys: ArrayList<String>) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
           // If the key is absent from the map, every comparison sees null and no request starts.
           // Devices of any other type are also ignored.
           if (activity.deviceDetailsMap[deviceKeys[position]]?.device_type == "E-VTS VOICE" ||
                activity.deviceDetailsMap[deviceKeys[position]]?.device_type == "E-VTS STANDARD" ||
                activity.deviceDetailsMap[deviceKeys[position]]?.device_type == "TRACKER LITE" ||
                activity.deviceDetailsMap[deviceKeys[position]]?.device_type == "Robi Intelligent Bike Tracker Advanced" ||
                activity.deviceDetailsMap[deviceKeys[position]]?.device_type == "VEHICLE TRACKER" ||
                activity.deviceDetailsMap[deviceKeys[position]]?.device_type == "BIKE TRACKER") {
                Log.e("SELECTED", activity.deviceDetailsMap[deviceKeys[position]]?.imei.toString())
                val topic = activity.deviceDetailsMap[deviceKeys[position]]?.imei.toString()
                val category = activity.deviceDetailsMap[deviceKeys[position]]?.device_type.toString()
                val apiService = activity.appComponent.apiService()
                val prefs = activity.appComponent.sharedPreferences()

                // Fetch the tracker profile of the selected device
                val requestModel = ProfileDataRequestModel(topic, category)
                // GetProfileDataMapper reduces the Response to the profile body or a message
                // String, so onProfileDataResponse gets both outcomes. onProfileDataError only
                // receives errors raised before mapping, such as a failed network call.
                val profileDataSingle = apiService
                    .getCarTrackerDetails(prefs.getString("pref_key_auth_token", "") ?: "", requestModel)
                    .map(GetProfileDataMapper)

                val disposable = profileDataSingle
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { activity.showLoading() }
                    .doAfterTerminate { activity.hideLoading() }
                    .subscribe(
                        { response -> activity.onProfileDataResponse(response) },
                        { error -> activity.onProfileDataError(error) }
                    )
                // Adding the subscription to the activity's composite lets the activity dispose
                // this request together with its other subscriptions.
                activity.compositeDisposable.add(disposable)

            }
    }

    /**
     * Clearing the selection starts no request and leaves the last loaded profile untouched.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
        //do nothing
    }
}
