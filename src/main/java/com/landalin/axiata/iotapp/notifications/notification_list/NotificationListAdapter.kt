/*
 * Shows notifications in a RecyclerView. setNotificationList swaps in the backing list and redraws
 * every row. onCreateViewHolder inflates one item binding per holder, and onBindViewHolder passes
 * each model and its position to NotificationViewHolder.bind. bind fills the title, message, time,
 * title colour and a category icon, with a fallback for each null or empty field. It also attaches
 * a click listener that reports the bound position to the constructor callback, which must map
 * that index back to its own list.
 */
package com.landalin.axiata.iotapp.notifications.notification_list

import util.DateFormatter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.NotificationItemBinding
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.enums.DeviceCategory
import com.landalin.axiata.iotapp.getDeviceIconRes
import com.landalin.axiata.iotapp.model.notification_model.NotificationResponseModel

class NotificationListAdapter(
    private val onNotificationClick: (position: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts empty, so getItemCount returns 0 until setNotificationList is first called.
     */
    private var notificationList: ArrayList<NotificationResponseModel> = ArrayList()

    /**
     * Holds the caller's list by reference rather than a copy. notifyDataSetChanged rebinds every
     * visible row because no per-item diff is computed.
     */
    fun setNotificationList(notificationList: ArrayList<NotificationResponseModel>) {
        this.notificationList = notificationList
        notifyDataSetChanged()
    }

    /**
     * viewType is ignored, since the list has a single row type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = NotificationItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent
        )
        return NotificationViewHolder(
            binding,
            onNotificationClick
        )
    }

    override fun getItemCount(): Int {
        return notificationList.size
    }

    /**
     * This cast always succeeds, because onCreateViewHolder only ever returns
     * NotificationViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as NotificationViewHolder).bind(notificationList[position], position)
    }

    class NotificationViewHolder(
        private val binding: NotificationItemBinding,
        private val onNotificationClick: (position: Int) -> Unit
    ) :
        RecyclerView.ViewHolder(binding.rootView) {
        /**
         * Calls the DeviceCategory extension of the same name, not itself, because the call uses
         * category as its receiver.
         */
        private fun getDeviceIconRes(category: DeviceCategory) = category.getDeviceIconRes()

        /**
         * Each field below is written in both its empty and its filled case. Holders are recycled,
         * and a skipped write would leave text, colour or icon from a previous row.
         */
        fun bind(notificationResponseModel: NotificationResponseModel, position: Int) {
            // A null or empty device name falls back to the generic notifications string, so the
            // title is never blank.
            if (notificationResponseModel.deviceName.isNullOrEmpty()) {
                binding.titleText.text = itemView.context.getString(R.string.notifications)
            } else {
                binding.titleText.text = notificationResponseModel.deviceName
            }
            if (notificationResponseModel.notification.isNullOrEmpty()) {
                binding.text.text = ""
            } else {
                binding.text.text = notificationResponseModel.notification
            }
            // Only a non-empty timestamp goes through DateFormatter.formatDateTime; a null or
            // empty one clears the time field.
            if (notificationResponseModel.dateTime.isNullOrEmpty()) {
                binding.timeText.text = ""
            } else {
                binding.timeText.text =
                    DateFormatter.formatDateTime(notificationResponseModel.dateTime)
            }
            // An isRead of 0 marks the row unread and turns its title red; any other value, such
            // as 1, gives black.
            if (notificationResponseModel.isRead == 0) {
                binding.titleText.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.red
                    )
                )
            } else {
                binding.titleText.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.black
                    )
                )
            }

            val icon = binding.icon

            // A null or empty category uses the generic notifications drawable, the same one the
            // else branch uses.
            if (notificationResponseModel.category.isNullOrEmpty()) {
                icon.setImageResource(R.drawable.ic_notifications_white_24dp)
            } else {
                // Compares the category string with the category value of each listed
                // DeviceCategory entry, 15 in all, and the first match picks the icon. For
                // example, a string equal to INTELLIGENT_SMART_SOCKET.category shows that entry's
                // icon.
                when (notificationResponseModel.category) {
                    DeviceCategory.INTELLIGENT_SWITCH.category -> {
                        icon.setImageResource(
                            getDeviceIconRes(
                                DeviceCategory.INTELLIGENT_SWITCH
                            )
                        )
                    }
                    DeviceCategory.INTELLIGENT_AC_CONTROL.category -> {
                        icon.setImageResource(
                            getDeviceIconRes(
                                DeviceCategory.INTELLIGENT_AC_CONTROL
                            )
                        )
                    }
                    DeviceCategory.INTELLIGENT_GAS_DETECTOR.category -> {
                        icon.setImageResource(
                            getDeviceIconRes(
                                DeviceCategory.INTELLIGENT_GAS_DETECTOR
                            )
                        )
                    }
                    DeviceCategory.INTELLIGENT_MOTION_DETECTOR.category -> {
                        icon.setImageResource(
                            getDeviceIconRes(
                                DeviceCategory.INTELLIGENT_MOTION_DETECTOR
                            )
                        )
                    }
                    DeviceCategory.INTELLIGENT_SURVEILLANCE.category -> {
                        icon.setImageResource(
                            getDeviceIconRes(
                                DeviceCategory.INTELLIGENT_SURVEILLANCE
                            )
                        )
                    }
                    DeviceCategory.INTELLIGENT_ID_CARD.category -> {
                        icon.setImageResource(
                            getDeviceIconRes(
                                DeviceCategory.INTELLIGENT_ID_CARD
                            )
                        )
                    }
                    DeviceCategory.INTELLIGENT_TRACKER_LITE.category -> {
                        icon.setImageResource(
                            getDeviceIconRes(
                                DeviceCategory.INTELLIGENT_TRACKER_LITE
                            )
                        )
                    }
                    DeviceCategory.INTELLIGENT_VEHICLE_TRACKER.category -> {
                        icon.setImageResource(
                            getDeviceIconRes(
                                DeviceCategory.INTELLIGENT_VEHICLE_TRACKER
                            )
                        )
                    }
                    DeviceCategory.INTELLIGENT_BIKE_TRACKER.category -> {
                        icon.setImageResource(
                            getDeviceIconRes(
                                DeviceCategory.INTELLIGENT_BIKE_TRACKER
                            )
                        )
                    }
                    DeviceCategory.INTELLIGENT_LOW_END_TRACKER.category -> {
                        icon.setImageResource(
                            getDeviceIconRes(
                                DeviceCategory.INTELLIGENT_LOW_END_TRACKER
                            )
                        )
                    }
                    DeviceCategory.INTELLIGENT_SMART_SOCKET.category-> {
                        icon.setImageResource(
                            getDeviceIconRes(
                                DeviceCategory.INTELLIGENT_SMART_SOCKET
                            )
                        )
                    }
                    DeviceCategory.INTELLIGENT_SMOKE_DETECTOR.category->{
                        icon.setImageResource(
                            getDeviceIconRes(
                                DeviceCategory.INTELLIGENT_SMOKE_DETECTOR
                            )
                        )
                    }
                    DeviceCategory.INTELLIGENT_E_VTS_VOICE.category->{
                        icon.setImageResource(
                            getDeviceIconRes(
                                DeviceCategory.INTELLIGENT_E_VTS_VOICE
                            )
                        )
                    }
                    DeviceCategory.INTELLIGENT_E_VTS_STANDARD.category->{
                        icon.setImageResource(
                            getDeviceIconRes(
                                DeviceCategory.INTELLIGENT_E_VTS_STANDARD
                            )
                        )
                    }

                    DeviceCategory.INTELLIGENT_BIKE_TRACKER_ADVANCED.category->{
                        icon.setImageResource(
                            getDeviceIconRes(
                                DeviceCategory.INTELLIGENT_BIKE_TRACKER_ADVANCED
                            )
                        )
                    }
                    else -> {
                        // Any category string that matches none of the entries above gets the
                        // generic icon.
                        icon.setImageResource(R.drawable.ic_notifications_white_24dp)
                    }
                }
            }


            // The lambda captures the position given to this bind. Because the listener is
            // reassigned on every bind, a recycled holder reports its current row, and the
            // callback receives the index rather than the model.
            binding.container.setOnClickListener {
                onNotificationClick.invoke(position)
            }

        }
    }
}
