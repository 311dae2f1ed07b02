/*
 * Routes a view click to one of several screens using an integer code fixed at construction. The
 * click handler picks a branch by that code, casts the stored receiver to the type the branch
 * expects, then calls into it. Nothing checks the pairing until the click happens.
 */
package com.landalin.axiata.iotapp.addDevice.configuration.step_wifi

import android.view.View
import com.landalin.axiata.iotapp.addDevice.AddDeviceBottomSheet
import com.landalin.axiata.iotapp.landing_page.zenviRen.ZenviRenFragment
import com.landalin.axiata.iotapp.manageDevice.ManageDeviceActivity
import com.landalin.axiata.iotapp.braneDor.SocketScheduleHome

/**
 * listenerType selects the action, and the receiver must match it or the cast throws
 * ClassCastException. Types other than 0, 2, 3 and 4 do nothing.
 */
class ActionClickListener : View.OnClickListener {

    val listenerType: Int
    val receiver: Any

    constructor(receiver:Any,type:Int){
        this.receiver=receiver
        this.listenerType=type

    }

    override fun onClick(view: View) {
       when (listenerType){
           0->{
               (receiver as WiFiPasswordDialog).onSubmitClick()
           }
           2->{
               val fragment: ZenviRenFragment = receiver as ZenviRenFragment
               fragment.loadTrackerData()
           }
           3->{
               val manageDeviceActivity= receiver as ManageDeviceActivity
               val addDeviceBottomSheet = AddDeviceBottomSheet("Update Device")
               // This is assigned before show, so the sheet already holds the activity as its
               // update listener when it is displayed.
               addDeviceBottomSheet.addUpdateListener = manageDeviceActivity
               addDeviceBottomSheet.show(manageDeviceActivity.getSupportFragmentManager(), "Add")
           }
           4->{
               val scheduleHome = receiver as SocketScheduleHome
                // Type 4 runs the schedule screen's back handling, the same as pressing the system
                // back button.
                scheduleHome.onBackPressed()
           }
       }
    }
}
