package com.landalin.axiata.iotapp.feedback

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

import android.util.Log
import android.view.View
import android.widget.AdapterView
import callbacks.ErrorLogConsumer
import com.landalin.axiata.iotapp.addDevice.ActivityCallbackConsumer
import com.landalin.axiata.iotapp.addDevice.AddDeviceActionRunnable
import com.landalin.axiata.iotapp.addDevice.FunctionListener
import com.landalin.axiata.iotapp.ble.fragments.FunctionWrapper
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.tracker_device_profile.ProfileDataRequestModel
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.b_2
import io.reactivex.internal.operators.single.d_2
import io.reactivex.internal.operators.single.j

/**
 * Fetches profile data for the device picked in the spinner, but only when that device is one of
 * the listed tracker types.
 */
internal class DeviceSelectedListener(private val activity: FeedbackCreateActivity, private val deviceNameList: ArrayList<String>) :
    AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        // position indexes deviceNameList, so the list must match the spinner's item order; a name
        // missing from deviceDetailsMap does nothing.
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
                // A null imei or device_type becomes the text "null" through toString() and is
                // sent as is.
                val topic = activity.deviceDetailsMap[deviceNameList[position]]?.imei.toString()
                val category = activity.deviceDetailsMap[deviceNameList[position]]?.device_type.toString()
                val apiService = activity.appComponent.apiService()
                val prefs = activity.appComponent.sharedPreferences()
                val profileDataRequestModel = ProfileDataRequestModel(topic, category)

                // With no stored token an empty string is sent rather than null.
                val userToken = prefs.getString("pref_key_auth_token", "") ?: ""

                val profileDataSingle =
                        j(
                                apiService.getProfileData(userToken, profileDataRequestModel),
                                FunctionWrapper(ProfileDataResponseHandler, 1)
                        )
                                .m(Schedulers.io())
                                .j(AndroidSchedulers.mainThread())
                val subscribedSingle = d_2(profileDataSingle, AddDeviceActionRunnable({ _: Any? -> }, 2))
                val finishedSingle = b_2(subscribedSingle, ActivityCallbackConsumer(activity, 1))

                // On error the selected profile is cleared and the odometer reset to 0.0, so
                // values from the previously chosen device are not kept.
                val getProfileData = ConsumerSingleObserver(
                        ErrorLogConsumer(activity, 4),
                        FunctionListener({ e: Throwable? ->
                            activity.selectedProfileData = null
                            activity.fetchedOdoMeterValue = 0.0
                            logVerbose("onError: $e", "g")
                        }, 1)
                )
                finishedSingle.a(getProfileData)
                // Registered in the activity's compositeDisposable alongside its other
                // subscriptions.
                activity.compositeDisposable.b(getProfileData)
            }
        }
    }

    /**
     * Clearing the selection leaves any earlier profile data in place.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {}

}
