/*
 * Handles spinner selections of the AC temperature. It writes each title to the activity and sends
 * a Temperature control only after the initial-data check passes.
 */
package com.landalin.axiata.iotapp.acConfig

import android.util.Log
import android.view.View
import android.widget.AdapterView

class AcTemperatureSelectionListener internal constructor(internal val activity: AcConfigActivity) :
    AdapterView.OnItemSelectedListener {

    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, l: Long) {
        // If the adapter or item is null, the text "null" becomes the temperature.
        val selectedTempTitle = adapterView?.adapter?.getItem(position).toString()
        activity.acTemperature = selectedTempTitle
        Log.w("AcConfigActivity", "temp: ${activity.acTemperature} isInitialDataFetched ${activity.isInitialDataFetched()}")
        // Until the check passes, a selection sends nothing and only calls markCommandSent. Later
        // selections go out once the check returns true.
        if (activity.isInitialDataFetched()) {
            activity.sendAcControl(AcConfigActivity.ACControls.Temperature.value, activity.acTemperature)
        } else {
            activity.markCommandSent()
        }
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {}
}
