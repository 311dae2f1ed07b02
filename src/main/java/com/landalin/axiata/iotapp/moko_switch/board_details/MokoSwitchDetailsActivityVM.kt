/*
 * Holds the network and local-database operations of the switch details screen. The four schedule
 * and name calls build on an ApiService Single and return Single<Any>, so the subscriber's success
 * path receives both server data and error values. Failures raised by the ApiService Single itself
 * still arrive as onError. The two database writes run in a private coroutine scope tied to this
 * ViewModel, which onCleared cancels.
 */
package com.landalin.axiata.iotapp.moko_switch.board_details

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import app.devicedb.DeviceDao
import com.landalin.axiata.iotapp.model.GenericRequestModelWithTopic
import com.landalin.axiata.iotapp.model.moko_switch.DeleteScheduleReq
import com.landalin.axiata.iotapp.model.moko_switch.ScheduleUpdateReq
import com.landalin.axiata.iotapp.model.update_n_gang_names.SwitchName
import com.landalin.axiata.iotapp.model.update_n_gang_names.UpdateNGangNamesRequestModel
import io.reactivex.Single
import remote.api.ApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class MokoSwitchDetailsActivityVM(application: Application) : AndroidViewModel(application) {

    /**
     * SupervisorJob keeps one failed write from cancelling the scope, so later launches still run.
     */
    private val job = SupervisorJob()
    /**
     * Coroutines here start on the main dispatcher; whether the DAO moves its work off that thread
     * is up to the DAO.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)

    /*****************************************************************************************************************
     *                                                                                                               *
     *                                            Vm destroyer                                                       *
     *                                                                                                               *
     *****************************************************************************************************************/
    override fun onCleared() {
        super.onCleared()
        // After this, pending writes are cancelled, and any later launch in the scope is cancelled
        // before its body runs.
        job.cancel()
    }

    /**
     * The schedule and name calls send the stored auth token ("" when none) and map each reply
     * through its response handler: the body, the server's error text or a fixed message.
     */
    private fun token(prefs: SharedPreferences) = prefs.getString("pref_key_auth_token", "") ?: ""

    /**
     * The token is read from prefs on every call, so a changed token takes effect on the next
     * request.
     */
    fun getSwitchSchedule(apiService: ApiService, prefs: SharedPreferences, request: GenericRequestModelWithTopic): Single<Any> =
        apiService.getSwitchSchedule(token(prefs), request).map { GetSwitchScheduleResponseHandler(it) }

    fun updateSwitchSchedule(apiService: ApiService, prefs: SharedPreferences, request: ScheduleUpdateReq): Single<Any> =
        apiService.updateSwitchSchedule(token(prefs), request).map { UpdateSwitchScheduleResponseHandler(it) }

    fun deleteSwitchSchedule(apiService: ApiService, prefs: SharedPreferences, request: DeleteScheduleReq): Single<Any> =
        apiService.deleteSwitchSchedule(token(prefs), request).map { DeleteSwitchScheduleResponseHandler(it) }

    /**
     * Unlike the schedule calls, this takes the request before prefs, so positional callers must
     * follow that order.
     */
    fun updateSWitchNames(apiService: ApiService, request: UpdateNGangNamesRequestModel, prefs: SharedPreferences): Single<Any> =
        apiService.updateNGangNames(token(prefs), request).map { UpdateUserSwitchNamesResponseHandler(it) }

    /*****************************************************************************************************************
     *                                                                                                               *
     *                                          Local DB Operations                                                  *
     *                                                                                                               *
     *****************************************************************************************************************/
    fun updateDbSwitchNames(deviceDao: DeviceDao, topic: String, switchList: List<SwitchName>) {
        // One coroutine writes the names in list order. An empty list writes nothing, and a
        // throwing write skips the rest.
        scope.launch {
            switchList.forEach { switch ->
                deviceDao.updateSwitchName(topic, switch.slot, switch.name)
            }
        }
    }

    fun updateDbSwitchState(deviceDao: DeviceDao, topic: String, slot: String, state: Int) {
        // Each call writes a single slot in its own coroutine, so a call made after onCleared
        // writes nothing.
        scope.launch {
            deviceDao.updateSwitchState(topic, slot, state)
        }
    }
}
