/*
 * Shows SOS entries as rows of name, number and slot, diffing each submitted list by slot serial
 * so changed rows update in place. Every view holder attaches one long-press listener when
 * created, which looks up its item through getSosAt and forwards deletion to sosSelectionListener.
 */
package com.landalin.axiata.iotapp.trackerSOS

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.landalin.axiata.iotapp.model.tracker_sos.TrackerSingleSOSModel
import app.binding.SosItemBinding

/**
 * Adapter for rendering SOS number items in a list.
 */

class TrackerSOSAdapter : ListAdapter<TrackerSingleSOSModel,TrackerSOSAdapter.TrackerSOSViewHolder>(DIFF_CALLBACK) {
    /**
     * Must be set before any row is long-pressed, or the lateinit read throws.
     */
    lateinit var sosSelectionListener: SosSelectionListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackerSOSAdapter.TrackerSOSViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return TrackerSOSViewHolder(
            SosItemBinding.inflate(inflater, parent)
        )
    }

    override fun onBindViewHolder(holder: TrackerSOSAdapter.TrackerSOSViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }


    fun getSosAt(position: Int): TrackerSingleSOSModel {
        return getItem(position)
    }

    inner class TrackerSOSViewHolder(private val binding: SosItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Set once per holder rather than in bind, since the listener resolves the current
         * position at press time.
         */
        init {
            // handle item long click to delete a saved SOS number
          binding.root.setOnLongClickListener(SosItemLongClickListener(this@TrackerSOSAdapter, this))

        }

        fun bind(item: TrackerSingleSOSModel) {
            binding.sosName.text = item.sosName
            binding.sosNumber.text = item.sosNumber
            binding.slotNumber.text = item.sosSerial
        }


    }

  companion object {

      /**
       * checks for different values in an item.
       * so new data can be bound using [DiffUtil]
       */
      private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TrackerSingleSOSModel>() {
          override fun areItemsTheSame(
              oldItem: TrackerSingleSOSModel,
              newItem: TrackerSingleSOSModel
          ): Boolean {
              // Rows with the same slot serial count as the same item: if slot 2's number changes,
              // the row is rebound, not removed and reinserted.
              return oldItem.sosSerial.equals(newItem.sosSerial)
          }

          override fun areContentsTheSame(
              oldItem: TrackerSingleSOSModel,
              newItem: TrackerSingleSOSModel
          ): Boolean {
              // Relies on the model's equals; any differing field triggers a rebind.
              return oldItem == newItem
          }
      }
  }


    interface SosSelectionListener {
        fun onDeleteSelected(sosSerial: String, sosNumber: String)
    }

}
