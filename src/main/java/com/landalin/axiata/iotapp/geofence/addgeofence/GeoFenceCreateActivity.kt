/*
 * Walks the user through creating a circular geofence for the tracker passed in the intent, in
 * three steps tracked by `mode`: first pick a center, then pick a radius, then enter the details
 * and submit. The center can come from a map tap, the current-location button or a place search.
 * The map is loaded only once location permissions are granted, and `onMapReady` starts a location
 * lookup. `geoFenceMapModel` holds the chosen center and radius, which the map drawing and the
 * outgoing request both read. The network calls run as Rx chains kept in `compositeDisposable`,
 * which `onDestroy` disposes. Every result or error message goes through `handleResponse`, which
 * branches on the result's type.
 */
package com.landalin.axiata.iotapp.geofence.addgeofence

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.di.AppComponent
import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.AutocompleteSupportFragment
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.logError
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.geofence.GeoData
import com.landalin.axiata.iotapp.model.geofence.GeoFenceCreateRequestModel
import com.landalin.axiata.iotapp.model.geofence.GeoFenceCreateResponseModel
import com.landalin.axiata.iotapp.model.geofence.GeoFenceMapModel
import com.landalin.axiata.iotapp.model.geofence.GeoFenceResponseAtrribute
import com.landalin.axiata.iotapp.model.goole_map_api.places_api.LatLngFromPlaceIdResponse
import com.landalin.axiata.iotapp.model.user_devices.Device
import com.landalin.axiata.iotapp.showLongToast
import geofence.di.GeoFenceCreateComponentImpl
import geofence.di.GeoFenceCreateModule
import io.reactivex.disposables.CompositeDisposable
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import kotlin.math.roundToInt
import app.binding.ActivityAddGeofenceBinding

class GeoFenceCreateActivity : AppCompatActivity(), OnMapReadyCallback, GeoLocationFinder.LocationCallback {

    /**
     * Only step 0 has a named constant; steps 1 and 2 appear as literal numbers in the `when`
     * branches.
     */
    companion object {
        const val MODE_NONE = 0
    }

    /**
     * Request code sent with the permission request; `onRequestPermissionsResult` handles only
     * results carrying this value.
     */
    private val requestCode = 100
    private lateinit var binding: ActivityAddGeofenceBinding
    private val locationProvider = GeoLocationFinder()
    /**
     * Starts with both values null; `latLng` is set when a center is chosen, and `radius` is set
     * by `updateRadius` on entering step 1.
     */
    private var geoFenceMapModel = GeoFenceMapModel(null, null)
    private lateinit var handler: Handler
    /**
     * Set after the first non-null fix, so later callbacks from the same lookup do not move the
     * marker again.
     */
    private var locationReceived: Boolean = false
    /**
     * Guards `initMap` so `getMapAsync` runs at most once, even if `permissionRunnable` is posted
     * from both `onCreate` and the permission result.
     */
    private var mapLoaded = false
    lateinit var trackerInfo: Device
    private var mapController: GoogleMap? = null
    @Inject
    lateinit var appComponent: AppComponent
    @Inject
    lateinit var viewModel: GeoFenceCreateViewModel
    @Inject
    lateinit var compositeDisposable: CompositeDisposable

    //0 = center selection
    //1 = radius selection
    //2 = geofence details
    private var mode = MODE_NONE

    /**
     * Fires for every progress change, both user drags and programmatic ones, so the radius label
     * and circle always follow the bar.
     */
    private val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(p0: SeekBar?, progress: Int, p2: Boolean) {
            updateRadius(progress )
        }

        override fun onStartTrackingTouch(p0: SeekBar?) {
        }

