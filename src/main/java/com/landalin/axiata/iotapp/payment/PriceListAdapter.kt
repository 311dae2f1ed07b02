/*
 * Lists devices with their name, price including VAT, renew date and a selection checkbox.
 * Checkbox changes go to deviceSelectionListener; PayBillSelectionListener, for instance, updates
 * the item's isSelected flag and resubmits the list through submitDevices. Items are matched by id
 * and compared by equality when the list is diffed.
 */
package com.landalin.axiata.iotapp.payment

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.PayBillItemBinding
import com.landalin.axiata.iotapp.model.bill_payment_v2.PriceList

class PriceListAdapter() : ListAdapter<PriceList, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * lateinit: toggling a checkbox before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var deviceSelectionListener : OnDeviceSelectionListener

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<PriceList> =
            object : DiffUtil.ItemCallback<PriceList>() {
                override fun areItemsTheSame(oldItem: PriceList, newItem: PriceList): Boolean =
                    oldItem.id == newItem.id
                override fun areContentsTheSame(oldItem: PriceList, newItem: PriceList): Boolean =
                    oldItem == newItem
            }
    }
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = PayBillItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup)
        return PriceViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val priceViewHolder = viewHolder as PriceViewHolder
        val priceList = getItem(position)
        priceViewHolder.bindDevice(priceList)
    }

    fun submitDevices(devices: List<PriceList>) {
        submitList(devices)
    }

    inner class PriceViewHolder(private val binding: PayBillItemBinding) : RecyclerView.ViewHolder(binding.root),
        CompoundButton.OnCheckedChangeListener {

            @SuppressLint("SetTextI18n")
            fun bindDevice(device: PriceList) {
                binding.deviceName.text = if (!device.deviceName.isNullOrEmpty()) device.deviceName else ""
                // Prefixes the currency sign; a null or empty price is shown as "৳ 0".
                binding.priceValue.text = if (!device.priceWithVAT.isNullOrEmpty()) "৳ " + device.priceWithVAT else "৳ 0"
                // A null renewDate falls back to the placeholder. A non-empty value keeps only its
                // first 10 characters, the placeholder's length, and substring throws
                // StringIndexOutOfBoundsException for a non-empty value shorter than that.
                var lastRenewDate = device.renewDate?: "00-00-0000"
                if(lastRenewDate.isNotEmpty()) {
                    lastRenewDate = lastRenewDate.substring(0, 10)
                } else {
                    lastRenewDate = "00-00-0000"
                }
                binding.expiryDate.text = lastRenewDate
                // Setting isChecked on a recycled row fires onCheckedChanged; the guard there
                // keeps that from reaching the listener when the state already matches the item.
                binding.selectCheckBox.isChecked = if (device.isSelected == 1) true else false
            }

            /**
             * Registered once per holder, so the callback reads the current item by position
             * instead of capturing one at bind time.
             */
            init {
                binding.selectCheckBox.setOnCheckedChangeListener(this)
            }
            override fun onCheckedChanged(v: CompoundButton?,isChecked: Boolean) {
                // Compares the new state with the stored 1/0 flag. Only a real change, such as
                // unchecking an item whose isSelected is 1, reaches the listener.
                val item = getItem(bindingAdapterPosition)
                if(item.isSelected != if (isChecked) 1 else 0)
                    deviceSelectionListener.onDeviceSelected(bindingAdapterPosition, isChecked)
            }
    }

    /**
     * Receives the adapter position of the toggled row and its new checked state.
     */
    interface OnDeviceSelectionListener {
        fun onDeviceSelected(position: Int, isSelected: Boolean)
    }
}
