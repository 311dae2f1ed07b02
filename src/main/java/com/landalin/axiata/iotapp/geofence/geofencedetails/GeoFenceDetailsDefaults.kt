/*
 * Wraps the three geofence response handlers as RxJava Function objects, so a response stream can
 * be mapped straight to the handler's result. Each call returns a new Function that delegates to
 * the matching singleton handler.
 */
package com.landalin.axiata.iotapp.geofence.geofencedetails

import androidx.lifecycle.ViewModel
import com.landalin.axiata.iotapp.model.geofence.GeoFenceActionResponseModel
import io.reactivex.functions.Function
import retrofit2.Response

class GeoFenceDetailsDefaults : ViewModel() {
  companion object {
    const val defaultValue = 0
  }

  fun assignGeoFenceMapper() = Function<Response<GeoFenceActionResponseModel>, Any> { AssignGeoFenceResponseHandler(it) }

  fun deAssignGeoFenceMapper() = Function<Response<GeoFenceActionResponseModel>, Any> { DeAssignGeoFenceResponseHandler(it) }

  fun deleteGeoFenceMapper() = Function<Response<GeoFenceActionResponseModel>, Any> { DeleteGeoFenceResponseHandler(it) }
}
