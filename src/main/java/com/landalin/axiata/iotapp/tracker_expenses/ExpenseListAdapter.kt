/*
 * RecyclerView adapter that lists the tracker's expenses: setExpenses swaps in the list and
 * redraws every row, and each view holder fills one item binding with category, remarks, amount
 * and two dates formatted by DateFormatter.
 */
package com.landalin.axiata.iotapp.tracker_expenses

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import util.DateFormatter
import app.binding.ExpenseListItemBinding
import com.landalin.axiata.iotapp.model.expense_management.TrackerExpenseModel

class ExpenseListAdapter: RecyclerView.Adapter<ExpenseListAdapter.ExpenseViewHolder>() {
    private var expenses: ArrayList<TrackerExpenseModel> = ArrayList()
    internal fun setExpenses(data: ArrayList<TrackerExpenseModel>) {
        // The caller's list is kept by reference, so later changes to it show only after another
        // notify call.
        expenses = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExpenseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ExpenseListItemBinding.inflate(inflater, parent)
        return ExpenseViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: ExpenseViewHolder, position: Int) {
        val expense = expenses[position]
        viewHolder.bind(expense)
    }

    override fun getItemCount(): Int {
        return expenses.size
    }

    class ExpenseViewHolder(private val binding: ExpenseListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

            @SuppressLint("SetTextI18n")
        fun bind(expenseModel: TrackerExpenseModel) {
            binding.tvCategoryName.text = expenseModel.category
            binding.tvRemarks.text = expenseModel.remarks
            // The amount gets a fixed " BDT" suffix, so 250 shows as "250 BDT"; the lint
            // suppression above covers this joined text.
            binding.tvAmount.text = "${expenseModel.amount} BDT"
            binding.tvExpenseDate.text = DateFormatter.formatDate(expenseModel.expense_date)
            binding.tvEntryDate.text = DateFormatter.formatDate(expenseModel.entry_date)
        }
    }
}
