/*
 * Runs as an RxJava Action that hides a loading indicator, with type choosing the screen.
 */
package com.landalin.axiata.iotapp.lead

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.functions.Action
import com.landalin.axiata.iotapp.login.login_with_otp.LoginWithOTPActivity
import com.landalin.axiata.iotapp.braneDor.SocketScheduleHome

class ActivityDispatchRunnable(val activity: AppCompatActivity,val type:Int): Action {
    override fun run() {
        // The activity cast must match type: 0 needs LeadCreateActivity, 1 LoginWithOTPActivity,
        // and any other value SocketScheduleHome; otherwise a ClassCastException is thrown.
        when(type){
            0->{
                val act = (activity as LeadCreateActivity)
                act.binding.progressBar.visibility = View.GONE
            }
            1->{
                LoginWithOTPActivity.hideProgress(activity as LoginWithOTPActivity)
            }
            else->{
                SocketScheduleHome.hideLoadingIndicator(activity as SocketScheduleHome)
            }
        }

    }
}
