package com.landalin.axiata.iotapp.motionSensor

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import remote.api.ApiService
import com.google.gson.Gson
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.config_motion.AddDeviceToMotionModel
import com.landalin.axiata.iotapp.model.config_motion.ConfigureMotionRequestModel
import com.landalin.axiata.iotapp.model.user_devices.Device
import app.devicedb.DeviceDao
import io.reactivex.disposables.CompositeDisposable
import reactive.ResultCallback

class MotionSensorManagerActivityVM(application: Application): AndroidViewModel(application) {

    companion object {
        /**
         * The two configMotion calls run in sequence: the delay request starts only after the
         * first call emits. Only the second response reaches the callback.
         */
        fun configureMotionSensor(
            viewModel: MotionSensorManagerActivityVM,
            apiService: ApiService,
            userToken: String,
            requestModel: ConfigureMotionRequestModel,
            delayTopic: String,
            delayInMinutes: String,
            callback: ResultCallback<AddDeviceToMotionModel>
        ) {
            // The first response's status is not checked, so the delay request is sent even when
            // the first call is unsuccessful.
            viewModel.disposables.b(
                apiService.configMotion(userToken, requestModel).flatMap {
                        // Second request sets the delay timer on the delay topic
                        val newRequestModel = ConfigureMotionRequestModel(
                            delayTopic,
                            delayInMinutes
                        )
                        apiService.configMotion(userToken, newRequestModel)
                    }
                    .subscribe({
                        if (it.isSuccessful) {
                            callback.onSuccess(it.body() as AddDeviceToMotionModel)
                        } else {
                            // A non-2xx reply is turned into an ErrorModel, and its error text is
                            // passed on as a Throwable.
                            val errorResponse: ErrorModel = Gson().fromJson(
                                it.errorBody()?.string(),
                                ErrorModel::class.java
                            )
                            callback.onError(Throwable(errorResponse.error))
                        }
                    }, {
                        // Transport or stream failures land here rather than in the response
                        // branch.
                        it.printStackTrace()
                        callback.onError(it)
                    })
            )
        }
    }

    private val disposables = CompositeDisposable()

    fun getDeviceByCategory(deviceDao: DeviceDao, category: String, callback: ResultCallback<List<Device>>) {
        // No scheduler is applied here, so the callbacks run on whatever thread the DAO stream
        // emits on.
        disposables.b(
            deviceDao.getDevicesByCategory(category).subscribe(
                {
                    callback.onSuccess(it)
                }, {
                    callback.onError(it)
                }
            )
        )
    }


    override fun onCleared() {
        disposables.d()
        super.onCleared()
    }

}
