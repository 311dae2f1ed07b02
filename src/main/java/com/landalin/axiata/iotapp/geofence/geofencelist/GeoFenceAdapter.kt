/*
 * Shows each geofence of a list as a card with its name, the radius parsed out of its area text,
 * an optional speed limit and an assigned or not-assigned status. The owning screen hands over a
 * whole list through setGeofences, which redraws every row, and GeoFenceViewHolder.bind fills and
 * colors one card per position. Tapping a card opens details only for assigned geofences, reading
 * the tracker from the hosting GeoFenceListActivity, so the adapter must live inside that
 * activity.
 */
package com.landalin.axiata.iotapp.geofence.geofencelist

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.geofence.geofencedetails.GeoFenceDetailsActivity
import com.landalin.axiata.iotapp.model.geofence.GeoFenceMapModel
import com.landalin.axiata.iotapp.model.geofence.GeoFenceModel
import com.landalin.axiata.iotapp.showShortToast as showToast
import app.binding.GeofenceListItemBinding

class GeoFenceAdapter(context: Context) : RecyclerView.Adapter<GeoFenceAdapter.GeoFenceViewHolder>() {

    private var geofences = ArrayList<GeoFenceModel>()

    /**
     * Keeps the given list itself, not a copy, so the caller must not change it afterwards;
     * notifyDataSetChanged rebinds all visible rows because no per-item diff is computed.
     */
    fun setGeofences(list: ArrayList<GeoFenceModel>) {
        geofences = list
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: GeoFenceViewHolder, position: Int) {
        return holder.bind(geofences[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GeoFenceViewHolder {
        return GeoFenceViewHolder(
            GeofenceListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
            )
        )
    }

    override fun getItemCount(): Int {
        return geofences.size
    }


    class GeoFenceViewHolder(private val binding: GeofenceListItemBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {

        /**
         * RecyclerView reuses holders across positions, so bind sets every visible property on
         * each call instead of relying on layout defaults.
         */
        @SuppressLint("SetTextI18n")
        fun bind(message: GeoFenceModel) {
            binding.nameText.text = message.G_NAME

            // G_AREA has the form "CIRCLE (lat, lng radius)"
            binding.radiusText.text = itemView.context.getString(
                R.string.radius_with_value,
                GeoFenceMapModel(
                    message.G_AREA.replace("CIRCLE (", "")
                        .replace(")", "").split(" ").let {
                            // With "CIRCLE (" and ")" removed, the text is split on single spaces:
                            // token 0 is latitude, token 1 is longitude with a comma dropped,
                            // token 2 is radius. "CIRCLE (3.1 101.6, 500)" gives ["3.1", "101.6,",
                            // "500"], LatLng(3.1, 101.6) and radius 500.0, shown as "500.0"; fewer
                            // than three tokens or a non-numeric one throws out of bind.
                            LatLng(it[0].toDouble(), it[1].replace(",", "").toDouble())
                        }, message.G_AREA.replace("CIRCLE (", "")
                        .replace(")", "").split(" ")[2].toDouble()
                ).radius.toString()
            )
            // Only a limit above zero is shown; the GONE branch is needed so a reused card does
            // not keep the previous row's limit.
            if(message.SPEEDLIMIT.toDouble() > 0){
                binding.speedLimitText.visibility = View.VISIBLE
                binding.speedLimitText.text = itemView.context.getString(
                    R.string.speed_limit_with_value,
                    message.SPEEDLIMIT
                )
            }else{
                binding.speedLimitText.visibility = View.GONE
            }
            binding.statusText.text = itemView.context.getString(R.string.not_assigned)
            // Any value above zero counts as assigned. Both branches set the status text and
            // background tint, the colors of all four labels and the icon tint (primary and black
            // versus grey_500), so a recycled card never keeps its last row's look.
            if (message.IS_DEVICE_ASSIGNED > 0) {
                binding.statusText.text = itemView.context.getString(R.string.active)
                ViewCompat.setBackgroundTintList(
                    binding.statusText,
                    ColorStateList.valueOf(
                        ContextCompat.getColor(itemView.context, R.color.colorPrimary)
                    )
                )
                binding.nameText.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.black
                    )
                )
                binding.statusText.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.colorPrimary
                    )
                )
                binding.speedLimitText.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.black
                    )
                )
                binding.radiusText.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.black
                    )
                )
                DrawableCompat.setTint(
                    binding.geofenceIcon.drawable,
                    ContextCompat.getColor(binding.geofenceIcon.context, R.color.colorPrimary)
                )
            } else {
                binding.statusText.text = itemView.context.getString(R.string.not_assigned)
                ViewCompat.setBackgroundTintList(
                    binding.statusText,
                    ColorStateList.valueOf(
                        ContextCompat.getColor(itemView.context, R.color.grey_500)
                    )
                )
                binding.nameText.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.grey_500
                    )
                )
                binding.statusText.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.grey_500
                    )
                )
                binding.speedLimitText.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.grey_500
                    )
                )
                binding.radiusText.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.grey_500
                    )
                )
                DrawableCompat.setTint(
                    binding.geofenceIcon.drawable,
                    ContextCompat.getColor(binding.geofenceIcon.context, R.color.grey_500)
                )
            }

            // The listener is replaced on each bind and captures this row's model, so a reused
            // card opens what it currently shows.
            binding.cardView.setOnClickListener {
                itemView.context.run {
                    // Only assigned geofences open their details. The model is passed as the
                    // "geo_fence_model" extra, with the list's tracker as "tracker_info".
                    if (message.IS_DEVICE_ASSIGNED > 0) {
                        // The cast requires the host to be GeoFenceListActivity; any other host
                        // throws ClassCastException on tap.
                        startActivity(
                            Intent(
                                this,
                                GeoFenceDetailsActivity::class.java
                            ).putExtra("geo_fence_model", message).putExtra("tracker_info", (this as GeoFenceListActivity).trackerInfo)
                        )
                    } else {
                        // Unassigned geofences only show a toast and stay on this screen.
                        showToast("This geofence is not assigned to any device!")
                    }
                }
            }
        }


    }
}
