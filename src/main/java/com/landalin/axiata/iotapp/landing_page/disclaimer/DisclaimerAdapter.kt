/*
 * Shows disclaimer texts in a RecyclerView, one TextView row per item. setDisclaimers swaps in a
 * new list and redraws every row, onCreateViewHolder inflates a row and wraps its binding, and
 * onBindViewHolder copies the item's DISCLAIMER field into that row.
 */
package com.landalin.axiata.iotapp.landing_page.disclaimer

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.model.Disclaimer
import app.binding.DisclaimerItemBinding

class DisclaimerAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var disclaimers = ArrayList<Disclaimer>()

    @SuppressLint("NotifyDataSetChanged")
    fun setDisclaimers(data: ArrayList<Disclaimer>){
        // Stores the caller's list itself, not a copy, so later changes to that list only appear
        // after another notify.
        disclaimers = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.disclaimer_item, parent, false)
        return DisclaimerViewHolder(DisclaimerItemBinding.bind(view))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is DisclaimerViewHolder -> {
                // Guards the single placeholder row that getItemCount reports for an empty list;
                // that row keeps the layout's own text.
                if (disclaimers.isNotEmpty()){
                    holder.disclaimerText.text = disclaimers[position].DISCLAIMER
                }
            }
        }
    }

    // An empty list still reports one (blank) row
    override fun getItemCount(): Int {
        return if (disclaimers.isNotEmpty()) disclaimers.size else 1
    }

    inner class DisclaimerViewHolder(binding: DisclaimerItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
            val disclaimerText: TextView = binding.disclaimerText

    }
}
