/*
 * RxJava Action that hides a progress indicator on either LeadCreateActivity or
 * TrackerProfileFragment, chosen by type.
 */
package com.landalin.axiata.iotapp.lead

import android.view.View
import io.reactivex.functions.Action
import com.landalin.axiata.iotapp.trackerDevice.TrackerProfileFragment

class ObjectDispatchRunnable(val target:Any,val type:Int): Action {
    override fun run() {
        // target must match type: 0 needs LeadCreateActivity and any other value
        // TrackerProfileFragment, or the cast throws.
        when(type){
            0->{
                val act = (target as LeadCreateActivity)
                act.binding.progressBar.visibility = View.GONE
            }
            else->{
                TrackerProfileFragment.hideProgressOnError(target as TrackerProfileFragment)
            }
        }

    }
}
