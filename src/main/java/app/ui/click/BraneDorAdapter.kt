/*
 * Shows a list of sockets followed by one placeholder entry drawn as an add-device tile.
 * setSockets adopts the caller's list, appends the placeholder and refreshes. getItemViewType
 * gives the last position the tile type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills only socket rows. Clicks on both kinds of row reach the shared
 * itemClickListener through separate listener objects, so it must be assigned before the user can
 * click.
 */
package app.ui.click

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.landalin.axiata.iotapp.braneDor.model.BraneDor
import com.tuya.sdk.log.R

import java.util.ArrayList

import app.binding.AddDeviceBinding
import app.binding.BraneDorHomeItemBinding

class BraneDorAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var sockets: ArrayList<BraneDor?> = ArrayList()
    /**
     * Type 0 is a socket row; onCreateViewHolder treats any other value as the add tile.
     */
    private val addViewType = 1
    interface OnItemClickListener {
        fun onItemClick(position: Int, view: View)
    }

    /**
     * Read on every click; if it is still unassigned the access throws, which both click listeners
     * catch and log.
     */
    lateinit var itemClickListener: OnItemClickListener

    fun setSockets(newSockets: ArrayList<BraneDor?>?) {
        // Empties the previous backing list, which is the list object passed on the prior call.
        sockets.clear()
        // The caller's list itself becomes the backing list, so it gains the placeholder too; a
        // null argument throws here.
        sockets = newSockets!!
        // Trailing placeholder entry shown as the "add device" tile
        sockets.add(BraneDor("add", "A", 1, 1, 0))
        notifyDataSetChanged()
    }

    inner class SocketViewHolder(binding: BraneDorHomeItemBinding) : RecyclerView.ViewHolder(binding.root){
        private var nameView: TextView = binding.socketName
        private var powerButton: ImageView = binding.powerButton
        private var statusColorView: View = binding.socketStatusColor
        private var liveView: TextView = binding.socketLive
        private var statusView: TextView = binding.socketStatus

        fun getLiveView(): TextView{
            return liveView
        }

        fun getPowerButton(): ImageView{
            return powerButton
        }

        init {
            // Kind 0 makes the dispatcher forward the click with this holder's position.
            this.itemView.setOnClickListener(DispatchingClickListener(this@BraneDorAdapter, this, 0))
        }


        fun getNameView(): TextView{
            return nameView
        }

        fun getStatusColorView(): View{
            return statusColorView
        }

        fun getStatusView(): TextView{
            return statusView
        }

        /**
         * Only swaps the reference that getStatusColorView returns; the view shown in the layout
         * is left as it is.
         */
        fun setStatusColor(view: View){
            statusColorView = view
        }
    }

    inner class AddSocketViewHolder(binding: AddDeviceBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            this.itemView.setOnClickListener(AdapterItemClickListener(this@BraneDorAdapter, this))
        }
    }

    /**
     * Example: three sockets plus the placeholder give size 4, so position 3 is the tile; after
     * setSockets with an empty list, position 0 is the tile.
     */
    override fun getItemViewType(position: Int): Int {
        // The trailing placeholder gets the add tile, whatever a socket is named.
        return if (position == sockets.size - 1) addViewType else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return if (viewType == 0) {
            val binding = BraneDorHomeItemBinding.inflate(inflater ,parent)
            SocketViewHolder(binding)
        } else {
            val binding = AddDeviceBinding.inflate(inflater, parent)
            AddSocketViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SocketViewHolder -> {
                holder.getNameView().text = sockets[position]?.name
                // A null entry or any live value other than 1 gets the off styling.
                if(sockets[position]?.live==1) {
                    // colorAccent comes from the imported R; the other resources come from the
                    // app's own R.
                    holder.getStatusColorView().background.setTint(ContextCompat.getColor(context,R.color.colorAccent))
                    holder.getPowerButton().setImageDrawable(ContextCompat.getDrawable(context, com.landalin.axiata.iotapp.R.drawable.ic_power_button_green))
                    holder.getLiveView().text ="Power: ON"
                }else{
                    holder.getStatusColorView().background.setTint(ContextCompat.getColor(context, com.landalin.axiata.iotapp.R.color.colorPrimary))
                    holder.getPowerButton().setImageDrawable(ContextCompat.getDrawable(context, com.landalin.axiata.iotapp.R.drawable.ic_power_button_red))
                    holder.getLiveView().text ="Power: OFF"
                }

                // Runs after the live check, so offline overrides its tint and button icon but
                // keeps its power text: live 1 with status 0 shows an ash row reading Power: ON
                // and Socket is offline.
                if (sockets[position]?.status == 1) {
                    holder.getStatusView().text = "Socket is online"
                } else{
                    holder.getStatusColorView().background.setTint(ContextCompat.getColor(context,com.landalin.axiata.iotapp.R.color.colorAsh))
                    holder.getPowerButton().setImageDrawable(ContextCompat.getDrawable(context, com.landalin.axiata.iotapp.R.drawable.ic_power_button_ash))
                    holder.getStatusView().text = "Socket is offline"
                }
            }
        }

    }

    override fun getItemCount(): Int {
        // Includes the placeholder, so the count is one more than the number of sockets passed in.
        return sockets.size
    }

}
