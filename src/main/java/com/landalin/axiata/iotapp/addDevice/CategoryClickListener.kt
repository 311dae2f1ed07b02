/*
 * Forwards a row tap to the adapter's onClickCallback with the holder's current adapter position
 * and the category of the item at that position.
 */
package com.landalin.axiata.iotapp.addDevice

import android.view.View

class CategoryClickListener(val adapter: CategoryAdapter, val holder: CategoryAdapter.CategoryViewHolder) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onClickCallback(
            holder.bindingAdapterPosition,
            CategoryAdapter.getItemAt(adapter, holder.bindingAdapterPosition).category
        )
    }
}
