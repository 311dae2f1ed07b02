package com.landalin.axiata.iotapp.map_extra_api.destination_api

import androidx.lifecycle.ViewModel
import com.landalin.axiata.iotapp.model.goole_map_api.direction_api.DirectionApiRequestModel
import io.reactivex.Single
import remote.api.GoogleMapApiService

/**
 * Asks the Directions web API for a route; emits the DirectionApiResponseModel or a message String
 * (DirectionResponseMapper).
 */
class SearchDestinationActivityVM : ViewModel() {
    fun getDirectionDetails(googleMapApiService: GoogleMapApiService, request: DirectionApiRequestModel): Single<Any> =
        googleMapApiService.getDirections(request.origin, request.destination, request.mode, request.key)
            .map { DirectionResponseMapper(it) ?: "" }
}
