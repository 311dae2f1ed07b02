/*
 * When a device is picked in a spinner, looks its name up in the activity's deviceDetailsMap and
 * requests profile data for tracker types only. The request runs on the io scheduler and is mapped
 * by ProfileDataResponseHandler. Its result is delivered on the main thread to
 * FeedbackCreateActivity.onRequestResult, with the loader shown on subscribe and hidden when it
 * ends. The subscription joins the activity's compositeDisposable.
 */
package com.landalin.axiata.iotapp.feedback

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

import android.util.Log
import android.view.View
import android.widget.AdapterView
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.tracker_device_profile.ProfileDataRequestModel

/**
 * deviceNameList must follow the spinner adapter's order, because position indexes it directly and
 * an index past its end throws.
 */
internal class DeviceSelectedListener(private val activity: FeedbackCreateActivity, private val deviceNameList: ArrayList<String>) :
    AdapterView.OnItemSelectedListener {

    @Suppress("UNCHECKED_CAST")
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        if (activity.deviceDetailsMap[deviceNameList[position]] != null) {
            // Profile data is only loaded for tracker devices
            if (activity.deviceDetailsMap[deviceNameList[position]]?.device_type == "E-VTS VOICE" ||
                    activity.deviceDetailsMap[deviceNameList[position]]?.device_type == "E-VTS STANDARD" ||
                    activity.deviceDetailsMap[deviceNameList[position]]?.device_type == "TRACKER LITE" ||
                    activity.deviceDetailsMap[deviceNameList[position]]?.device_type == "Robi Intelligent Bike Tracker Advanced" ||
                    activity.deviceDetailsMap[deviceNameList[position]]?.device_type == "VEHICLE TRACKER" ||
                    activity.deviceDetailsMap[deviceNameList[position]]?.device_type == "BIKE TRACKER") {
                Log.e(
                        "SELECTED",
                        activity.deviceDetailsMap[deviceNameList[position]]?.imei.toString()
                )
                val topic = activity.deviceDetailsMap[deviceNameList[position]]?.imei.toString()
                val category = activity.deviceDetailsMap[deviceNameList[position]]?.device_type.toString()
                val apiService = activity.appComponent.apiService()
                val prefs = activity.appComponent.sharedPreferences()
                val profileDataRequestModel = ProfileDataRequestModel(topic, category)

                // A missing token falls back to an empty string, which is still sent.
                val userToken = prefs.getString("pref_key_auth_token", "") ?: ""

                // Handler failures come back as values through onRequestResult, so the error
                // callback only sees stream errors such as network failures. It then clears the
                // selected profile and resets the odometer to 0.0, so no profile or reading from
                // an earlier pick remains.
                val getProfileData = apiService.getCarTrackerDetails(userToken, profileDataRequestModel)
                        .map(Function1Mapper(ProfileDataResponseHandler as (Any?) -> Any?, 1))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { activity.showLoader() }
                        .doFinally { activity.hideLoaderAfterProfile() }
                        .subscribe({ FeedbackCreateActivity.onRequestResult(activity, it) }, { e: Throwable? ->
                            activity.selectedProfileData = null
                            activity.fetchedOdoMeterValue = 0.0
                            logVerbose("onError: $e", "g")
                        })
                activity.compositeDisposable.add(getProfileData)
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

}
