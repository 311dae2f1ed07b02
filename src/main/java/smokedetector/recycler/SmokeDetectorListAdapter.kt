/*
 * Lists smoke detectors followed by one add-device tile. setDetectors copies the given list and
 * appends a placeholder detector. getItemViewType marks the last position as the add tile and
 * every other position as a detector row, and onCreateViewHolder inflates the matching binding.
 * Detector rows show name, connection state and a battery label. Both row kinds report clicks
 * through itemClickListener, which must be assigned first.
 */
package smokedetector.recycler

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.smokeDetector.model.SmokeDetector

import app.binding.AddDeviceBinding
import binding.SmokeDetectorItemBinding

class SmokeDetectorListAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Once setDetectors has run, this always ends with the placeholder, so its size is the
     * detector count plus one.
     */
    private var detectors = ArrayList<SmokeDetector>()
    /**
     * Any viewType other than DEFAULT_VIEW_TYPE makes onCreateViewHolder inflate the add tile.
     */
    private val addViewType: Int = 1

    /**
     * The caller's list is copied into the backing list, so the placeholder below is appended to
     * the copy only.
     */
    fun setDetectors(allSmokeDetectorlist: ArrayList<SmokeDetector>){
        detectors.clear()
        detectors.addAll(allSmokeDetectorlist)
        Log.d("SmokeDetector", "Inside setRecyclerView setArray size of allSmokeDetectorlist "+allSmokeDetectorlist.size)
        // Trailing placeholder entry that is shown as the "add device" tile
        detectors.add(SmokeDetector("null","A","a","add","a","s", "s", true)
        )
        Log.d("SmokeDetector", "Inside setRecyclerView setArray  "+detectors.size)
        notifyDataSetChanged()
    }

    override fun getItemViewType(i: Int): Int {
        // The trailing placeholder gets the add tile, whatever a detector is named.
        if (i == detectors.size - 1)
            return addViewType
        // Example: with two detectors the list has three entries, so positions 0 and 1 return 0
        // and position 2 returns 1.
        return AddViewHolder.DEFAULT_VIEW_TYPE
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The add tile has no bind step, so only detector rows receive data here.
        if (holder is SmokeDetectorViewHolder){
            holder.nameView.text = detectors[position].name
            // Only the exact string "On" counts as connected; any other status, including a
            // different letter case, shows disconnected.
            if (detectors[position].device_status == "On") {
                holder.statusView.text = context.getString(R.string.connected)
                holder.statusView.setTextColor(ContextCompat.getColor(context,com.tuya.sdk.log.R.color.colorAccent))
            } else{
                holder.statusView.text = context.getString(R.string.disconnected)
                holder.statusView.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary))
            }
            // Battery values outside these three leave chargeView with whatever text the recycled
            // view last held.
            when (detectors[position].battery_state) {
                "high" -> holder.chargeView.text = "High"
                "medium" -> holder.chargeView.text = "Medium"
                "low" -> holder.chargeView.text = "Low"
            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only viewType 0 gives a detector row; every other value gives the add tile.
        val holder = if (viewType == 0) {
           val binding = SmokeDetectorItemBinding.inflate(LayoutInflater.from(parent.context), parent)
           SmokeDetectorViewHolder(binding)
       } else{
           val binding = AddDeviceBinding.inflate(LayoutInflater.from(parent.context), parent)
           AddViewHolder(binding,this)
       }

        return holder
    }

    override fun getItemCount(): Int = detectors.size


    inner class SmokeDetectorViewHolder(binding: SmokeDetectorItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val nameView: TextView = binding.smokeDetectorName
        val statusView: TextView = binding.smokeDetectorStatus
        val chargeView: TextView = binding.chargeAmount

        init {
            // The listener reads bindingAdapterPosition when clicked, so it reports the row's
            // current position rather than the position it had when created.
            binding.root.setOnClickListener(SmokeDetectorClickListener(this@SmokeDetectorListAdapter,this))
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, view: View)
    }
    /**
     * Must be assigned before any row is clicked: detector rows log the failed access, but the add
     * tile's click lets the exception propagate.
     */
    lateinit var itemClickListener: OnItemClickListener


     /**
      * Nested rather than inner, so the adapter is passed in to reach itemClickListener when the
      * tile is clicked.
      */
     class AddViewHolder(binding: AddDeviceBinding, adapter: SmokeDetectorListAdapter) :RecyclerView.ViewHolder(binding.root){
         init {
             binding.root.setOnClickListener {
                 adapter.itemClickListener.onItemClick(bindingAdapterPosition, itemView)
             }
         }
         companion object{
             const val DEFAULT_VIEW_TYPE = 0
         }

     }
}
