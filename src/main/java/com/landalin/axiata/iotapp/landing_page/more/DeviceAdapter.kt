/*
 * Shows devices in a RecyclerView through ListAdapter. ListAdapter diffs each submitted list off
 * the main thread, first by device ID and then by equality, and posts only the changed rows. Each
 * row holder fills in the name, price, expiry date, auto-renew checkbox and a colored status label
 * from one Device. The holder also listens to its own checkbox and, when the box changes, looks up
 * the item at its current adapter position.
 */
package com.landalin.axiata.iotapp.landing_page.more

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.model.user_devices.Device
import app.binding.DeviceBillItemBinding

class DeviceAdapter : ListAdapter<Device, RecyclerView.ViewHolder>(DIFF_CALLBACK) {


    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Device>() {
            // Row identity is the ID alone, so an item with the same ID and changed fields is
            // treated as an update to the same row, not as a removal and an insertion.
            override fun areItemsTheSame(oldItem: Device, newItem: Device): Boolean {
                return oldItem.ID == newItem.ID
            }

            // Relies on how Device defines equals; if it compares only identity, every new list
            // object is redrawn.
            override fun areContentsTheSame(oldItem: Device, newItem: Device): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * Declared inner so it can call the adapter's getItem from the checkbox callback.
     */
    inner class DeviceViewHolder(private val binding: DeviceBillItemBinding) :
        RecyclerView.ViewHolder(binding.root),
        CompoundButton.OnCheckedChangeListener {

        fun bind(device: Device) {

            binding.deviceNameText.text = device.DEVICE_NAME

            val price = device.PRICE

            // A null or empty price leaves the view's current text untouched.
            if (!price.isNullOrEmpty()) {
                // For a PRICE of "500", the row shows the taka sign, a space and 500.
                binding.priceValueText.text = "\u09F3 $price" // "৳ "
            }

            val expiryDate = device.EXPIRY_DATE

            if (!expiryDate.isNullOrEmpty()) {
                // Keeps the first ten characters; a value shorter than ten throws
                // StringIndexOutOfBoundsException.
                val endDate = expiryDate.substring(0, 10)

                binding.expiryDateText.text = endDate
            }

            // The listener is registered in init, before any bind, so this assignment fires
            // onCheckedChanged whenever it changes the box's current state.
            binding.autoRenewCheckBox.isChecked = device.AUTO_RENEWAL == 1

            // Any other STATUS value, null included, falls to the grey Inactive branch.
            if (device.STATUS == 1)   {
                binding.statusText.text = "Active"
                binding.statusText.setTextColor(ContextCompat.getColor(itemView.context, R.color.black))
                ViewCompat.setBackgroundTintList(binding.statusText, ColorStateList.valueOf(
                    ContextCompat.getColor(itemView.context, R.color.black)))
            } else {
                binding.statusText.text = "Inactive"
                binding.statusText.setTextColor(ContextCompat.getColor(itemView.context, R.color.grey_500))
                ViewCompat.setBackgroundTintList(binding.statusText, ColorStateList.valueOf(
                    ContextCompat.getColor(itemView.context, R.color.grey_500)))
            }
        }

        /**
         * Registered once, when the holder is built, and kept across every rebind of the holder.
         */
        init {
            binding.autoRenewCheckBox.setOnCheckedChangeListener(this)
        }

        override fun onCheckedChanged(compoundButton: CompoundButton?, check: Boolean) {
            // bindingAdapterPosition is NO_POSITION (-1) while the holder is detached or its item
            // is being removed, and getItem(-1) throws.
            val device = getItem(bindingAdapterPosition)
            val autoRenewalStatus = device.AUTO_RENEWAL

            // The stored value matches only 1 for checked and 0 for unchecked, and null never
            // matches; for example, AUTO_RENEWAL 1 with the box cleared enters this branch.
            if (
                autoRenewalStatus == null ||
                autoRenewalStatus != if (check) 1
                else 0
            ) {
                // No deviceSelectionListener is ever attached, so a changed state always fails here
                throw UninitializedPropertyAccessException(
                    "lateinit property deviceSelectionListener has not been initialized"
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return DeviceViewHolder(DeviceBillItemBinding.inflate(layoutInflater, parent))
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates DeviceViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DeviceViewHolder).bind(getItem(position))
    }


}
