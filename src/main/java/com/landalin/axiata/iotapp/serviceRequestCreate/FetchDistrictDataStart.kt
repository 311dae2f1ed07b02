/*
 * Runs when the district request is subscribed and only shows the pbLead progress bar, leaving the
 * Disposable unused.
 */
package com.landalin.axiata.iotapp.serviceRequestCreate

import android.view.View
import io.reactivex.disposables.Disposable

internal class FetchDistrictDataStart(private val activity: ServiceRequestCreateActivity) :
    (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        activity.binding.pbLead.visibility = View.VISIBLE

    }
}
