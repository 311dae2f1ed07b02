/*
 * Opens the fixed terms-and-conditions page through an ACTION_VIEW intent when invoked; the string
 * argument is ignored.
 */
package com.landalin.axiata.iotapp.landing_page.bill

import android.content.Intent
import android.net.Uri

import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.showFragmentLongSnackbar

internal class TermsLinkClickHandler(private val fragment: BillFragment) : (String) -> Unit {
    override fun invoke(it: String) {
        try {
            val browserIntent =
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.operator.example/en/personal/intelligent-solution-terms-conditions")
                )
            fragment.startActivity(browserIntent)
        } catch (e: Exception) {
            e.printStackTrace()
            fragment.showFragmentLongSnackbar(fragment.getString(R.string.error_occured_please_try_later))
        }
    }
}
