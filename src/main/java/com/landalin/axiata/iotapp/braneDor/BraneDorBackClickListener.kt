/*
 * Click handler that forwards every click to the given BraneDorDetails' onBackPressed and ignores
 * the clicked view.
 */
package com.landalin.axiata.iotapp.braneDor

import android.view.View

class BraneDorBackClickListener(private val details: BraneDorDetails): View.OnClickListener {
    override fun onClick(v: View?) {
        details.onBackPressed()
    }
}
