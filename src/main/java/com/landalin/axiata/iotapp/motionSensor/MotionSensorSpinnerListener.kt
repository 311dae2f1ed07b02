/*
 * Copies the spinner's selected item, as text, into the activity's delay; onNothingSelected leaves
 * delay as it was.
 */
package com.landalin.axiata.iotapp.motionSensor

import android.util.Log
import android.view.View
import android.widget.AdapterView

class MotionSensorSpinnerListener(private val activity: MotionSensorManagerActivity) :
    AdapterView.OnItemSelectedListener {

    override fun onItemSelected(
        parent: AdapterView<*>?, selectedItemView: View?, position: Int, id: Long
    ) {
        // Get the selected item from the adapter
        val selectedItem = parent?.adapter?.getItem(position).toString()
        activity.delay = selectedItem
        Log.w("MotionSensorManagerAct", "selectedValue: ${activity.delay}")
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
