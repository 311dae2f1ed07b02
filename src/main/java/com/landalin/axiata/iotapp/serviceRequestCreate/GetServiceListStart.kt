/*
 * Runs when the service list request is subscribed and only sets the activity's pbLead progress
 * bar to visible.
 */
package com.landalin.axiata.iotapp.serviceRequestCreate

import android.view.View
import io.reactivex.disposables.Disposable

internal class GetServiceListStart(private val activity: ServiceRequestCreateActivity) :
    (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        activity.binding.pbLead.visibility = View.VISIBLE
    }
}
