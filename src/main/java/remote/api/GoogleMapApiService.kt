package remote.api

import com.landalin.axiata.iotapp.model.goole_map_api.direction_api.DirectionApiResponseModel
import com.landalin.axiata.iotapp.model.goole_map_api.places_api.LatLngFromPlaceIdResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

import io.reactivex.Single

/**
 * Retrofit builds the implementation of this interface against the Google Maps web service host
 * (GoogleMapApiServiceModule, "google_maps_base_url", https://maps.googleapis.com/). Paths have no
 * leading slash and carry the full route after the host.
 *
 * The app's code names neither path: "maps/api/place/details/json" (Places Details) and
 * "maps/api/directions/json" (Directions) were chosen here from Google's public web service URLs.
 * Every call takes the API key as the "key" query parameter. Google reports most failures with
 * HTTP 200 and a non-"OK" status field, so callers must check status as well as isSuccessful.
 */
interface GoogleMapApiService {

    /**
     * Looks up one place by id; the coordinates are read from result.geometry.location.
     */
    @GET("maps/api/place/details/json")
    fun getLatLngFromPlaceId(
        @Query("place_id") placeId: String,
        @Query("key") key: String
    ): Single<Response<LatLngFromPlaceIdResponse>>

    /**
     * origin and destination are sent as given, e.g. "lat,lng" or "place_id:<id>"; mode is a
     * travel mode such as "driving".
     */
    @GET("maps/api/directions/json")
    fun getDirections(
        @Query("origin") origin: String,
        @Query("destination") destination: String,
        @Query("mode") mode: String,
        @Query("key") key: String
    ): Single<Response<DirectionApiResponseModel>>
}
