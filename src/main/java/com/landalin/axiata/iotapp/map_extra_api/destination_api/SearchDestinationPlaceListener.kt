/*
 * Receives selections from the Places widget and, when the chosen place has an id, asks the owning
 * activity to fetch directions to it.
 */
package com.landalin.axiata.iotapp.map_extra_api.destination_api

import com.google.android.gms.common.api.Status
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.logInfo
import com.landalin.axiata.iotapp.showLongToast

class SearchDestinationPlaceListener(private val activity: SearchDestinationActivity) :
    PlaceSelectionListener {

    /**
     * Errors are only logged, and only when the status has a message.
     */
    override fun onError(status: Status) {
        if (status.statusMessage != null) {
            logInfo(status.statusMessage.toString(), SearchDestinationActivity.TAG)
        }

    }

    override fun onPlaceSelected(place: Place) {
        // Without an id a toast is shown instead, and the place is logged either way.
        if (place.id != null) {
            activity.fetchDirections(place.id!!)
        } else {
            showLongToast(activity.getString(R.string.error_occured_please_try_later))
        }
        logInfo(place.toString(), SearchDestinationActivity.TAG)
    }
}
