/*
 * Displays ProfileInfoModel entries as title and value rows in a RecyclerView. The whole list is
 * swapped through setProfileInfoList, which redraws every row. onCreateViewHolder inflates each
 * row and builds its binding by hand, throwing if either text view is missing. The holder's bind
 * then fills the row with the title and with either a value or a hint.
 */
package com.landalin.axiata.iotapp.trackerDevice

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItemHolder
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.model.tracker_device_profile.ProfileInfoModel
import androidx.viewbinding.ViewBindings

class ProfileInfoAdapter: RecyclerView.Adapter<ProfileInfoAdapter.ProfileViewHolder>() {

    private var profileInfoList: ArrayList<ProfileInfoModel> = arrayListOf()

    /**
     * Holds the hand-built binding; bind writes the title into firstView and the value into
     * secondView.
     */
    class ProfileViewHolder(private val binding: ListItemHolder) : RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(profileInfoModel: ProfileInfoModel) {


            // Hint rows clear the text too. A recycled holder may still carry an earlier row's
            // value, and any text hides the hint.
            if (profileInfoModel.isHint) {
                (binding.secondView as TextView).hint = profileInfoModel.value
                (binding.secondView as TextView).text = ""
            } else {
                (binding.secondView as TextView).text = profileInfoModel.value
            }
            (binding.firstView as TextView).text = profileInfoModel.title
        }
    }

    /**
     * Member Functions
     */
    fun setProfileInfoList(data: ArrayList<ProfileInfoModel>) {
        // The passed list is stored as is. No finer change is reported, so every visible row is
        // rebound.
        profileInfoList = data
        notifyDataSetChanged()
    }

    /**
     * RecyclerView.Adapter Override
     */
    override fun onBindViewHolder(viewHolder: ProfileViewHolder, position: Int) {
        viewHolder.bind(profileInfoList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.layout_profile_info_list_item, parent, false)

        // missingId tracks the view being looked up, so the exception below names the first one
        // the layout lacks.
        var missingId = R.id.titleTV
        val titleView = ViewBindings.findChildViewById(view, R.id.titleTV) as TextView?
        if (titleView != null) {
            missingId = R.id.valueTV
            val valueView = ViewBindings.findChildViewById(view, R.id.valueTV) as TextView?
            if (valueView != null) {
                val binding = ListItemHolder(view as ConstraintLayout, titleView, valueView, 1)

                return ProfileViewHolder(binding)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getItemCount(): Int = profileInfoList.size
}
