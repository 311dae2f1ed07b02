package com.landalin.axiata.iotapp.ble.fragments

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.landing_page.HomeActivity
import com.landalin.axiata.iotapp.landing_page.more.AboutUSActivity
import com.landalin.axiata.iotapp.landing_page.more.MoreFragment
import com.landalin.axiata.iotapp.login.registration.RegistrationActivity
import com.landalin.axiata.iotapp.braneDor.BraneDorHome
import com.landalin.axiata.iotapp.braneDor.SocketScheduleCreate
import com.landalin.axiata.iotapp.braneDor.fragments.BraneDorMyDeviceFragment
import com.landalin.axiata.iotapp.smokeDetector.SmokeDetectorHome
import com.landalin.axiata.iotapp.smokeDetector.deviceFragments.SmokeDetectorMyDeviceFragment
import com.landalin.axiata.iotapp.trackerDevice.TrackerLocationHistoryFragmentV2

/**
 * Type selects the action, and target is cast to the matching screen. A mismatched pair throws
 * ClassCastException.
 */
class DialogClickListener(
    val target: Any, val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when(type){
            1-> {
                val fragment = target as MoreFragment
                fragment.startActivity(Intent(fragment.activity, AboutUSActivity::class.java))
            }
            4-> (target as SocketScheduleCreate).onBackPressed()
            6-> {
                val activity = target as SmokeDetectorHome
                val intent = Intent(activity, HomeActivity::class.java)
                // CLEAR_TOP closes any activities above an existing HomeActivity in the task. The
                // finish below then removes this screen as well.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                activity.startActivity(intent)
                activity.finish()
            }
            7-> {
                val fragment = target as SmokeDetectorMyDeviceFragment
                val dialogBuilder = AlertDialog.Builder(fragment.context)
                val inflater = fragment.layoutInflater
                // The view is inflated with no parent because the dialog supplies its own
                // container.
                val dialogView = inflater.inflate(R.layout.layout_name_change_dialog, null)
                dialogBuilder.setView(dialogView)
                val dialog = dialogBuilder.create()
                dialog.show()
                // Back presses and outside taps will not close this dialog.
                dialog.setCancelable(false)
                val nameEditText = dialogView.findViewById<View>(R.id.changeNameEditText) as EditText
                (dialogView.findViewById<View>(R.id.changeNameText) as TextView).text = "Set your smoke detector's name"
                val button = dialogView.findViewById<View>(R.id.changeNameButton) as Button
                button.text = "Configure"
                button.setOnClickListener(ChangeNameClickListener(fragment, nameEditText, dialog, 1))
            }
            else-> (target as TrackerLocationHistoryFragmentV2).showDateTimePicker()
        }
    }
}
