/*
 * Feeds a RecyclerView with a list of socket schedules followed by one extra row that opens the
 * add-schedule flow. setSchedules copies the caller's list, appends a placeholder and refreshes
 * the whole list; getItemViewType then marks the final position as the add row, and
 * onCreateViewHolder inflates the matching layout. Each schedule row shows its name, day and time,
 * repeat type, creation time and status. Its three buttons report the bound item with an action
 * code to itemActionButtonClickListener. Taps on the add row go to the optional itemClickListener
 * with the row's current position.
 */
package app.ui.click

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.AddDeviceBinding
import app.binding.LayoutSocketScheduleListItemBinding
import util.DateFormatter
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.braneDor.model.SocketScheduleModel

class ScheduleListAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list for every row. After setSchedules its last element is the add-row placeholder;
     * before the first call it is empty, so no rows at all are shown.
     */
    private var scheduleList = arrayListOf<SocketScheduleModel>()

    /**
     * View type of the add row; schedule rows use 0, which onCreateViewHolder matches directly.
     */
    private val addViewType = 1

    /**
     * Optional; while null, taps on the add row do nothing.
     */
    var itemClickListener: ItemClickListener? = null
    /**
     * Receives all three button actions of schedule rows. Reading it before assignment throws
     * UninitializedPropertyAccessException, so it must be set before the first button tap.
     */
    lateinit var itemActionButtonClickListener: ActionClickListener

    /**
     * The passed list is copied into the backing list and the add row is appended to the copy, so
     * the caller's list is not changed.
     */
    fun setSchedules(allSocketSchedule: ArrayList<SocketScheduleModel>) {
        scheduleList.clear()
        scheduleList = ArrayList(allSocketSchedule)
        // This placeholder is the add row; it is recognised by being the last item, not by its name.
        scheduleList.add(SocketScheduleModel(-1, "t", "dt", "m", "h", "m", "r", "w", "add", -1,"adt"))
        notifyDataSetChanged()
    }

    interface ActionClickListener {
        /**
         * number is 0 for the action button, editActionCode (1) for the edit button and
         * deleteActionCode (2) for the delete button.
         */
        fun onActionClick(socketScheduleModel: SocketScheduleModel, number: Int)
    }

    override fun getItemViewType(position: Int): Int {
        // Only the final position is the add row: with three schedules the size is four, so
        // position 3 gets addViewType and positions 0 to 2 get 0.
        return if (position == scheduleList.size - 1) addViewType else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The add row needs no binding here because its text and click listener are set once in
        // its holder's init.
        if (holder is ScheduleItemViewHolder) {
            holder.nameTextView.text = scheduleList[position].scheduleName

            holder.dayTimeTextView.text = "Day & Time: " + "${scheduleList[position].weekDays} ${DateFormatter.convertDate(
                "${scheduleList[position].hour}:${scheduleList[position].minute}",
                "HH:mm",
                "hh:mm a"
            )}"

            // Only a repeated value of 1 counts as repeating; 0 or any other number shows Once.
            holder.repeatTextView.text = "Repeat Type: " + if (scheduleList[position].repeated.toInt() == 1) "Repeated" else "Once"

            holder.createdTextView.text = "Created At: " + DateFormatter.formatDate(scheduleList[position].addDateTime)

            // Status 1 shows the pause icon, while 0 and 2 both show the schedule icon and differ
            // only in their text.
            when (scheduleList[position].status) {
                0 -> {
                    //Finished
                    holder.statusTextView.text = "Status: " + "Completed"
                    holder.actionButton.setImageResource(R.drawable.ic_schedule_black_24dp)
                }
                2 -> {
                    //Paused
                    holder.statusTextView.text = "Status: " + "Paused"
                    holder.actionButton.setImageResource(R.drawable.ic_schedule_black_24dp)
                }
                1 ->
                {
                    //Scheduled
                    holder.statusTextView.text = "Status: " + "Scheduled"
                    holder.actionButton.setImageResource(R.drawable.ic_pause_circle_filled_black_32dp)

                }

            }

            // Each listener keeps the position from this bind, so a tap reports the item found at
            // that index of scheduleList when tapped.
            holder.actionButton.setOnClickListener(ActionButtonClickListener(this, position))

            holder.deleteButton.setOnClickListener(ItemDismissListener(this, position))

            holder.editButton.setOnClickListener(ItemToggleListener(this, position))
        }
    }

    class ActionButtonClickListener(
        private val scheduleListAdapter: ScheduleListAdapter,
        private val position: Int
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            scheduleListAdapter.itemActionButtonClickListener.onActionClick(
                scheduleListAdapter.scheduleList[position],
                0
            )
        }
    }

    class ItemToggleListener(
        private val scheduleListAdapter: ScheduleListAdapter,
        private val position: Int
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            scheduleListAdapter.itemActionButtonClickListener.onActionClick(
                scheduleListAdapter.scheduleList[position],
                scheduleListAdapter.editActionCode
            )
        }
    }

    class ItemDismissListener(
        private val scheduleListAdapter: ScheduleListAdapter,
        private val position: Int
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            scheduleListAdapter.itemActionButtonClickListener.onActionClick(
                scheduleListAdapter.scheduleList[position],
                scheduleListAdapter.deleteActionCode
            )
        }
    }

    private val editActionCode = 1
    private val deleteActionCode = 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                val bind = LayoutSocketScheduleListItemBinding.inflate(layoutInflater, parent, false)
                ScheduleItemViewHolder(bind)
            }
            else -> {
                // Any view type other than 0 gets the add-row layout.
                val addDeviceBinding = AddDeviceBinding.inflate(layoutInflater, parent)
                AddItemViewHolder(addDeviceBinding)
            }
        }
    }

    override fun getItemCount(): Int = scheduleList.size

    inner class ScheduleItemViewHolder(binding: LayoutSocketScheduleListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val nameTextView: TextView = binding.scoketScheduleNameTV
        val dayTimeTextView: TextView = binding.scoketScheduleDayTimeTV
        val repeatTextView: TextView = binding.scoketScheduleRepeatTV
        val createdTextView: TextView = binding.scoketScheduleCreateTV
        val statusTextView: TextView = binding.scoketScheduleSatusTV

        val actionButton: ImageView = binding.socketScheduleActionButton
        val deleteButton: ImageView = binding.socketScheduleDeleteButton
        val editButton: ImageView = binding.socketScheduleEditButton
    }

    inner class AddItemViewHolder(binding: AddDeviceBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.addDeviceText.text = "Add Schedule"

            // Attached once when the holder is created, so rebinding never replaces this listener.
            itemView.setOnClickListener(HistoryItemClickListener(this@ScheduleListAdapter, this))
        }
    }

    class HistoryItemClickListener(
        private val scheduleListAdapter: ScheduleListAdapter,
        private val addItemViewHolder: ScheduleListAdapter.AddItemViewHolder
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            // adapterPosition is read at tap time, so it gives the add row's position as it stands
            // then.
            scheduleListAdapter.itemClickListener?.onItemClick(
                addItemViewHolder.adapterPosition,
                v!!
            )
        }
    }

    interface ItemClickListener {
        fun onItemClick(position: Int, v: View)
    }
}
