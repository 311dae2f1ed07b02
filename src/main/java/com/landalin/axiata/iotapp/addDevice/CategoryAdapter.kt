/*
 * Shows device categories in a RecyclerView and reports taps on them. ListAdapter holds the
 * submitted list and uses DIFF_CALLBACK to work out changes. onCreateViewHolder inflates the row
 * layout and builds its binding by hand, and each CategoryViewHolder fills its row from a model. A
 * CategoryClickListener attached once per holder turns a tap into a call to onClickCallback with
 * the position and category.
 */
package com.landalin.axiata.iotapp.addDevice

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.enums.DeviceCategory
import com.landalin.axiata.iotapp.getDeviceCategoryLabel
import com.landalin.axiata.iotapp.model.adapter_models.DeviceCategoryAdapterModel
import databinding.AdapterDeviceCategorySelectionBinding
import androidx.viewbinding.ViewBindings

class CategoryAdapter(
    val onClickCallback: (position: Int, category: DeviceCategory) -> Unit
) : ListAdapter<DeviceCategoryAdapterModel, CategoryAdapter.CategoryViewHolder>(
    DIFF_CALLBACK
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(
            R.layout.adapter_device_category_selection, parent, false
        )
        // id of the child view that could not be found, used in the error message
        var missingId = R.id.ivCategoryImage
        // Child views are looked up in order, and missingId moves forward only after a view is
        // found, so the exception names the first view that is absent.
        val categoryImage = ViewBindings.findChildViewById(view, R.id.ivCategoryImage) as ImageView?
        if (categoryImage != null) {
            missingId = R.id.tvCategoryName
            val categoryName = ViewBindings.findChildViewById(view, R.id.tvCategoryName) as TextView?
            if (categoryName != null) {
                return CategoryViewHolder(
                    binding = AdapterDeviceCategorySelectionBinding(
                        view as CardView, categoryImage, categoryName
                    )
                )
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into a
        // readable name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class CategoryViewHolder(private val binding: AdapterDeviceCategorySelectionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // The listener is set once, when the holder is created rather than in bind, so a
            // recycled holder keeps a single listener that reads the current position at click
            // time.
            binding.root.setOnClickListener(CategoryClickListener(this@CategoryAdapter, this))
        }


        fun bind(model: DeviceCategoryAdapterModel) {
            binding.tvCategoryName.text = model.category.getDeviceCategoryLabel()
            binding.ivCategoryImage.setImageResource(model.categoryIcon)
        }
    }


    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DeviceCategoryAdapterModel>() {
            // Rows are matched by categoryPos, so two models with equal categoryPos count as the
            // same row and only their contents are compared.
            override fun areItemsTheSame(
                oldItem: DeviceCategoryAdapterModel, newItem: DeviceCategoryAdapterModel
            ) = oldItem.categoryPos == newItem.categoryPos

            // Compares with the model's equals; any difference makes the row rebind.
            override fun areContentsTheSame(
                oldItem: DeviceCategoryAdapterModel, newItem: DeviceCategoryAdapterModel
            ) = oldItem == newItem
        }

        // gives access to the adapter's protected getItem from outside the adapter
        @JvmStatic
        fun getItemAt(adapter: CategoryAdapter, position: Int): DeviceCategoryAdapterModel =
            adapter.getItem(position)
    }
}
