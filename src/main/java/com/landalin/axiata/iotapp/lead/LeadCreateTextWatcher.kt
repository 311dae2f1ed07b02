/*
 * Calls LeadCreateActivity.updatePrice whenever a watched field's text changes.
 */
package com.landalin.axiata.iotapp.lead

import android.text.Editable
import android.text.TextWatcher

class LeadCreateTextWatcher(private val activity: LeadCreateActivity):TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        s?.let {
            // Null, empty and whitespace-only text skip the call, so clearing the field never
            // calls updatePrice.
            if(s.isNotBlank()){
                activity.updatePrice()
            }
        }
    }



}
