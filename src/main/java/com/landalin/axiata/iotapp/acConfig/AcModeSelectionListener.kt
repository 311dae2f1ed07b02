/*
 * Handles spinner selections of the AC mode. It stores each chosen title on the activity and sends
 * a Mode control only once the activity reports its status as loaded.
 */
package com.landalin.axiata.iotapp.acConfig

import android.util.Log
import android.view.View
import android.widget.AdapterView

class AcModeSelectionListener internal constructor(internal val activity: AcConfigActivity) :
    AdapterView.OnItemSelectedListener {

    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, l: Long) {
        // A missing adapter or item gives the string "null", which is stored as the mode.
        val selectedModeTitle = adapterView?.adapter?.getItem(position).toString()
        activity.acMode = selectedModeTitle
        Log.w("AcConfigActivity", "mode: ${activity.acMode} isInitialDataFetched ${activity.isStatusLoaded()}")
        // Before status is loaded, a selection only sets the flag, so the next selection is the
        // first one sent.
        if (activity.isStatusLoaded()) {
            activity.sendAcControl(AcConfigActivity.ACControls.Mode.value, activity.acMode)
        } else {
            activity.markStatusLoaded()
        }
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {}
}
