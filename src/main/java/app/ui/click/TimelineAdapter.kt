/*
 * Shows socket activity entries in a list with a single row type. setItems swaps in the caller's
 * list and refreshes all rows. onBindViewHolder writes each entry's timestamp and message and
 * tints the color and status views with the accent color.
 */
package app.ui.click

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.landalin.axiata.iotapp.braneDor.model.SocketActivity
import com.tuya.sdk.log.R

import java.util.ArrayList

import app.binding.TimelineListItemBinding

class TimelineAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must not be null once the list is laid out, because getItemCount and onBindViewHolder
     * dereference it with !!.
     */
    private var items: ArrayList<SocketActivity?>? = ArrayList()

    fun setItems(items: ArrayList<SocketActivity?>?) {
        // Keeps the caller's list, not a copy, so later changes to it show only after another
        // notify.
        this.items = items
        notifyDataSetChanged()
    }

    inner class TimelineViewHolder(binding: TimelineListItemBinding): RecyclerView.ViewHolder(binding.root) {
        private var timeView: TextView = binding.timelineItemTime
        private var descView: TextView = binding.timelineItemDesc
        private var colorView: View = binding.timelineItemColor
        private var statusView: TextView = binding.timelineItemStatus

        fun getStatusView(): TextView{
            return statusView
        }

        fun getColorView(): View{
            return colorView
        }

        fun getDescView(): TextView{
            return descView
        }

        fun getTimeView(): TextView{
            return timeView
        }

        /**
         * Only swaps the reference getColorView returns; the layout itself is unchanged.
         */
        fun setTimelineItemColor(view: View){
            colorView = view
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored because every row uses the same layout.
        val binding = TimelineListItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return TimelineViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is TimelineViewHolder ->{
                // A null entry at this position throws.
                holder.getTimeView().text = items!![position]!!.TIME_STAMP
                holder.getDescView().text = items!![position]!!.MESSAGE
                holder.getStatusView().text = "Test"
                holder.getColorView().background.setTint(ContextCompat.getColor(context, R.color.colorAccent))
                holder.getStatusView().background.setTint(ContextCompat.getColor(context, R.color.colorAccent))
            }
        }
    }

    override fun getItemCount(): Int {
       return items!!.size
    }

}
