/*
 * Shows a timeline of smoke detector alerts, one row per SmokeDetectorAlert. setItems replaces the
 * whole list and redraws it. onBindViewHolder writes the alert's time, then chooses a description,
 * a status label and a tint from activity_Type and activity_Value. Across all three alert types,
 * colorAccent marks the good state, colorBrown the medium state and colorPrimary every other
 * value.
 */
package smokedetector.recycler

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.binding.TimelineListItemBinding
import com.landalin.axiata.iotapp.smokeDetector.model.SmokeDetectorAlert
import com.tuya.sdk.log.R

class SmokeAlertAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts empty so getItemCount returns 0 before the first setItems; entries are dereferenced
     * with !! when bound, so a null entry throws.
     */
    private var items: ArrayList<SmokeDetectorAlert?>? = ArrayList()
    /**
     * Keeps the caller's list itself rather than a copy, so later edits to it show only after
     * another setItems or notify call; passing null makes getItemCount throw.
     */
    fun setItems(items: ArrayList<SmokeDetectorAlert?>?){
        this.items = items
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Always true here, because onCreateViewHolder only ever creates AlertViewHolder.
        if(holder is AlertViewHolder){
            holder.timelineItemTime.text = items!![position]!!.time
            // Alert types other than these three set only the time, so the row keeps the
            // description, status and tints its recycled view last showed.
            if(items!![position]!!.activity_Type =="battery_state") {
                when (items!![position]!!.activity_Value) {
                        "high" -> {
                            holder.timelineItemDesc.text = "Battery level is high"
                            holder.timelineItemStatus.text = "High"
                            // The same color tints both the side marker and the status badge
                            // background, here and in every branch below.
                            holder.timelineItemColor.background.setTint(ContextCompat.getColor(context, R.color.colorAccent))
                            holder.timelineItemStatus.background.setTint(
                                ContextCompat.getColor(
                                    context,
                                    R.color.colorAccent
                                )
                            )
                        }
                        "medium" -> {
                            holder.timelineItemDesc.text = "Battery level is medium"
                            holder.timelineItemStatus.text = "Medium"
                            holder.timelineItemColor.background.setTint(ContextCompat.getColor(context, com.landalin.axiata.iotapp.R.color.colorBrown))
                            holder.timelineItemStatus.background.setTint(
                                ContextCompat.getColor(
                                    context,
                                    com.landalin.axiata.iotapp.R.color.colorBrown
                                )
                            )
                        }
                        else -> {
                            // Any battery value other than "high" or "medium" lands here,
                            // including "low", null or an unrecognized string.
                            holder.timelineItemDesc.text = "Battery is low"
                            holder.timelineItemStatus.text = "Low"
                            holder.timelineItemColor.background.setTint(ContextCompat.getColor(context, com.landalin.axiata.iotapp.R.color.colorPrimary))
                            holder.timelineItemStatus.background.setTint(
                                ContextCompat.getColor(
                                    context,
                                    com.landalin.axiata.iotapp.R.color.colorPrimary
                                )
                            )
                        }
                    }
            }
            else if(items!![position]!!.activity_Type =="smoke_sensor_status") {
                when (items!![position]!!.activity_Value) {
                    "normal" -> {
                        holder.timelineItemDesc.text = "Smoke level is ok"
                        holder.timelineItemStatus.text = "Normal"
                        holder.timelineItemColor.background.setTint(ContextCompat.getColor(context, R.color.colorAccent))
                        holder.timelineItemStatus.background.setTint(ContextCompat.getColor(context, R.color.colorAccent))
                    }
                    "medium" -> {
                        holder.timelineItemDesc.text = "Smoke level is medium"
                        holder.timelineItemStatus.text = "Medium"
                        holder.timelineItemColor.background.setTint(ContextCompat.getColor(context, com.landalin.axiata.iotapp.R.color.colorBrown))
                        holder.timelineItemStatus.background.setTint(ContextCompat.getColor(context, com.landalin.axiata.iotapp.R.color.colorBrown))
                    }
                    else -> {
                        // Any value but "normal" or "medium" is shown as high, for example an
                        // unrecognized string.
                        holder.timelineItemDesc.text = "Smoke level is high"
                        holder.timelineItemStatus.text = "High"
                        holder.timelineItemColor.background.setTint(ContextCompat.getColor(context, com.landalin.axiata.iotapp.R.color.colorPrimary))
                        holder.timelineItemStatus.background.setTint(ContextCompat.getColor(context, com.landalin.axiata.iotapp.R.color.colorPrimary))
                    }
                }
            }
            else if(items!![position]!!.activity_Type =="muffling"){
              // Only the exact string "false" counts as alright; "true" or anything else is shown
              // as offline, and both keep the Test label.
              if(items!![position]!!.activity_Value =="false"){
                  holder.timelineItemDesc.text = "Device is alright"
                  holder.timelineItemStatus.text = "Test"
                  holder.timelineItemColor.background.setTint(ContextCompat.getColor(context, R.color.colorAccent))
                  holder.timelineItemStatus.background.setTint(ContextCompat.getColor(context, R.color.colorAccent))
              }
                else{
                  holder.timelineItemDesc.text = "Device is offline"
                  holder.timelineItemStatus.text = "Test"
                  holder.timelineItemColor.background.setTint(ContextCompat.getColor(context, com.landalin.axiata.iotapp.R.color.colorPrimary))
                  holder.timelineItemStatus.background.setTint(ContextCompat.getColor(context, com.landalin.axiata.iotapp.R.color.colorPrimary))
              }

            }

        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = TimelineListItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return AlertViewHolder(binding)
    }
    /**
     * Counts only real alerts, since no placeholder row is added to this list.
     */
    override fun getItemCount(): Int = items!!.size


    /**
     * Holds the four views that onBindViewHolder writes, taken once from the binding when the
     * holder is created.
     */
    inner class AlertViewHolder(binding: TimelineListItemBinding) :RecyclerView.ViewHolder(binding.root){
        val timelineItemTime: TextView = binding.timelineItemTime
        val timelineItemDesc: TextView = binding.timelineItemDesc
        var timelineItemColor: View = binding.timelineItemColor
        val timelineItemStatus:TextView = binding.timelineItemStatus

    }
}
