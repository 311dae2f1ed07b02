/*
 * Maps the label of the picked spinner item to a code string on the activity's
 * selectedComplainType. The placeholder label clears it to empty.
 */
package com.landalin.axiata.iotapp.feedback

import android.view.View
import android.widget.AdapterView

internal class ComplainTypeSelectedListener(private val activity: FeedbackCreateActivity) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
    ) {
        val complainTypeSelected =
                parent?.adapter?.getItem(position)

        // Matching uses the item's toString text, so an unlisted label or a null adapter (giving
        // "null") leaves the previous value unchanged.
        when (complainTypeSelected.toString()) {
            "Select Complain Type" -> activity.selectedComplainType = ""
            "Complain" -> activity.selectedComplainType = "1"
            "Query" -> activity.selectedComplainType = "2"
            "Request" -> activity.selectedComplainType = "3"
            "Suggestion" -> activity.selectedComplainType = "4"
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

}
