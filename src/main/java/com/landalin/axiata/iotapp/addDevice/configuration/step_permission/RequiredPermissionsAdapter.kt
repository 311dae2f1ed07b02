/*
 * Shows RequiredPermissionsModel rows in a RecyclerView, each with the permission name and either
 * an ordinal number or a check mark. Rows are inflated from adapter_required_permissions and
 * wrapped in a view binding built by hand in onCreateViewHolder. Submitted lists are diffed with
 * the companion callback, which matches rows by permissionNo and rebinds a row when the old and
 * new models are not equal.
 */
package com.landalin.axiata.iotapp.addDevice.configuration.step_permission

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.model.adapter_models.RequiredPermissionsModel
import databinding.AdapterRequiredPermissionsBinding

class RequiredPermissionsAdapter :
    ListAdapter<RequiredPermissionsModel, RequiredPermissionsAdapter.PermissionViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PermissionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_required_permissions, parent, false)
        // Look up each child view; the id of the first missing one is reported.
        var missingId = R.id.ivChecked
        val ivChecked: ImageView? = ViewBindings.findChildViewById(view, R.id.ivChecked)
        if (ivChecked != null) {
            missingId = R.id.tvPermissionName
            val tvPermissionName: TextView? = ViewBindings.findChildViewById(view, R.id.tvPermissionName)
            if (tvPermissionName != null) {
                missingId = R.id.tvPermissionNo
                val tvPermissionNo: TextView? = ViewBindings.findChildViewById(view, R.id.tvPermissionNo)
                if (tvPermissionNo != null) {
                    // The root view is cast to ConstraintLayout, so the layout's root must be that
                    // type or the cast throws ClassCastException.
                    val binding = AdapterRequiredPermissionsBinding(view as ConstraintLayout, ivChecked, tvPermissionName, tvPermissionNo)
                    return PermissionViewHolder(binding)
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into a
        // readable resource name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: PermissionViewHolder, position: Int) =
        holder.bind(getItem(position), position)

    inner class PermissionViewHolder(private val binding: AdapterRequiredPermissionsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        // Shows the 1-based position until the permission is granted, then the check mark.
        fun bind(model: RequiredPermissionsModel, i: Int) {
            // The number comes from the adapter position, not the model's permissionNo, so
            // position 0 shows "1".
            binding.tvPermissionNo.text = (i + 1).toString()
            binding.tvPermissionName.text = model.permissionName
            if (model.isPermissionGranted) {
                binding.tvPermissionNo.visibility = View.GONE
                binding.ivChecked.visibility = View.VISIBLE
            } else {
                binding.tvPermissionNo.visibility = View.VISIBLE
                binding.ivChecked.visibility = View.GONE
            }
        }
    }

    private companion object {
        val diffCallback = object : DiffUtil.ItemCallback<RequiredPermissionsModel>() {
            // Identity is permissionNo, so two rows with the same number count as the same item
            // across list updates.
            override fun areItemsTheSame(oldItem: RequiredPermissionsModel, newItem: RequiredPermissionsModel) = oldItem.permissionNo == newItem.permissionNo

            // Relies on the model's equals. When it returns false the row is rebound, for example
            // when isPermissionGranted flips and the number gives way to the check mark.
            override fun areContentsTheSame(oldItem: RequiredPermissionsModel, newItem: RequiredPermissionsModel) = oldItem == newItem
        }
    }
}
