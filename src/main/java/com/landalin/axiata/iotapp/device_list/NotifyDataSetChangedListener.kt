/*
 * Dialog click handler that makes the fragment's adapter rebind every row, whichever button was
 * pressed, without changing the list.
 */
package com.landalin.axiata.iotapp.device_list

import android.content.DialogInterface

class NotifyDataSetChangedListener(val fragment: DeviceFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
       fragment.adapter.notifyDataSetChanged()
    }

}
