/*
 * Reacts to a place chosen in the Places autocomplete widget by requesting that place's
 * coordinates through the component's Google Map API service. The response passes through
 * RequestMapper and DirectionDetailsResponseMapper and then to callback objects bound to
 * GeoFenceCreateActivity. The resulting disposable is stored on the activity, so this handler
 * keeps no state of its own.
 */
package com.landalin.axiata.iotapp.geofence.addgeofence

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

import com.google.android.gms.common.api.Status
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.acConfig.SettingsConsumerDispatch
import com.landalin.axiata.iotapp.addDevice.StepActionConsumer
import com.landalin.axiata.iotapp.addDevice.configuration.step_ble.BleStepRunnable
import com.landalin.axiata.iotapp.logInfo
import com.landalin.axiata.iotapp.model.goole_map_api.places_api.LatLngFromPlaceIdRequestModel
import com.landalin.axiata.iotapp.showLongToast

class PlaceSelectionHandler(
    private val activity: GeoFenceCreateActivity
) : PlaceSelectionListener {

    /**
     * The cast is unchecked: DirectionDetailsResponseMapper accepts only a Response, so it throws
     * ClassCastException if it is invoked with anything else.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onPlaceSelected(place: Place) {
        // Without a place id no request can be made, so the user only sees an error toast.
        if (place.id != null) {
            val placeId = place.id!!
            // fails fast when the view model has not been initialized yet
            activity.viewModel
            val apiService = activity.getComponent().googleMapApiService()
            val model = LatLngFromPlaceIdRequestModel(
                placeId,
                activity.getString(R.string.google_direction_api_key)
            )
            // Wherever RequestMapper is applied, the value becomes a parsed
            // LatLngFromPlaceIdResponse or an error string, never the raw Response.
            val disposable = apiService.getLatLngFromPlaceId(model.placeid, model.key)
                .h(RequestMapper(DirectionDetailsResponseMapper as Function1<Any?, Any?>, 0))
                .m(Schedulers.computation())
                .j(AndroidSchedulers.mainThread())
                .e(SettingsConsumerDispatch(`GeoFenceCreateActivity$getLatLngFromPlaceId$1`(activity), 2))
                .d(BleStepRunnable(activity, 1))
                .k(
                    GeoFenceCreateCallback(activity, 0),
                    StepActionConsumer(`GeoFenceCreateActivity$getLatLngFromPlaceId$4`(activity), 2)
                )
            // The disposable goes to the activity's collection because this handler has nowhere to
            // keep it.
            activity.getDisposables().b(disposable)
        } else {
            showLongToast(activity.getString(R.string.error_occured_please_try_later))
        }

        // Every selection is logged here, including selections without an id.
        logInfo(place.toString(), "GeoFenceCreateActivity")
    }

    override fun onError(status: Status) {
        // Only a non-null result of S0 is logged; nothing else reacts to the error.
        status.S0()?.let { error ->
            logInfo(error, "GeoFenceCreateActivity")
        }
    }
}
