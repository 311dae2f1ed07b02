/*
 * Shows notification types as rows, each with a name and a checkbox that is checked when the
 * action equals 1. The list starts empty until setItems supplies data. Checkbox changes go through
 * SettingsCheckChangeListener to updateAction. updateAction writes 1 or 0 under the item's name
 * into the activity's shared notificationStates map, so edits land in that map, not in items.
 */
package com.landalin.axiata.iotapp.notifications.notification_settings

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.NotificationTableRowBinding
import com.google.android.material.checkbox.MaterialCheckBox
import com.landalin.axiata.iotapp.model.notificationSettingsModel.NotificationTypeAdapter

class NotificationTypeListAdapter(context: Context) :
    RecyclerView.Adapter<NotificationTypeListAdapter.NotificationTypeViewHolder>() {
    private var items: ArrayList<NotificationTypeAdapter> = ArrayList()

    fun setItems(updateItems: ArrayList<NotificationTypeAdapter>) {
        this.items.clear()
        this.items = updateItems
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationTypeViewHolder {
        val binding = NotificationTableRowBinding.inflate(LayoutInflater.from(parent.context), parent)
        return NotificationTypeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NotificationTypeViewHolder, position: Int) {
        holder.nameView.text = items[position].name
        // The old listener is removed before isChecked is set, so rebinding a recycled row does
        // not fire the previous row's listener and record a state nobody chose.
        holder.actionCheckBox.setOnCheckedChangeListener(null)
        holder.actionCheckBox.isChecked = items[position].action == 1
        // Each bind attaches a new listener that captures this row's position.
        holder.actionCheckBox.setOnCheckedChangeListener(SettingsCheckChangeListener(this, position))
    }

    override fun getItemCount(): Int = items.size
    class NotificationTypeViewHolder(binding: NotificationTableRowBinding) : RecyclerView.ViewHolder(binding.root) {
        val nameView: TextView = binding.notificationType
        val actionCheckBox: MaterialCheckBox = binding.actionCheckBox
    }


    companion object {
        @JvmStatic
        fun updateAction(clazz: NotificationTypeListAdapter, position: Int, isChecked: Boolean) {
            val actionNum = if (isChecked) 1 else 0
            // Entries are keyed by name, so items sharing a name share one entry. Checking a row
            // named "X" stores 1 under "X".
            NotificationSettingsActivity.notificationStates[clazz.items[position].name] = actionNum
        }
    }
}