        override fun onStopTrackingTouch(p0: SeekBar?) {
        }

    }

    /**
     * Fallback camera area that `setAvailable` animates to.
     */
    private val defaultBounds =  LatLngBounds(
            LatLng(20.60000, 87.50000), LatLng(26.70000, 93.00000))

    /**
     * Posted to `handler` rather than run directly, so `initMap` runs later on the main looper
     * instead of inside the current callback.
     */
    private val permissionRunnable = Runnable {
        initMap()
    }



    /**
     * Clears the flag so the next fix is shown again, letting the user re-centre on their position
     * repeatedly.
     */
    private fun startLocationUpdates() {
        locationReceived = false
        locationProvider.findLocation(this, this)
    }

    /**
     * In step 0 a tap replaces any marker with the new center and zooms to level 15. In step 1 it
     * moves the center and redraws the circle at the current radius. In step 2 taps are ignored.
     */
    private fun onMapTapped(lng: LatLng) {
        when(mode){
            MODE_NONE->{
                geoFenceMapModel.latLng =lng
                mapController?.clear()
                mapController?.addMarker(MarkerOptions().position(lng).title(getString(R.string.selected_location)))
                mapController?.moveCamera(CameraUpdateFactory.newLatLng(lng))
                mapController?.animateCamera(CameraUpdateFactory.newLatLngZoom(lng,15f))
            }
            1->{
                geoFenceMapModel.latLng = lng
                drawRadiusCircle()
            }
        }
    }

    private fun initMap() {
        if (!mapLoaded) {
            mapLoaded = true
            val mapFragment = supportFragmentManager.findFragmentById(
                R.id.map) as SupportMapFragment
            mapFragment.getMapAsync(this)
        }
    }

    /**
     * Builds the request only from permissions not yet granted; with both missing, the array has
     * two entries, and the grant check later requires every entry to be granted.
     */
    private fun requestLocationPermissions() {
        logVerbose("Required permissions not granted. Requesting permissions.",
            "GeoFenceCreateActivity")
        val permissionsNotGranted = ArrayList<String>()
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionsNotGranted.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionsNotGranted.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        logVerbose("Ungranted Startup permissions size: " + permissionsNotGranted.size,
            "GeoFenceCreateActivity")

        requestPermissions(permissionsNotGranted.toTypedArray(),
            requestCode)
    }

    /**
     * Advances the step from the continue button. Leaving step 0 needs a center, otherwise a toast
     * is shown and the step stays the same. Entering step 1 calls `updateRadius` with the bar's
     * current progress, so `radius` is non-null and the circle is drawn at once. Step 2 validates
     * the text fields and submits the request.
     */
    fun onNextClicked() {
        when(mode){
            MODE_NONE->{
                if (geoFenceMapModel.latLng == null){
                    showLongToast(getString(R.string.geofence_no_center_error))
                }else{
                    mode = 1
                    // The current-location button is hidden from step 1 on, so the center can then
                    // only change by a map tap or a place search.
                    binding.currentLocation.setVisibility(View.GONE)
                    binding.addInstruction.setText(getString(R.string.choose_radius))
                    binding.radiusContainer.setVisibility(View.VISIBLE)
                    updateRadius(binding.radiusBar.getProgress())
                }
            }

            1->{
                mode = 2
                binding.currentLocation.setVisibility(View.GONE)
                binding.addInstruction.setText(getString(R.string.add_geo_fence_description))
                binding.radiusContainer.setVisibility(View.GONE)
                binding.geoFenceCircleLayout.geoFenceDescriptionContainer.setVisibility(View.VISIBLE)
                // The place search stays usable in step 1 and is hidden only here, so a search
                // result can still move the center while the radius is being chosen.
                binding.autocompleteFragmentCont.setVisibility(View.GONE)
            }
            2->{
                // An error is set only when the text is non-null and blank; the description is
                // checked before the name, so at most one field shows an error per press.
                if (binding.geoFenceCircleLayout.geoFenceDescription.getText()!=null && binding.geoFenceCircleLayout.geoFenceDescription.getText()!!.trim().isEmpty()){
                    binding.geoFenceCircleLayout.geoFenceDescriptionLayout.setError(getString(R.string.please_insert_valid_information))
                }else if (binding.geoFenceCircleLayout.geoFenceName.getText()!=null && binding.geoFenceCircleLayout.geoFenceName.getText()!!.trim().isEmpty()){
                    binding.geoFenceCircleLayout.geoFenceNameLayout.setError(getString(R.string.please_insert_valid_information))
                }else{
                    // `radius` holds the number typed in the speed-limit field, or 0.0 when that
                    // field is blank; this value goes into the attribute object, while the map
                    // radius goes into `position`.
                    val radius = if (binding.geoFenceCircleLayout.speedLimit.getText().toString().trim().length >0){
                        binding.geoFenceCircleLayout.speedLimit.getText().toString().toDouble()
                    }else{
                        0.0
                    }
                    val name = binding.geoFenceCircleLayout.geoFenceName.getText().toString()
                    val description = binding.geoFenceCircleLayout.geoFenceDescription.getText().toString()
                    // Puts latitude before longitude, followed by the radius in metres. For
                    // example, center (1.5, 2.5) with radius 50 gives "CIRCLE (1.5 2.5, 50.0)".
                    val position = "CIRCLE (${geoFenceMapModel.latLng?.latitude} ${geoFenceMapModel.latLng?.longitude}, ${geoFenceMapModel.radius})"
                    val geoAttributes = GeoFenceResponseAtrribute("#5000574b", radius)
                    val geoData = GeoData(position, geoAttributes, 0, description, name)
                    val model = GeoFenceCreateRequestModel(trackerInfo.TOPIC, 1, geoData, trackerInfo.CATEGORY)
                    val apiService = appComponent.apiService()
                    val prefs = appComponent.sharedPreferences()
                    // An absent token becomes an empty string, and the log line records only
                    // whether a token is present, never its value.
                    val userToken = prefs.getString("pref_key_auth_token", "") ?: ""
                    Log.w("GeoFenceCreateActivityVM", "userToken present: " + userToken.isNotEmpty())
                    // Runs the request on the IO scheduler and delivers results on the main
                    // thread. The progress bar shows on subscribe and hides after success or
                    // error. Unknown-host and timeout errors become specific messages, and any
                    // other error becomes a generic one. All of them reach `handleResponse` as a
                    // String.
                    val disposable = apiService.createGeofence(userToken, model)
                        .map<Any> { response -> CreateGeoFenceResponseMapper(response) }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe {
                            binding.progressBar.setVisibility(View.VISIBLE)
                        }.doAfterTerminate {
                            binding.progressBar.setVisibility(View.GONE)
                        }.subscribe({ data ->
                            handleResponse(data)
                        }, { e ->
                            if (e is UnknownHostException){
                                handleResponse(getString(R.string.data_connection_error))
                            }else if (e is SocketTimeoutException){
                                handleResponse(getString(R.string.text_request_time_out_try_again))
                            } else{
                                handleResponse(getString(R.string.error_occured_please_try_later))
                            }
                        })
                    // Added to the composite so `onDestroy` can cancel the request while it is
                    // still running.
                    compositeDisposable.add(disposable)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddGeofenceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Injection must finish before the fields marked `@Inject` are used; the network chains
        // and `onDestroy` depend on it.
        GeoFenceCreateComponentImpl.builder()
            .setGeoFenceCreateModule(GeoFenceCreateModule(this))
            .setAppModule(IotApp.getInstance().getComponent())
            .build().injectMembers(this)
        // `onCreate` runs on the main thread, so `myLooper()` is non-null here and posted
        // runnables run on the UI thread.
        handler = Handler(Looper.myLooper()!!)
        locationProvider.callback = this
        // The activity requires the "tracker_info" extra; without it, the `!!` throws during
        // creation.
        trackerInfo = intent.getParcelableExtra<Device>("tracker_info")!!
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.add_geofence)

        val coarseLocationPermissionCheck = when(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)){
            PackageManager.PERMISSION_GRANTED ->{
                true
            }
            else ->{
                false
            }
        }
        // True only when both fine and coarse location are granted, because the granted branch
        // returns the coarse result.
        val fineLocationPermissionCheck = when(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)){
            PackageManager.PERMISSION_GRANTED ->{
                coarseLocationPermissionCheck
            }
            else ->{
                false
            }
        }
        if (fineLocationPermissionCheck) {
            binding.askPermissionContainer.setVisibility(View.GONE)
            handler.post(permissionRunnable)
        } else {
            binding.askPermissionContainer.setVisibility(View.VISIBLE)
        }
        binding.acceptButton.setOnClickListener {
            requestLocationPermissions()
        }
        binding.currentLocation.setOnClickListener {
            startLocationUpdates()
        }
        binding.radiusBar.setOnSeekBarChangeListener(seekBarListener)
        binding.continueBtn.setOnClickListener {
            onNextClicked()
        }

        // Initialize the SDK
        Places.initialize(this, getString(R.string.google_places_api_key))

        // Create a new PlacesClient instance
        Places.createClient(this)

        // Initialize the AutocompleteSupportFragment.
        val autocompleteFragment = supportFragmentManager.findFragmentById(R.id.autocomplete_fragment) as AutocompleteSupportFragment
        // Only the ID and name are requested; the coordinates are fetched afterwards with a
        // separate place-id lookup in `onPlaceSelected`.
        autocompleteFragment.setPlaceFields(listOf(Place.Field.ID, Place.Field.NAME))
        // Limits autocomplete predictions to the given country code.
        autocompleteFragment.setCountry("BD")

        // Set up a PlaceSelectionListener to handle the response.
        autocompleteFragment.setOnPlaceSelectedListener(object : PlaceSelectionListener {
            override fun onPlaceSelected(place: Place) {
                Log.i("AutoCompleter::","Place: PlaceId ${place.id}")
                // A place without an ID triggers no lookup.
                place.id?.let {
                    // The lookup's result is handled by `handleResponse`, whose
                    // `LatLngFromPlaceIdResponse` branch moves the center.
                    val disposable = appComponent.googleMapApiService().getLatLngFromPlaceId(it, getString(R.string.google_places_api_key))
                        .map<Any> { response -> DirectionDetailsResponseMapper(response) }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe {
                            binding.progressBar.setVisibility(View.VISIBLE)
                        }.doAfterTerminate {
                            binding.progressBar.setVisibility(View.GONE)
                        }.subscribe({ data ->
                            handleResponse(data)
                        }, { e ->
                            handleResponse(e.message ?: "")
                        })
                    compositeDisposable.add(disposable)
                }
            }

            override fun onError(status: Status) {
                Log.i("AutoCompleter::", "An Error occurred")
            }
        })

    }

    /**
     * Handles a center that comes from a place search. Step 0 behaves like a map tap. Step 1 also
     * recentres the camera and redraws the circle, relying on `radius` being non-null since
     * entering step 1. Step 2 has no branch.
     */
    private fun updateSelectedLocation(lng: LatLng) {
        when(mode){
            MODE_NONE->{
                geoFenceMapModel.latLng =lng
                mapController?.clear()
                mapController?.addMarker(MarkerOptions().position(lng).title(getString(R.string.selected_location)))
                mapController?.moveCamera(CameraUpdateFactory.newLatLng(lng))
                mapController?.animateCamera(CameraUpdateFactory.newLatLngZoom(lng,15f))
            }
            1->{
                geoFenceMapModel.latLng = lng
                mapController?.clear()
                mapController?.addMarker(MarkerOptions().position(geoFenceMapModel.latLng!!).title(getString(R.string.geofence_center)))
                mapController?.moveCamera(CameraUpdateFactory.newLatLng(lng))
                mapController?.animateCamera(CameraUpdateFactory.newLatLngZoom(lng,15f))
                mapController?.addCircle(CircleOptions().center(geoFenceMapModel.latLng).radius(geoFenceMapModel.radius!!).strokeColor(ContextCompat.getColor(this, R.color.colorPrimary)).fillColor(ContextCompat.getColor(this, R.color.color_geofence_circle)))
            }
        }
    }

    /**
     * Draws nothing until both the center and the radius exist, so radius changes made before a
     * center is set only update the label.
     */
    private fun drawRadiusCircle() {
        if (geoFenceMapModel.latLng != null && geoFenceMapModel.radius != null){
            mapController?.clear()
            mapController?.addMarker(MarkerOptions().position(geoFenceMapModel.latLng!!).title(getString(R.string.geofence_center)))
            mapController?.addCircle(CircleOptions().center(geoFenceMapModel.latLng).radius(geoFenceMapModel.radius!!).strokeColor(ContextCompat.getColor(this, R.color.colorPrimary)).fillColor(ContextCompat.getColor(this, R.color.color_geofence_circle)))
        }
    }

    /**
     * Turns seek-bar progress into metres in steps of ten: progress 7 gives 70.0, and progress 0
     * gives 10.0, the same as progress 1, so the radius is never zero.
     */
    private fun updateRadius(i: Int) {
        val rad = when (i){
            0 -> 10.0
            else -> 10.0 * i
        }
        geoFenceMapModel.radius = rad
        binding.radiusDescription.setText(getString(R.string.radius_description, rad.roundToInt().toString()))
        drawRadiusCircle()
    }



    /**
     * Results of an unmatched type are logged and then ignored.
     */
    private fun handleResponse(it: Any?) {
        logError("handleResponse() response: $it",
            "GeoFenceCreateActivity")
        // Any exception thrown while handling a result, such as a null coordinate hitting `!!`, is
        // caught and shown as the generic error toast instead of crashing.
        try {
            when(it){
                is GeoFenceCreateResponseModel ->{
                    // Only code 0 counts as success, which closes the screen; any other code
                    // leaves the user on step 2 so they can retry.
                    if (it.code == 0){
                        showLongToast(getString(R.string.geofence_create_successful))
                        finish()
                    }else{
                        showLongToast(getString(R.string.geofence_create_failed))
                    }
                }
                is LatLngFromPlaceIdResponse ->{
                    val location = it.result?.geometry?.location
                    if (location!= null){
                        updateSelectedLocation(LatLng(location.lat!!, location.lng!!))
                    }
                }
                is String ->{
                    showLongToast(it)
                }
            }
        }catch (e: Exception){
            e.printStackTrace()
            showLongToast(getString(R.string.error_occured_please_try_later))
        }
    }

    /**
     * Shows the could-not-determine toast on every call. When `available` is true it also animates
     * the camera to `defaultBounds` with zero padding.
     */
    override fun setAvailable(available: Boolean) {
        showLongToast(getString(R.string.could_not_determine_current_location))
        if (available) {
            // The camera call is wrapped because the bounds animation can throw, for example when
            // no map is ready to size the view.
            try { mapController?.animateCamera(CameraUpdateFactory.newLatLngBounds(defaultBounds, 0)) }
            catch (e: Exception){
                e.printStackTrace()
            }
        }

    }

    /**
     * Tap handling is registered here, so taps are processed only once the map exists; until then
     * `mapController` is null and the null-safe calls elsewhere do nothing.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mapController = googleMap
        googleMap.setTrafficEnabled(true)
        locationProvider.findLocation(this, this)
        mapController?.setOnMapClickListener { onMapTapped(it) }
    }

    /**
     * Stops location updates and disposes pending requests before the views go away, so no
     * callbacks touch the destroyed activity.
     */
    override fun onDestroy() {
        locationProvider.stopUpdates()
        compositeDisposable.dispose()
        super.onDestroy()
    }

    /**
     * Up navigation closes the activity but still passes the item to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(code: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (code) {
            this.requestCode -> {
                // An empty result array, for example from a cancelled request, is treated as a
                // denial and keeps the permission prompt visible.
                if (grantResults.isNotEmpty() && grantResults.all {
                        it == PackageManager.PERMISSION_GRANTED
                    }) {
                    binding.askPermissionContainer.setVisibility(View.GONE)
                    handler.post(permissionRunnable)
                } else {
                    binding.askPermissionContainer.setVisibility(View.VISIBLE)
                }
            }
            else->{
                super.onRequestPermissionsResult(code, permissions, grantResults)
            }
        }
    }

    /**
     * The first non-null fix becomes the center, marked as the current location and zoomed to
     * level 15. A null location shows a toast, and the flag stays false so a later fix can still
     * apply.
     */
    override fun onLocationFound(location: Location?) {
        if (!locationReceived) {
            if (location != null) {
                mapController?.clear()
                locationReceived = true
                val loc = LatLng(location.latitude,
                    location.longitude)
                // Setting the center here lets the user continue from step 0 without tapping the
                // map.
                geoFenceMapModel.latLng =loc
                mapController?.addMarker(MarkerOptions().position(loc).title(getString(R.string.current_location)))
                mapController?.moveCamera(CameraUpdateFactory.newLatLng(loc))
                mapController?.animateCamera(CameraUpdateFactory.newLatLngZoom(loc,15f))
            }else{
                showLongToast(getString(R.string.could_not_determine_current_location))
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
