/*
 * Passes the text of the spinner's selected item to the add-expense sheet, which checks it in
 * submitExpense; clearing the selection changes nothing.
 */
package com.landalin.axiata.iotapp.tracker_expenses

import android.view.View
import android.widget.AdapterView

class CategorySelectionListener(private val dialog: AddExpenseBottomSheetDialog) : AdapterView.OnItemSelectedListener
{
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        dialog.setSelectedCategory(parent?.adapter?.getItem(position).toString())
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
