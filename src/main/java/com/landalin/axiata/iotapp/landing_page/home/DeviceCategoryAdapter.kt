/*
 * Renders one row per device category with its display name, online and offline counts, category
 * icons and colours that depend on whether the category has any devices. Each view holder listens
 * for clicks on its own row and reports them to categoryClickListener. New lists go through the
 * ListAdapter diff: rows match by categoryName, and a row is rebound when its old and new models
 * are not equal.
 */
package com.landalin.axiata.iotapp.landing_page.home

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.TypeOverviewRowBinding
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.enums.DeviceCategory
import com.landalin.axiata.iotapp.getDeviceIconRes
import com.landalin.axiata.iotapp.model.DeviceCategoryModel

class DeviceCategoryAdapter : ListAdapter<DeviceCategoryModel, DeviceCategoryAdapter.CategoryViewHolder>(DIFF_CALLBACK) {

    /**
     * Must be assigned before any row is clicked, or the first click throws
     * UninitializedPropertyAccessException.
     */
    lateinit var categoryClickListener: CategoryClickListener

    inner class CategoryViewHolder(val binding: TypeOverviewRowBinding) : RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {

        init {
            // Registered once per holder rather than in onBindViewHolder, so rebinding a recycled
            // holder never reassigns the listener.
            binding.root.setOnClickListener(this)
        }

        override fun onClick(p0: View?) {
            val position = bindingAdapterPosition
            // NO_POSITION occurs while the holder is being removed or awaits layout; returning
            // early keeps getItem from being called with an invalid index.
            if (position == RecyclerView.NO_POSITION) return

            // The category name is passed in both branches; only the model depends on the count.
            if (getItem(position).count > 0) {
                categoryClickListener.onCategoryClick(
                    getItem(position),
                    getItem(position).categoryName
                )
            } else {
                // Categories without devices are reported without a model
                categoryClickListener.onCategoryClick(
                    null,
                    getItem(position).categoryName
                )
            }


        }

    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.deviceNameText.text = item.showAbleName
        // The counts are turned into strings because passing an Int to setText would be read as a
        // string resource ID.
        holder.binding.onCountText.text = "${item.online}"
        holder.binding.offCountText.text = "${item.offline}"

        // Matches the model's categoryName string against each enum constant's category value; a
        // name matching none sets no icon, so the views keep the images they already show.
        when (item.categoryName) {
            DeviceCategory.INTELLIGENT_SWITCH.category -> {
                setCategoryIcons(holder, DeviceCategory.INTELLIGENT_SWITCH)
            }
            DeviceCategory.INTELLIGENT_AC_CONTROL.category -> {
                setCategoryIcons(holder, DeviceCategory.INTELLIGENT_AC_CONTROL)
            }
            DeviceCategory.INTELLIGENT_GAS_DETECTOR.category -> {
                setCategoryIcons(holder, DeviceCategory.INTELLIGENT_GAS_DETECTOR)
            }
            DeviceCategory.INTELLIGENT_MOTION_DETECTOR.category -> {
                setCategoryIcons(holder, DeviceCategory.INTELLIGENT_MOTION_DETECTOR)
            }
            DeviceCategory.INTELLIGENT_ID_CARD.category -> {
                setCategoryIcons(holder, DeviceCategory.INTELLIGENT_ID_CARD)

            }
            DeviceCategory.INTELLIGENT_TRACKER_LITE.category -> {
                setCategoryIcons(holder, DeviceCategory.INTELLIGENT_TRACKER_LITE)
            }
            DeviceCategory.INTELLIGENT_VEHICLE_TRACKER.category -> {
                setCategoryIcons(holder, DeviceCategory.INTELLIGENT_VEHICLE_TRACKER)
            }
            DeviceCategory.INTELLIGENT_BIKE_TRACKER.category -> {
                setCategoryIcons(holder, DeviceCategory.INTELLIGENT_BIKE_TRACKER)
            }
            DeviceCategory.INTELLIGENT_SURVEILLANCE.category -> {
                setCategoryIcons(holder, DeviceCategory.INTELLIGENT_SURVEILLANCE)
            }
            DeviceCategory.INTELLIGENT_LOW_END_TRACKER.category -> {
                setCategoryIcons(holder, DeviceCategory.INTELLIGENT_LOW_END_TRACKER)
            }
            DeviceCategory.INTELLIGENT_SMOKE_DETECTOR.category -> {
                setCategoryIcons(holder, DeviceCategory.INTELLIGENT_SMOKE_DETECTOR)
            }
            DeviceCategory.INTELLIGENT_SMART_SOCKET.category -> {
                setCategoryIcons(holder, DeviceCategory.INTELLIGENT_SMART_SOCKET)
            }
            DeviceCategory.INTELLIGENT_E_VTS_VOICE.category -> {
                setCategoryIcons(holder, DeviceCategory.INTELLIGENT_E_VTS_VOICE)
            }
            DeviceCategory.INTELLIGENT_E_VTS_STANDARD.category -> {
                setCategoryIcons(holder, DeviceCategory.INTELLIGENT_E_VTS_STANDARD)
            }
            DeviceCategory.INTELLIGENT_BIKE_TRACKER_ADVANCED.category -> {
                setCategoryIcons(holder, DeviceCategory.INTELLIGENT_BIKE_TRACKER_ADVANCED)
            }
        }

        // Both branches set the colour of all five views, so a recycled row never keeps colours
        // from its previous item. For example, count 3 gives the name and online count in
        // colorPrimary and the offline side in black, while count 0 turns all five grey_500.
        if (item.count > 0) {
            // colorPrimary
            holder.binding.deviceNameText.setTextColorRes(R.color.colorPrimary)
            holder.binding.onCountText.setTextColorRes(R.color.colorPrimary)
            holder.binding.onIcon.tintIconRes(R.color.colorPrimary)

            // black
            holder.binding.offCountText.setTextColorRes(R.color.black)
            holder.binding.offIcon.tintIconRes(R.color.black)

        } else {
            //grey
            holder.binding.deviceNameText.setTextColorRes(R.color.grey_500)
            holder.binding.onCountText.setTextColorRes(R.color.grey_500)
            holder.binding.onIcon.tintIconRes(R.color.grey_500)

            holder.binding.offCountText.setTextColorRes(R.color.grey_500)
            holder.binding.offIcon.tintIconRes(R.color.grey_500)
        }

    }

