/*
 * Gives the More screen its reads of stored user fields and its background and network actions.
 * The preference getters return the stored string, or an empty string when the key is absent.
 * Clearing the database runs a Completable on the io scheduler, and its Disposable is added to the
 * caller's CompositeDisposable so the caller can cancel it. Each network method returns a Single
 * whose value passes through one of the handler objects, so subscribers receive either a model or
 * an error string typed as Any?.
 */
package com.landalin.axiata.iotapp.landing_page.more

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import app.di.AppComponent
import com.landalin.axiata.iotapp.model.ChangePersonalInfoRequest
import com.landalin.axiata.iotapp.model.ChangePersonalInfoResponse
import com.landalin.axiata.iotapp.model.DeleteAppUserModel
import com.landalin.axiata.iotapp.model.update_fcm_token.FcmTokenUpdateModel
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import remote.api.ApiService
import remote.api.BackEndApiService
import retrofit2.Response

class MoreViewModel(application: Application) : AndroidViewModel(application) {

    fun getUserName(prefs: SharedPreferences): String? {
        return prefs.getString("pref_user_name", "")
    }

    fun getMsisdn(prefs: SharedPreferences): String? = prefs.getString("pref_key_msisdn", "")

    fun getUserEmail(prefs: SharedPreferences): String? = prefs.getString("pref_user_email", "")

    /** Empties the app's Room tables off the main thread. */
    fun clearAllTablesFromDb(compositeDisposable: CompositeDisposable, appComponent: AppComponent) {
        // The Room database refuses clearAllTables on the main thread, so subscribeOn(io) keeps
        // this call off it.
        compositeDisposable.add(
            Completable.fromCallable(AppComponentTask(appComponent))
                .subscribeOn(Schedulers.io())
                .subscribe(MoreClearTablesTask.instance, { ClearAllTablesErrorHandler(it) })
        )
    }

    /**
     * No scheduler is set, so the subscriber decides which threads run the request and receive the
     * result.
     */
    fun deleteAppAccount(apiService: ApiService, token: String): Single<Any?> =
        apiService.deleteAppAccount(token).map { DeleteAppAccountHandler(it as Response<DeleteAppUserModel?>) }

    /** Removes this device's FCM token from the gateway; a DeleteTokenModel reply signs the user out. */
    fun deleteFcmToken(apiService: BackEndApiService, prefs: SharedPreferences): Single<Any?> =
        apiService.deleteFcmToken(
            "application/json",
            FcmTokenUpdateModel(
                prefs.getString("pref_key_device_id", "") ?: "",
                prefs.getString("pref_key_fcm_token", "") ?: "",
                prefs.getString("pref_key_msisdn", "") ?: ""
            )
        ).map { DeleteFcmTokenHandler(it) }

    fun changePersonalInfo(apiService: ApiService, token: String, request: ChangePersonalInfoRequest): Single<Any?> =
        apiService.updatePersonalInfo(token, request).map { ChangePersonalInfoHandler(it as Response<ChangePersonalInfoResponse?>) }

}
