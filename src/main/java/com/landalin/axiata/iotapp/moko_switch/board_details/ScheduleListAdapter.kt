/*
 * Shows device schedules as rows and turns button taps on each row into requests for the three
 * callbacks given at construction. The adapter hands those callbacks to every holder it creates,
 * and bind fills a row from one ScheduleModelRes and wires its buttons. The companion helpers copy
 * the row's model into a ScheduleUpdateReq. Only toggleStatusRequest changes a field, the status,
 * before the request goes out. No rows appear until setScheduleList is called.
 */
package com.landalin.axiata.iotapp.moko_switch.board_details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.model.moko_switch.ScheduleModelRes
import com.landalin.axiata.iotapp.model.moko_switch.ScheduleUpdateReq
import databinding.LayoutScheduleListItemBinding
import util.DateFormatter

class ScheduleListAdapter(
    private var onUpdateSchedule: (ScheduleUpdateReq) -> Unit,
    private var onDeleteSchedule: (Long) -> Unit,
    private var onEditSchedule: (ScheduleUpdateReq) -> Unit
) : RecyclerView.Adapter<ScheduleListAdapter.ScheduleViewHolder>() {
    private var scheduleList = ArrayList<ScheduleModelRes>()
    /**
     * Keeps the caller's list object rather than a copy, so later changes the caller makes show on
     * the next refresh; every call redraws all rows.
     */
    fun setScheduleList(scheduleList: ArrayList<ScheduleModelRes>) {
        this.scheduleList = scheduleList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ScheduleViewHolder, position: Int) {
        val scheduleItem = scheduleList[position]
        holder.bind(scheduleItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleViewHolder {
        val itemBinding = LayoutScheduleListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ScheduleViewHolder(itemBinding, onUpdateSchedule, onDeleteSchedule, onEditSchedule)
    }

    override fun getItemCount(): Int {
        return scheduleList.size
    }

    class ScheduleViewHolder(
        private val binding: LayoutScheduleListItemBinding,
        private var onUpdateSchedule: (ScheduleUpdateReq) -> Unit,
        private var onDeleteSchedule: (Long) -> Unit,
        private var onEditSchedule: (ScheduleUpdateReq) -> Unit

    ) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Runs again whenever the holder is reused for another row, so the click listeners below
         * are replaced and always act on the model most recently bound.
         */
        fun bind(scheduleModelRes: ScheduleModelRes) {
            // A null name leaves the view's current text unchanged.
            scheduleModelRes.scheduleName?.let {
                binding.scheduleNameView.setText(it)
            }
            // Hour and minute are joined as they are, so "14" and "30" give "14:30", which under
            // the HH:mm to hh:mm a pattern pair reads as 02:30 PM.
            val time = scheduleModelRes.hour + ":" + scheduleModelRes.minute
            val newTime = DateFormatter.convertDate(time, "HH:mm", "hh:mm a")
            val timeDayStr = "Day & Time: ${scheduleModelRes.weedDays} ${newTime}"
            binding.timeDayView.text = timeDayStr
            // Only a repeated value of 1 shows as Repeated; 0 or any other value shows as Once.
            binding.repeatTypeView.text =
                "Repeat Type: ${if (scheduleModelRes.repeated.toInt() == 1) "Repeated" else "Once"}"
            binding.createdAtView.text = "Created At: ${DateFormatter.formatDate(scheduleModelRes.addDateTime)}"

            // Status picks the label and the action the button offers: 0 offers Re-Schedule, 1
            // offers Pause, 2 offers Resume; other values set none of these three views.
            when (scheduleModelRes.status) {
                0 -> {
                    binding.statusView.text = "Status: Completed"
                    binding.actionText.text = "Re-Schedule"
                    binding.actionIcon.setImageResource(R.drawable.ic_schedule_black_24dp)
                }
                1 -> {
                    binding.statusView.text = "Status: Scheduled"
                    binding.actionText.text = "Pause"
                    binding.actionIcon.setImageResource(R.drawable.ic_pause_circle_filled_black_32dp)
                }
                2 -> {
                    binding.statusView.text = "Status: Paused"
                    binding.actionText.text = "Resume"
                    binding.actionIcon.setImageResource(R.drawable.ic_schedule_black_24dp)
                }
            }

            binding.btnActionView.setOnClickListener {
                toggleStatusRequest(scheduleModelRes, this)
            }
            binding.btnEditView.setOnClickListener {
                sendEditRequest(scheduleModelRes, this)
            }
            binding.btnRemoveView.setOnClickListener {
                sendDeleteRequest(this, scheduleModelRes)
            }

        }

        /**
         * A companion has no holder of its own, so each helper takes the holder as a parameter; it
         * may still call that holder's private callbacks.
         */
        companion object {
            fun sendDeleteRequest(
                holder: ScheduleViewHolder,
                scheduleModelRes: ScheduleModelRes
            ) {
                holder.onDeleteSchedule(scheduleModelRes.scheduleID)
            }

            fun toggleStatusRequest(
                scheduleModelRes: ScheduleModelRes,
                holder: ScheduleViewHolder
            ) {
                // The model's topic field goes into publishTopic; the other fields keep their
                // names.
                val req = ScheduleUpdateReq(
                    scheduleID = scheduleModelRes.scheduleID,
                    deviceTopic = scheduleModelRes.deviceTopic,
                    publishTopic = scheduleModelRes.topic,
                    message = scheduleModelRes.message,
                    hour = scheduleModelRes.hour,
                    minute = scheduleModelRes.minute,
                    repeated = scheduleModelRes.repeated,
                    weedDays = scheduleModelRes.weedDays,
                    scheduleName =scheduleModelRes.scheduleName ,
                    status = scheduleModelRes.status
                )
                // Maps 1 to 2, and both 2 and 0 to 1, matching the Pause, Resume and Re-Schedule
                // labels; for example a paused schedule (2) is sent with status 1, and any other
                // status goes unchanged.
                when (scheduleModelRes.status) {
                    1 -> {
                        req.status = 2
                    }
                    2 -> {
                        req.status = 1
                    }
                    0->{
                        req.status = 1
                    }

                }
                holder.onUpdateSchedule(req)
            }

            /**
             * Same copy as toggleStatusRequest, but the status is left as it is.
             */
            fun sendEditRequest(
                scheduleModelRes: ScheduleModelRes,
                holder: ScheduleViewHolder
            ) {
                val req = ScheduleUpdateReq(
                    scheduleID = scheduleModelRes.scheduleID,
                    deviceTopic = scheduleModelRes.deviceTopic,
                    publishTopic = scheduleModelRes.topic,
                    message = scheduleModelRes.message,
                    hour = scheduleModelRes.hour,
                    minute = scheduleModelRes.minute,
                    repeated = scheduleModelRes.repeated,
                    weedDays = scheduleModelRes.weedDays,
                    scheduleName =scheduleModelRes.scheduleName ,
                    status = scheduleModelRes.status
                )
                holder.onEditSchedule(req)
            }
        }
    }
}
