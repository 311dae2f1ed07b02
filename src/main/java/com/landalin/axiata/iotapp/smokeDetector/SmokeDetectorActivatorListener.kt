/*
 * Handles the outcome of smoke detector pairing for a SmokeDetectorHome screen. A failure shows a
 * toast and sends the user back to HomeActivity. A success opens a naming dialog whose button is
 * handled by SmokeDetectorEditClickListener, then stops home's activator and hides its progress
 * bar. onStep does nothing.
 */
package com.landalin.axiata.iotapp.smokeDetector

import android.app.AlertDialog
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.landing_page.HomeActivity
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener
import com.tuya.smart.sdk.bean.DeviceBean

class SmokeDetectorActivatorListener(private val home: SmokeDetectorHome) :
    ITuyaSmartActivatorListener {

    /**
     * Ends the pairing screen on any error. Neither errorCode nor errorMsg is shown to the user.
     */
    override fun onError(errorCode: String, errorMsg: String) {
        Toast
            .makeText(home, "Couldn't add smoke detector. please try again!", Toast.LENGTH_SHORT)
            .show()
        home.startActivity(
            Intent(home, HomeActivity::class.java)
                .apply {
                    // CLEAR_TOP closes the activities above an existing HomeActivity in the task
                    // instead of stacking another copy.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
        )
        home.finish()
    }

    override fun onActiveSuccess(devResp: DeviceBean) {

        val devId = devResp.uuid
        val dialog = AlertDialog.Builder(home)
        val inflater = home.layoutInflater
        val dialogView = inflater.inflate(R.layout.layout_name_change_dialog, null)
        dialog.setView(dialogView)
        val b = dialog.create()
        b.show()
        // The dialog can't be dismissed by back or outside taps, so the user has to go through the
        // Configure button.
        b.setCancelable(false)

        val nameEditText = dialogView.findViewById<View>(R.id.changeNameEditText) as EditText
        val headerText = dialogView.findViewById<View>(R.id.changeNameText) as TextView
        val confirmButton = dialogView.findViewById<View>(R.id.changeNameButton) as Button

        headerText.text = "Set your smoke detector's name"
        confirmButton.text = "Configure"
        confirmButton.setOnClickListener(
            SmokeDetectorEditClickListener(
                nameEditText,
                home,
                devId,
                b
            )
        )


        // Pairing is done at this point, so the activator is stopped once the naming dialog is up.
        home.activator?.stop()
        home
            .binding
            .progressBar
            .visibility = View.GONE
        Log.d(
            "SmokeDetectorHome",
            "dev id:::::::" + devResp.uuid
        )
    }

    override fun onStep(step: String, data: Any) {
    }
}
