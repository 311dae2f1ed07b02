/*
 * Subscribe callback that only makes the activity's pbLead progress bar visible when the device
 * category request starts.
 */
package com.landalin.axiata.iotapp.serviceRequestCreate

import android.view.View
import io.reactivex.disposables.Disposable

internal class FetchDeviceCategoryStart(private val activity: ServiceRequestCreateActivity) :
    (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        activity.binding.pbLead.visibility = View.VISIBLE

    }
}
