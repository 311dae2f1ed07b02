/*
 * Acts as both an activity-result callback and a value consumer for one held fragment.
 * onActivityResult treats that fragment as a BillFragment. When the result code is RESULT_OK and
 * the fragment still has an activity, it shows a payment success alert. Any other result code does
 * nothing. accept forwards each value to a method on the fragment type that kind selects.
 */
package com.landalin.axiata.iotapp.landing_page.bill

import android.app.Activity

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.landing_page.zenviRen.ZenviRenFragment
import com.landalin.axiata.iotapp.showAlertDialog
import com.landalin.axiata.iotapp.braneDor.fragments.BraneDorMyDeviceFragment

/**
 * kind picks the accept target: 1 means ZenviRenFragment, any other value
 * BraneDorMyDeviceFragment.
 */
class FragmentResultAdapter(
    val fragment: Fragment,
    val kind: Int
) : ActivityResultCallback<Any?>,
    functions.ValueConsumer {

    override fun onActivityResult(result: Any?) {
        // BillFragment
        val fragment = fragment as BillFragment
        // Both casts are unchecked: a fragment that is not a BillFragment, or a result that is not
        // an ActivityResult, throws ClassCastException.
        val acResult = result as ActivityResult
        if (acResult.resultCode == Activity.RESULT_OK) {
            // activity is null while the fragment is detached, and then no alert is shown.
            val act: FragmentActivity? = fragment.activity
            act?.let {
                val title = fragment.getString(R.string.text_payment_success_title)
                val msg = fragment.getString(R.string.text_payment_success)
                showAlertDialog(it, title, msg)
            }
        }
    }

    override fun accept(value: Any?) {
        when (kind) {
            1 -> ((fragment as ZenviRenFragment)).onDataReceived(value)

            else -> (fragment as BraneDorMyDeviceFragment).forwardPowerResponse(value)
        }
    }

}
