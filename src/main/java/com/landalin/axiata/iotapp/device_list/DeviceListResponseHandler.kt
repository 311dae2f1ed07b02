/*
 * Consumes a device-by-category HTTP response and settles the given SingleEmitter. A success body
 * is passed to DeviceFragmentVM.parseDevices, which also caches the devices, and the resulting
 * list is emitted. An error body is decoded as an ErrorModel whose code becomes the error message.
 */
package com.landalin.axiata.iotapp.device_list

import android.util.Log

import com.google.gson.Gson
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.device_by_category.DeviceByCategoryResponseModel
import com.landalin.axiata.iotapp.model.user_devices.Device

import app.devicedb.DeviceDao

import retrofit2.Response

import io.reactivex.SingleEmitter as ResultCallback

internal class DeviceListResponseHandler(
    private val vm: DeviceFragmentVM,
    private val callback: ResultCallback<ArrayList<Device>>,
    private val deviceDao: DeviceDao
) : (Response<DeviceByCategoryResponseModel>) -> Unit {

    override fun invoke(response: Response<DeviceByCategoryResponseModel>) {
        try {
            Log.i(
                com.landalin.axiata.iotapp.device_list.DeviceFragmentVM.Companion.getTag(vm),
                response.code().toString()
            )

            if (response.isSuccessful) {
                // A null body fails this cast, and the catch then reports "crash averted" instead.
                val model =
                    response.body() as DeviceByCategoryResponseModel
                Log.i(
                    com.landalin.axiata.iotapp.device_list.DeviceFragmentVM.Companion.getTag(vm),
                    "response: $model"
                )
                val devices = com.landalin.axiata.iotapp.device_list.DeviceFragmentVM.Companion.parseDevices(
                    vm, model.devices, deviceDao
                )
                // The emitted list is the ViewModel's shared list, so a later parseDevices call
                // changes its contents.
                callback.onSuccess(devices)
            } else {
                val gson = Gson()
                val errorModel: ErrorModel =
                    gson.fromJson(response.errorBody()?.string(), ErrorModel::class.java)
                Log.e(
                    com.landalin.axiata.iotapp.device_list.DeviceFragmentVM.Companion.getTag(vm),
                    "onSuccess: $errorModel"
                )
                // Only the code reaches the caller: an ErrorModel with code 401 yields a Throwable
                // whose message is "401".
                callback.onError(Throwable(errorModel.code.toString()))
            }
        } catch (e: Exception) {
            callback.onError(Throwable("crash averted"))
        }
    }
}
