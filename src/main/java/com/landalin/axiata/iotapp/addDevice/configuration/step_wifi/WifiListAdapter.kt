/*
 * Shows scanned Wi-Fi networks as rows with SSID and BSSID, and passes a tapped row's position and
 * model to the callback given at construction. DiffUtil matches rows across list submissions by
 * BSSID, and redraws a matched row only when the two models are not equal.
 */
package com.landalin.axiata.iotapp.addDevice.configuration.step_wifi

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.WifiStepItemBinding

/**
 * onSourceSelection receives the adapter position at the time of the tap, together with the item
 * at that position in the current list.
 */
class WifiListAdapter(
    val onSourceSelection: (Int, WiFiScanModel) -> Unit
) :
    ListAdapter<WiFiScanModel, WifiListAdapter.WifiViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: WifiViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = WifiViewHolder(
        WifiStepItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent
        )
    )

    inner class WifiViewHolder(private val binding: WifiStepItemBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        fun bind(model: WiFiScanModel) {
            binding.ssidText.text = model.ssid
            binding.bssidText.text = model.bssid
        }

        // bindingAdapterPosition is NO_POSITION while a row is being removed or the list is being
        // recalculated, so such clicks are dropped and getItem never gets an invalid index.
        override fun onClick(v: View?) {
            val position = bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return
            onSourceSelection(position, getItem(position))
        }

        // The holder is its own click listener and sets it once, so rebinding the holder to
        // another item needs no new listener.
        init {
            binding.root.setOnClickListener(this)
        }

    }

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<WiFiScanModel> =
            object : DiffUtil.ItemCallback<WiFiScanModel>() {

                override fun areItemsTheSame(oldItem: WiFiScanModel, newItem: WiFiScanModel): Boolean {
                    return oldItem.bssid == newItem.bssid
                }

                // Content equality is whatever WiFiScanModel's equals defines, so the DiffUtil
                // lint check is suppressed here.
                @SuppressLint("DiffUtilEquals")
                override fun areContentsTheSame(
                    oldItem: WiFiScanModel,
                    newItem: WiFiScanModel
                ): Boolean {
                    return oldItem == newItem
                }
            }
    }
}
