/*
 * Routes a view click to one of four screens, picked by the integer type fixed at construction.
 * Each branch casts target without a check, so the caller must pair every type with a target of
 * the matching class, or the click throws ClassCastException.
 */
package com.landalin.axiata.iotapp.moko_switch.board_details

import android.app.DatePickerDialog
import android.view.View
import com.landalin.axiata.iotapp.trackerDevice.TrackerDateSetListener
import com.landalin.axiata.iotapp.trackerDevice.TrackerDateTimePickerDialog
import com.landalin.axiata.iotapp.trackerDevice.TrackerProfileFragment
import com.landalin.axiata.iotapp.tracker_expenses.AddExpenseBottomSheetDialog
import java.util.Calendar

class ClickDispatcher(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Types 0, 1 and 2 have fixed targets; any other value, negative ones too, goes to the
        // expense dialog.
        when (type) {
            0 -> (target as MokoSwitchDetailsActivity).toggleSwitch3()
            1 -> {
                val fragment = target as TrackerDateTimePickerDialog
                // Date picker opened on today's date
                val calendar = Calendar.getInstance()
                val year = calendar.get(Calendar.YEAR)
                val month = calendar.get(Calendar.MONTH)
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                val context = fragment.context
                // A fragment without a context gets no dialog. A shown dialog ignores back press
                // and outside touch, and the picked date goes to TrackerDateSetListener.
                if (context != null) {
                    val dialog = DatePickerDialog(context, TrackerDateSetListener(fragment), year, month, day)
                    dialog.setCancelable(false)
                    dialog.show()
                }
            }
            2 -> (target as TrackerProfileFragment).openGeoFenceList()
            else -> (target as AddExpenseBottomSheetDialog).showDatePicker()
        }
    }
}
