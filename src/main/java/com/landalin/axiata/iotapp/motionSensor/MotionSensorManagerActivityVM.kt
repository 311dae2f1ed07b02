package com.landalin.axiata.iotapp.motionSensor

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import remote.api.ApiService
import com.google.gson.Gson
import com.landalin.axiata.iotapp.model.ErrorModel
import com.landalin.axiata.iotapp.model.config_motion.AddDeviceToMotionModel
import com.landalin.axiata.iotapp.model.config_motion.ConfigureMotionRequestModel
import com.landalin.axiata.iotapp.model.user_devices.Device
import app.devicedb.DeviceDao
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

class MotionSensorManagerActivityVM(application: Application): AndroidViewModel(application) {

        /**
         * The two configMotion calls run in sequence: the light topic gets the other device's MAC,
         * then the delay request starts only after the first call emits. Only the second response
         * is passed on, unless the first one is unsuccessful; then the first response is passed on.
         */
        fun configureMotionSensor(
            apiService: ApiService,
            prefs: SharedPreferences,
            lightTopic: String,
            otherDeviceMac: String,
            delayTopic: String,
            delayInMinutes: String
        ): Single<AddDeviceToMotionModel> {
            val userToken = prefs.getString("pref_key_auth_token", "") ?: ""
            // When the first call is unsuccessful, the delay request is not sent and the first
            // response is passed on.
            return apiService.configMotion(userToken, ConfigureMotionRequestModel(lightTopic, otherDeviceMac)).flatMap {
                        if (!it.isSuccessful) return@flatMap Single.just(it)
                        // Second request sets the delay timer on the delay topic
                        val newRequestModel = ConfigureMotionRequestModel(
                            delayTopic,
                            delayInMinutes
                        )
                        apiService.configMotion(userToken, newRequestModel)
                    }
                    .map {
                        if (it.isSuccessful) {
                            it.body() as AddDeviceToMotionModel
                        } else {
                            // A non-2xx reply is turned into an ErrorModel, and its error text is
                            // passed on as a Throwable.
                            val errorResponse: ErrorModel = Gson().fromJson(
                                it.errorBody()?.string(),
                                ErrorModel::class.java
                            )
                            throw Throwable(errorResponse.error)
                        }
                    }
        }

    private val disposables = CompositeDisposable()

    // No scheduler is applied here; the caller picks the threads.
    fun getDeviceByCategory(deviceDao: DeviceDao, category: String): Observable<List<Device>> =
        deviceDao.observeDevicesByCategory(category)


    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

}
