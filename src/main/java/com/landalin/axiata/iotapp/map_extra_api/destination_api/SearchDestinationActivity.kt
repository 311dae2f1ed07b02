/*
 * Lets the user pick a destination for a tracked device and shows the driving route to it on a
 * Google map. onCreate reads the device and its last location from the intent, starts the map and
 * a Places autocomplete box, and reverse-geocodes the origin into address. Choosing a place runs
 * fetchDirections, whose Rx result goes through postResponse into drawRoute. drawRoute decodes the
 * route, draws it with markers, frames the camera and fills in the trip details. originLatLng and
 * trackerInfo must be set before any map or route callback reads them, and each subscription is
 * disposed in onDestroy.
 */
package com.landalin.axiata.iotapp.map_extra_api.destination_api

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

import android.graphics.Color
import android.location.Geocoder
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.AutocompleteSupportFragment
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.getDeviceIconResByCategory
import com.landalin.axiata.iotapp.logError
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.showLongToast
import com.landalin.axiata.iotapp.model.get_last_locations.Location
import com.landalin.axiata.iotapp.model.goole_map_api.direction_api.DirectionApiRequestModel
import com.landalin.axiata.iotapp.model.goole_map_api.direction_api.DirectionApiResponseModel
import com.landalin.axiata.iotapp.model.goole_map_api.direction_api.OverviewPolyline
import com.landalin.axiata.iotapp.model.user_devices.Device
import databinding.ActivitySearchDestinationBinding
import app.di.AppComponent
import injection.ActivityModule
import injection.SearchDestinationComponentImpl
import io.reactivex.disposables.CompositeDisposable
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.maps.android.SphericalUtil
import marker.getDeviceMarkerIcon
import java.io.IOException
import java.util.Locale
import javax.inject.Inject

class SearchDestinationActivity : AppCompatActivity(), OnMapReadyCallback {
    @Inject
    lateinit var appComponent: AppComponent
    @Inject
    lateinit var viewModel: SearchDestinationActivityVM
    @Inject
    lateinit var compositeDisposable: CompositeDisposable
    /**
     * Device passed in under "tracker_info". Its CATEGORY picks the marker and header icons, and
     * its DEVICE_NAME labels the route panel.
     */
    lateinit var trackerInfo: Device
    private var googleMap: GoogleMap? = null
    private lateinit var originLatLng: Location
    /**
     * Stays empty until reverseGeocode finds an address line. It is used as the snippet of the
     * device marker.
     */
    private var address = ""
    private lateinit var binding: ActivitySearchDestinationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs first, so viewModel, appComponent and compositeDisposable are ready
        // before any callback below uses them.
        SearchDestinationComponentImpl.builder().activityModule(
            ActivityModule(this)
        ).appComponent(
            IotApp.getInstance().getComponent()
        ).build().inject(this)


        // API 33 and newer use the typed getParcelableExtra overload, while older versions use the
        // deprecated one. In both cases !! throws if the extra is missing, so the screen needs
        // both extras to start.
        originLatLng = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Log.e("PARSE","WORKING 13")
            intent.getParcelableExtra("TRACKER_LOCATION", Location::class.java)!!
        } else {
            Log.e("PARSE","WORKING 11")
            intent.getParcelableExtra("TRACKER_LOCATION")!!
        }

        trackerInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("tracker_info", Device::class.java)!!
        } else {
            intent.getParcelableExtra("tracker_info")!!
        }
        binding = ActivitySearchDestinationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val geocoder = Geocoder(this, Locale.getDefault())
        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
        // Places must be initialised with the key before the autocomplete fragment can return
        // predictions.
        Places.initialize(this, getString(R.string.google_places_api_key))
        Places.createClient(this)

// Initialize the AutocompleteSupportFragment
        val autocompleteFragment =
            supportFragmentManager.findFragmentById(R.id.autocomplete_fragment) as AutocompleteSupportFragment

// Set the desired Place fields to be returned
        autocompleteFragment.setPlaceFields(listOf(Place.Field.ID, Place.Field.NAME))

// Set a custom filter to limit the search results to Bangladesh
        autocompleteFragment.setCountry("BD")
        // Only ID and NAME are requested. The route is looked up by place ID alone, so the
        // returned name is not used here.
        autocompleteFragment.setHint("Choose Destination")
