package com.landalin.axiata.iotapp.addDevice

import android.view.View
import com.landalin.axiata.iotapp.trackerDevice.TrackerDateTimePickerDialog
import com.landalin.axiata.iotapp.tracker_expenses.AddExpenseBottomSheetDialog

class NGangClickListener(
    private val target: Any?,
    private val kind: Int,
) : View.OnClickListener {

    /**
     * The clicked view is never read.
     */
    override fun onClick(view: android.view.View?) {
        // The target must match the type its kind expects, or the click throws. Any kind but 0
        // and 2 uses the AddExpenseBottomSheetDialog branch.
        when (kind) {
            0 -> {
                (target as SwitchNameDialogFragment).addNGangListener.onCancelled()
            }
            2 -> {
                (target as TrackerDateTimePickerDialog).dismiss()
            }
            else -> {
                (target as AddExpenseBottomSheetDialog).dismiss()
            }
        }
    }
}
