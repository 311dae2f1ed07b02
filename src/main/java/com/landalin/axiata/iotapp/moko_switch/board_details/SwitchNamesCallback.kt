/*
 * Links the switch-name dialog to the names API. On submit it reads the auth token from
 * preferences and calls updateNGangNames on an IO thread. The activity's loading indicator shows
 * while the call runs. The result or error goes back to the activity on the main thread. Both
 * submit and cancel dismiss the dialog.
 */
package com.landalin.axiata.iotapp.moko_switch.board_details

import com.landalin.axiata.iotapp.addDevice.SwitchNameDialogFragment
import com.landalin.axiata.iotapp.model.update_n_gang_names.UpdateNGangNamesRequestModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

class SwitchNamesCallback(
    private val dialog: SwitchNameDialogFragment,
    private val activity: MokoSwitchDetailsActivity
) :
    SwitchNameDialogFragment.OnNGangNamesListener {
    override fun onNamesSubmitted(requestModel: UpdateNGangNamesRequestModel) {
        val apiService = activity.component.apiService()
        val prefs = activity.component.sharedPreferences()
        // A missing token is sent as an empty string rather than stopping the request.
        val userToken = prefs.getString("pref_key_auth_token", "") ?: ""
        // Non-successful responses are thrown as HttpException, so they reach
        // onSwitchNamesUpdateFailed instead of the success handler.
        val observer = apiService.updateNGangNames(userToken, requestModel)
            .map { response ->
                if (response.isSuccessful) {
                    response
                } else {
                    throw HttpException(response)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { activity.showLoading() }
            .doFinally { activity.hideLoading() }
            .subscribe(
                { result -> activity.onSwitchNamesUpdated(requestModel, result) },
                { error -> activity.onSwitchNamesUpdateFailed(error) }
            )
        // Stored in the activity's disposables so the activity can cancel the call.
        activity.disposables.add(observer)
        // The dialog closes as soon as the request starts, not when it finishes.
        dialog.dismiss()
    }

    override fun onCancelled() {
        dialog.dismiss()
    }
}
