/*
 * Hands the spinner's chosen entry, as text, to the owning dialog's setAnimationSpeed; clearing
 * the selection is ignored.
 */
package com.landalin.axiata.iotapp.trackerDevice

import android.view.View
import android.widget.AdapterView

class AnimationSpeedSpinnerListener(private val owner:TrackerDateTimeDialog):AdapterView.OnItemSelectedListener{
    override fun onNothingSelected(parent: AdapterView<*>?) {}

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val selectedItem = parent?.adapter?.getItem(position)
        // If the parent or adapter is null, selectedItem is null and toString gives "null", which
        // setAnimationSpeed maps to 0.
        val selectedString = selectedItem.toString()
        owner.setAnimationSpeed(selectedString)
    }

}
