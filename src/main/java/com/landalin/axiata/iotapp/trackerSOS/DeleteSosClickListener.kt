/*
 * Sends the delete request once the confirmation dialog's positive button is pressed, using the
 * activity's API service, stored auth token and topic plus the slot serial and number given at
 * construction; the mapped result returns to the activity on the main thread.
 */
package com.landalin.axiata.iotapp.trackerSOS

import android.content.DialogInterface
import android.util.Log
import com.landalin.axiata.iotapp.model.tracker_sos.TrackerSOSDeleteRequestModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Deletes the SOS number from its slot once the user confirms the dialog.
 */
class DeleteSosClickListener(
    val activity: TrackerSOSActivity,
    val sosSerial: String,
    val sosNumber: String
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val apiService = activity.component.apiService()
        val prefs = activity.component.prefs()
        val topic = activity.topic

        val userToken = prefs.getString("pref_key_auth_token", "") ?: ""
        Log.w("f", "userToken present: ${userToken.isNotEmpty()}")

        // Mapper exceptions are caught inside the mapper, so onSOSDeleteFailed sees only upstream
        // failures, while onSOSDeleted receives Any and must also handle a String.
        val disposable = apiService
            .deleteSOSNumber(userToken, TrackerSOSDeleteRequestModel(topic, sosSerial, sosNumber))
            .map(DeleteSosNumberBySlotMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { activity.showProgress() }
            .doFinally { activity.hideProgress() }
            .subscribe({ activity.onSOSDeleted(it) }, { activity.onSOSDeleteFailed(it) })
        activity.compositeDisposable.add(disposable)
    }
}
