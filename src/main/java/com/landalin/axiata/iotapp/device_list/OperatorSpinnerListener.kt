/*
 * Forwards spinner selections to OperatorBottomSheet.setOperator. Each of four recognised labels
 * becomes a lowercase key, and any other label, or a null item, becomes an empty string, which the
 * sheet treats as no operator chosen.
 */
package com.landalin.axiata.iotapp.device_list

import android.view.View
import android.widget.AdapterView

class OperatorSpinnerListener(
    private val fragment: OperatorBottomSheet
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val value = parent?.adapter?.getItem(position)?.toString()
        // Maps the displayed operator label to the value sent with the configuration
        when (value) {
            "Airtel" -> OperatorBottomSheet.setOperator(fragment, "airtel")
            "Robi" -> OperatorBottomSheet.setOperator(fragment, "robi")
            "GP" -> OperatorBottomSheet.setOperator(fragment, "gp")
            "Banglalink" -> OperatorBottomSheet.setOperator(fragment, "banglalink")
            else -> OperatorBottomSheet.setOperator(fragment, "")
        }
    }

    /**
     * Leaves the previously stored operator unchanged.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