// Set up a SelectionListener to handle place selection
        autocompleteFragment.setOnPlaceSelectedListener(object : PlaceSelectionListener {
            override fun onError(status: Status) {
                Toast.makeText(this@SearchDestinationActivity, status.statusMessage, Toast.LENGTH_SHORT)
                    .show()


            }

            // A place with a null id is ignored and starts no request.
            override fun onPlaceSelected(place: Place) {
                place.id?.let { fetchDirections(it) }
            }

        })
        // Runs while the map loads, so that address may already be set when onMapReady builds the
        // device marker.
        val lat = originLatLng.LATITUDE.toDouble()
        val lng = originLatLng.LONGITUDE.toDouble()
        reverseGeocode(lat,lng)


    }

    /**
     * Asks for at most one result and keeps its first address line only if that line is not empty.
     * Otherwise address keeps its earlier value.
     */
    private fun reverseGeocode(lat: Double, lng: Double) {
        var addressName: String? = null
        val geocoder = Geocoder(this, Locale.getDefault())

        // On API 33 and newer the listener overload answers later, so address may still hold its
        // old value when this method returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            geocoder.getFromLocation(lat, lng, 1) { addresses ->
                if (addresses.isNotEmpty()) {
                    addressName = addresses[0].getAddressLine(0)
                    if (addressName!!.isNotEmpty()) {
                        address = addressName!!
                    }
                }
            }
        } else {
            // The blocking call before API 33 runs on the calling thread. An IOException is only
            // printed.
            try {
                val fromLocation = geocoder.getFromLocation(lat, lng, 1)
                if (!fromLocation.isNullOrEmpty()) {
                    addressName = fromLocation[0].getAddressLine(0)
                    if (addressName!!.isNotEmpty()) {
                        address = addressName!!
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The origin is sent as "lat,lng" and the destination as "place_id:<id>" in DRIVING mode. The
     * request runs on the computation scheduler and its result comes back on the main thread. The
     * progress bar is shown on subscribe and hidden in doFinally, whether the call succeeds or
     * fails. An error is passed on as its message, or as "" when there is none.
     */
    fun fetchDirections(placeId: String) {
        viewModel.getDirectionDetails(
            appComponent.googleMapApiService(),
            DirectionApiRequestModel(
                "${originLatLng.LATITUDE},${originLatLng.LONGITUDE}",
                "place_id:$placeId",
                "DRIVING",
                getString(R.string.google_direction_api_key)
            )
        ).subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { binding.progressBar.visibility = View.VISIBLE }
            .doFinally { binding.progressBar.visibility = View.GONE }
            .subscribe(
                { data ->
                    postResponse(data)
                }, { err ->
                    postResponse(err.message ?: "")
                }
            )
            .also {
                compositeDisposable.add(it)
            }


    }


    /**
     * Reads only the first route and its first leg. Any missing field makes a !! throw, and the
     * catch below then just prints the error, so the map may be left partly drawn.
     */
    private fun drawRoute(response: DirectionApiResponseModel) {
        binding.routeDetails.visibility = View.VISIBLE
        try {
            googleMap?.clear()

            // The old polyline and markers are cleared so that each selection shows only one
            // route.
            val legs = response.routes!![0]!!.legs?.get(0)
            val startLat = legs!!.startLocation!!.lat!!
            val startLng = legs.startLocation!!.lng!!
            val sourceLatLng = LatLng(startLat, startLng)

            val destinationLat = legs.endLocation!!.lat!!
            val destinationLng = legs.endLocation!!.lng!!
            val destinationLatLng = LatLng(destinationLat, destinationLng)



            // The bounds hold only the start and end of the leg, not the points of the polyline in
            // between.
            val resultBounds = LatLngBounds.Builder()
            val list = resultBounds.include(sourceLatLng).include(destinationLatLng)


            val overviewPolyline: OverviewPolyline = response.routes!![0]!!.overviewPolyline!!
            val encodedString = overviewPolyline.points

            // Decode the encoded polyline into coordinates
            val len = encodedString.length
            // Decodes Google's encoded polyline format. Each point stores lat and lng as deltas,
            // and each delta is a run of 5-bit chunks.
            var index = 0
            val polyLineList: MutableList<LatLng> = ArrayList()
            var lat = 0
            var lng = 0
            while (index < len) {
                var result = 1
                var shift = 0
                var b: Int
                do {
                    // Subtracting 64 instead of 63, with result starting at 1, sums to the same
                    // value as the usual masked form. For a single chunk with code 66, b is 2 and
                    // result is 3.
                    b = encodedString[index++].code - 63 - 1
                    result += b shl shift
                    shift += 5
                } while (b >= 0x1f)
                // Zigzag sign decoding maps an odd result to a negative value. For example, 3
                // becomes ~1, which is -2, and 4 becomes 2.
                lat += if (result and 1 != 0) (result shr 1).inv() else result shr 1
                result = 1
                shift = 0
                do {
                    b = encodedString[index++].code - 63 - 1
                    result += b shl shift
                    shift += 5
                } while (b >= 0x1f)
                lng += if (result and 1 != 0) (result shr 1).inv() else result shr 1
                // The running integer sums are in units of 1e-5 degrees. For example, 3850000
                // becomes 38.5.
                polyLineList.add(LatLng(lat * 1e-5, lng * 1e-5))
            }
            val polylineOptions = PolylineOptions()
            for (option in polyLineList) {
                polylineOptions.add(option)
            }
            googleMap?.apply {
                polylineOptions.width(20f)
                val color = Color.BLUE

                polylineOptions.color(color)
                addPolyline(polylineOptions)
            }



            // Geocodes again before the marker snippet is read. On API 33 and newer the new value
            // may arrive too late for this marker.
            reverseGeocode(originLatLng.LATITUDE.toDouble(),originLatLng.LONGITUDE.toDouble())


            val snippet = getString(R.string.here_you_are)

            val trackerPosition = sourceLatLng
            googleMap?.apply {
                val options = MarkerOptions().position(trackerPosition).snippet(address)
                    .title(snippet).icon(getDeviceMarkerIcon(trackerInfo.CATEGORY, this@SearchDestinationActivity))

                logVerbose(
                    "${SphericalUtil.computeHeading(sourceLatLng, destinationLatLng)}",
                    "ComputingRotation"
                )
                // Turns the flat device marker to the compass bearing from the start to the end of
                // the leg.
                options.rotation(
                    SphericalUtil.computeHeading(sourceLatLng, destinationLatLng).toFloat()
                )
                options.flat(true)

                addMarker(options)
            }

            googleMap?.apply {
                val options = MarkerOptions().position(destinationLatLng)
                options.flat(false)
                addMarker(options)
            }

            // Posted to run after the current main-thread work, so the camera moves once the map
            // has taken the new overlays.
            Handler(Looper.getMainLooper()).post {
                moveCameraToBounds(list)
            }

            val routes = response.routes!!
            val legs1 = routes[0]!!.legs!![0]!!

            binding.destinationName.text = legs1.endAddress
            binding.vehicleName.text = trackerInfo.DEVICE_NAME
            binding.trackerIcon.setImageResource(trackerInfo.CATEGORY.getDeviceIconResByCategory())
            binding.duration.text = legs1.duration!!.text
            binding.distance.text = legs1.distance!!.text


        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Takes either a parsed response or an error message string. Any other type is ignored, and
     * any exception from drawing shows a generic error toast.
     */
    private fun postResponse(any: Any) {
        logError("handleResponse() response: $any", SearchDestinationActivity::class.java.simpleName)
        try {
            if (any is DirectionApiResponseModel) {
                // Only the status "OK" is drawn. Any other status, such as no results, shows the
                // generic error message.
                if (any.status == "OK") {
                    drawRoute(any)
                } else {
                    showLongToast(getString(R.string.error_occured_please_try_later))
                }
            } else if (any is String) {
                showLongToast(any)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            showLongToast(getString(R.string.error_occured_please_try_later))
        }
    }

    /**
     * Fits the bounds to the full screen width and half the screen height, with padding of 10% of
     * the width. On a 1080×2400 screen this gives 1080×1200 with 108 px of padding.
     */
    private fun moveCameraToBounds(bounds: LatLngBounds.Builder) {
        val screenWidth = resources.displayMetrics.widthPixels
        val screenHeight = (resources.displayMetrics.heightPixels * 0.5).toInt() // 50% of the screen height
        val padding = (screenWidth * 0.10).toInt() // 10% padding
        val cameraUpdate =
            CameraUpdateFactory.newLatLngBounds(bounds.build(), screenWidth, screenHeight, padding)
        googleMap?.animateCamera(cameraUpdate)
    }


    /**
     * Disposing cancels any Directions request still running, so its callbacks don't touch views
     * after the activity is destroyed.
     */
    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

    /**
     * Shows the device at its last location before any route exists. This marker has no rotation,
     * unlike the one drawn in drawRoute.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap


        this.googleMap?.setTrafficEnabled(true)

        val trackerLat = originLatLng.LATITUDE.toDouble()
        val trackerLng = originLatLng.LONGITUDE.toDouble()
        val trackerLocation = LatLng(trackerLat, trackerLng)



        val snippet = getString(R.string.here_you_are)

        val trackerPosition = trackerLocation
        googleMap.apply {
            val options = MarkerOptions().position(trackerPosition).snippet(address)
                .title(snippet).icon(getDeviceMarkerIcon(trackerInfo.CATEGORY, this@SearchDestinationActivity))


            options.flat(true)

            googleMap.addMarker(options)
        }

        // Zoom level 15 centres on the device at street level.
        googleMap.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(
                    originLatLng.LATITUDE.toDouble(),
                    originLatLng.LONGITUDE.toDouble()
                ),
                15f
            )
        )


    }

    companion object { val TAG: String = SearchDestinationActivity::class.java.simpleName }

}
