/*
 * Maps a click to one of four actions by an integer code given at construction. Each branch casts
 * the stored receiver to the screen type it needs and calls that screen, so code and receiver must
 * agree.
 */
package com.landalin.axiata.iotapp.addDevice.configuration.step_wifi

import android.app.AlertDialog
import android.view.View
import app.binding.SocketScheduleTipsBinding
import com.landalin.axiata.iotapp.gasSniffer.SnifferHistoryActivity
import com.landalin.axiata.iotapp.serviceRequestCreate.ServiceRequestCreateActivity
import com.landalin.axiata.iotapp.braneDor.SocketScheduleHome

class MultiActionClickListener: View.OnClickListener {

    val listenerType: Int
    val receiver: Any

    constructor(receiver:Any,type:Int){
        this.receiver=receiver
        this.listenerType=type

    }



    override fun onClick(view: View) {
        when (listenerType){
            0->{
                (receiver as WiFiPasswordDialog).dismiss()
            }
            1->{
                (receiver as SnifferHistoryActivity).showDatePicker()

            }
            2->{
                (receiver as ServiceRequestCreateActivity).submitServiceRequest()
            }
            else->{

                // Every type other than 0, 1 and 2 lands here, so the receiver must then be a
                // SocketScheduleHome.
                val builder = AlertDialog.Builder(receiver as SocketScheduleHome)
                val binding = SocketScheduleTipsBinding.inflate(
                    (receiver as SocketScheduleHome).layoutInflater)
                builder.setView(binding.root)
                // Each click builds and shows a new tips dialog.
                val dialog = builder.create()

                dialog.show()
            }
        }
    }
}
