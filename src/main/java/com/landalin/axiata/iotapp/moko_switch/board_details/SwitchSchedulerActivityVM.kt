package com.landalin.axiata.iotapp.moko_switch.board_details

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import app.devicedb.DeviceDao
import com.landalin.axiata.iotapp.model.local_db_models.SwitchModel
import com.landalin.axiata.iotapp.model.moko_switch.ScheduleModelReq
import io.reactivex.Observable
import io.reactivex.Single
import remote.api.ApiService

/**
 * The new-schedule screen's data: the board's switches from the local DB (for their names) and
 * the create call, whose reply CreateSwitchScheduleResponseHandler maps.
 */
class SwitchSchedulerActivityVM(application: Application) : AndroidViewModel(application) {

    fun getSwitches(deviceDao: DeviceDao, topic: String): Observable<List<SwitchModel>> =
        deviceDao.observeSwitchesByBoard(topic)

    fun createSwitchSchedule(apiService: ApiService, prefs: SharedPreferences, request: ScheduleModelReq): Single<Any> =
        apiService.addSwitchSchedule(prefs.getString("pref_key_auth_token", "") ?: "", request)
            .map { CreateSwitchScheduleResponseHandler(it) }
}