    /**
     * The online and offline icons get the same drawable; only the tint applied later in
     * onBindViewHolder tells them apart, so icons must be set before tinting.
     */
    private fun setCategoryIcons(holder: CategoryViewHolder, category: DeviceCategory) {
        holder.binding.onIcon.setImageResource(category.getDeviceIconRes())
        holder.binding.offIcon.setImageResource(category.getDeviceIconRes())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return CategoryViewHolder(
            TypeOverviewRowBinding.inflate(
                inflater,
                parent
            )
        )

    }

    /**
     * Resolves the colour resource against the view's own context so the theme in effect for that
     * view is used.
     */
    private fun TextView.setTextColorRes(@ColorRes colorRes: Int) {
        setTextColor(ContextCompat.getColor(context, colorRes))
    }

    private fun ImageView.tintIconRes(@ColorRes colorRes: Int) {
        // Tints whatever drawable the ImageView holds at the time of the call, which is why the
        // icons are set first.
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorRes))
    }

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<DeviceCategoryModel> =
            object : DiffUtil.ItemCallback<DeviceCategoryModel>() {
                override fun areItemsTheSame(
                    oldItem: DeviceCategoryModel,
                    newItem: DeviceCategoryModel
                ): Boolean {
                    // Identity is the category name, so a category whose counts change is treated
                    // as the same row and updated in place, not removed and reinserted.
                    return oldItem.categoryName == newItem.categoryName
                }

                @SuppressLint("DiffUtilEquals")
                override fun areContentsTheSame(
                    oldItem: DeviceCategoryModel,
                    newItem: DeviceCategoryModel
                ): Boolean {
                    // Compares with ==, that is, the model's equals; the lint suppression covers
                    // the equality check warning.
                    return oldItem == newItem
                }
            }
    }

    interface CategoryClickListener {
        /**
         * deviceCategoryModel is null when the clicked category has no devices; category is always
         * the row's categoryName.
         */
        fun onCategoryClick(deviceCategoryModel: DeviceCategoryModel?, category: String)
    }
}
