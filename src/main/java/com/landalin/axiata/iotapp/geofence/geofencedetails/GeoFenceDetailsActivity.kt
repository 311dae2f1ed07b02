/*
 * Shows one geofence passed in through the intent, lets the user assign or detach a tracker device
 * from it or delete it, and draws it on a map. onCreate parses the area string into a centre and
 * radius, fills the labels and starts the map. onMapReady later draws the marker and circle, then
 * posts fitCameraToGeoFence. Each button builds an Rx Single from an API call mapped by a
 * view-model mapper, and every result reaches handleResponse with a type code (0 assign, 1 detach,
 * 2 delete, -1 error text). geoFenceModel.IS_DEVICE_ASSIGNED is shared state: it picks the
 * request, sets the button label and is flipped after success.
 */
package com.landalin.axiata.iotapp.geofence.geofencedetails

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.logError
import com.landalin.axiata.iotapp.model.geofence.GeoFenceActionResponseModel
import com.landalin.axiata.iotapp.model.geofence.GeoFenceAssignRequestModel
import com.landalin.axiata.iotapp.model.geofence.GeoFenceDeleteRequestModel
import com.landalin.axiata.iotapp.model.geofence.GeoFenceMapModel
import com.landalin.axiata.iotapp.model.geofence.GeoFenceModel
import com.landalin.axiata.iotapp.model.user_devices.Device
import com.landalin.axiata.iotapp.showLongToast
import app.binding.GeofenceDetailsBinding
import app.di.AppComponent
import injection.GeoFenceComponentImpl
import geofence.viewmodel.GeoFenceViewModelProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleDoFinally
import io.reactivex.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.internal.operators.single.SingleMap
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.maps.android.SphericalUtil
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject

class GeoFenceDetailsActivity : AppCompatActivity(), OnMapReadyCallback {

    companion object {
        // constant, to track the default action
        const val DEFAULT_ACTION = 0
    }

    /**
     * The injected fields are only set by inject(this) in onCreate, so no request may start before
     * that call.
     */
    @Inject
    lateinit var appComponent: AppComponent

    @Inject
    lateinit var viewModel: GeoFenceDetailsDefaults

    /**
     * Holds every request observer so onDestroy can cancel pending calls.
     */
    @Inject
    lateinit var compositeDisposable: CompositeDisposable

    private lateinit var binding: GeofenceDetailsBinding
    /**
     * Read from the "geo_fence_model" extra; its IS_DEVICE_ASSIGNED is changed in place after a
     * successful assign or detach.
     */
    private lateinit var geoFenceModel: GeoFenceModel
    /**
     * Built from G_AREA in onCreate; onMapReady and fitCameraToGeoFence read its latLng and radius
     * with !!.
     */
    private lateinit var geoFenceMapModel: GeoFenceMapModel
    /**
     * Supplies TOPIC and CATEGORY to all three request models.
     */
    lateinit var trackerInfo: Device

    /**
     * Null until onMapReady runs, which is why fitCameraToGeoFence uses a safe call.
     */
    private var googleMap: GoogleMap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = GeofenceDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //inject geo fence activity
        GeoFenceComponentImpl.builder()
            .viewModelProvider(GeoFenceViewModelProvider(this))
            .appComponent(IotApp.getInstance().getComponent())
            .build()
            .inject(this)

        // initialize the objects
        this.geoFenceModel = intent.getParcelableExtra("geo_fence_model")!!
        // Example: "CIRCLE (3.1 101.6, 500)" becomes "3.1 101.6, 500" and splits on spaces into
        // ["3.1", "101.6,", "500"]. Any other shape throws here (index or number format) and
        // onCreate fails.
        var latLars = geoFenceModel.G_AREA.replace("CIRCLE (", "").replace(")","").split(" ")
        // The first number is passed as latitude and the second as longitude, after its trailing
        // comma is removed.
        var latLng = LatLng(latLars[0].toDouble(),latLars[1].replace(",","").toDouble())
        this.geoFenceMapModel = GeoFenceMapModel(latLng, latLars[2].toDouble())
        // Throws if the extra is missing.
        this.trackerInfo = intent.getParcelableExtra("tracker_info")!!

        if (supportActionBar != null) supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.geofence_details)

        // The map loads asynchronously, and drawing waits for the onMapReady callback.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)

        binding.name.text = geoFenceModel.G_NAME
        binding.description.text = geoFenceModel.DESCRIPTION
        // The radius is a Double, so 500 appears as "500.0".
        binding.radius.text = getString(R.string.radius_with_value, geoFenceMapModel.radius.toString())
        // Only a limit above zero shows the label; zero or less hides it.
        if (geoFenceModel.SPEEDLIMIT.toDouble() > 0) {
            binding.speedLimit.visibility = View.VISIBLE
            binding.speedLimit.text = getString(R.string.speed_limit_with_value, geoFenceModel.SPEEDLIMIT)
        } else {
            binding.speedLimit.visibility = View.GONE
        }

        binding.deleteButton.setOnClickListener {
            deleteGeoFence()
        }

        // Sets the label before the first click, from the assignment flag as received.
        updateAssignButton()
        binding.assignButton.setOnClickListener {
            when (DEFAULT_ACTION) {
                DEFAULT_ACTION -> {
                    assignOrDeAssignGeoFence()
                }
            }
        }

    }

    /**
     * A flag of exactly 0 sends an assign request and any other value sends a detach request. Both
     * requests use the same model type.
     */
    fun assignOrDeAssignGeoFence() {
        if (geoFenceModel.IS_DEVICE_ASSIGNED == 0) {
            val requestModel = GeoFenceAssignRequestModel(trackerInfo.TOPIC, geoFenceModel.DEVICE_ID, geoFenceModel.G_ID, trackerInfo.CATEGORY)
            val apiService = appComponent.apiService()
            val sharePreferences = appComponent.sharedPreferences()
            var userToken = ""
            // A missing token becomes an empty string and is still sent with the request.
            userToken = sharePreferences.getString("pref_key_auth_token", "")?: ""
            Log.w("g", "userToken: <redacted>")

            // The mapper converts the raw API result. subscribeOn moves the network call to the io
            // scheduler, and observeOn brings results back to the main thread so the handlers can
            // touch views.
            val single = SingleMap(
                apiService.assignDeviceToGeofence(userToken, requestModel),
                viewModel.assignGeoFenceMapper()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            // On success this calls handleAssignResponse, which is handleResponse with type 0.
            val observer = ConsumerSingleObserver<Any>({
                    response -> handleAssignResponse(response)
            }, { error ->
                run {
                    // Errors become user text: an unknown host gives the connection message, a
                    // timeout gives the retry message, and anything else gives its own message or
                    // the generic text. Passing type -1 makes handleResponse only toast the
                    // string.
                    val errorVal = if (error is UnknownHostException) {
                        getString(R.string.data_connection_error)
                    } else if (error is SocketTimeoutException) {
                        getString(R.string.text_request_time_out_try_again)
                    } else {
                        error.message ?: getString(R.string.error_occured_please_try_later)
                    }
                    handleResponse(errorVal, -1)
                }
            })
            // The doOnSubscribe wrapper shows the progress bar when subscription starts. The
            // doFinally wrapper hides it after success, error or disposal.
            SingleDoFinally(
                SingleDoOnSubscribe(single) {
                    binding.progressBar.visibility = View.VISIBLE
                }
            ) {
                hideLoadingIndicator()
            }.subscribe(observer)
            // ConsumerSingleObserver is a Disposable, so adding it lets onDestroy cancel this
            // request.
            compositeDisposable.add(observer)

        } else {
            val requestModel = GeoFenceAssignRequestModel(trackerInfo.TOPIC, geoFenceModel.DEVICE_ID, geoFenceModel.G_ID, trackerInfo.CATEGORY)
            val apiService = appComponent.apiService()
            val sharePreferences = appComponent.sharedPreferences()
            var userToken = ""
            userToken = sharePreferences.getString("pref_key_auth_token", "")?: ""
            Log.w("g", "userToken: <redacted>")

            // Same chain as the assign branch, but it calls the detach endpoint and routes success
            // to type 1.
            val single = SingleMap(
                apiService.detachDeviceFromGeofence(userToken, requestModel),
                viewModel.deAssignGeoFenceMapper()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            val observer = ConsumerSingleObserver<Any>({
                    response -> handleDeAssignResponse(response)
            }, { error ->
                run {
                    val errorVal = if (error is UnknownHostException) {
                        getString(R.string.data_connection_error)
                    } else if (error is SocketTimeoutException) {
                        getString(R.string.text_request_time_out_try_again)
                    } else {
                        error.message ?: getString(R.string.error_occured_please_try_later)
                    }
                    handleResponse(errorVal, -1)
                }
            })
            SingleDoFinally(
                SingleDoOnSubscribe(single) {
                    binding.progressBar.visibility = View.VISIBLE
                }
            ) {
                hideProgressView()
            }.subscribe(observer)
            compositeDisposable.add(observer)

        }

    }

    /**
     * Has the same effect as hideProgressBar and hideLoadingIndicator; each request chain calls
     * one of them from doFinally.
     */
    private fun hideProgressView() {
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Runs in onCreate and after a successful assign or detach. Any positive flag shows the
     * de-assign label.
     */
    private fun updateAssignButton() {
        if (geoFenceModel.IS_DEVICE_ASSIGNED > 0) {
            binding.assignButton.text = getString(R.string.de_assign)
        } else {
            binding.assignButton.text = getString(R.string.assign)
        }
    }

    /**
     * The delete request carries TOPIC, G_ID and CATEGORY but no device id, and success is routed
     * to type 2.
     */
    private fun deleteGeoFence() {
        val requestModel = GeoFenceDeleteRequestModel(trackerInfo.TOPIC, geoFenceModel.G_ID, trackerInfo.CATEGORY)
        val apiService = appComponent.apiService()
        val sharePreferences = appComponent.sharedPreferences()
        var userToken = ""
        userToken = sharePreferences.getString("pref_key_auth_token", "")?: ""
        Log.w("g", "userToken: <redacted>")

        val single = SingleMap(
            apiService.deleteGeofence(userToken, requestModel),
            viewModel.deleteGeoFenceMapper()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val observer = ConsumerSingleObserver<Any>({
            response -> handleDeleteResponse(response)
        }, { error ->
            run {
                val errorVal = if (error is UnknownHostException) {
                    getString(R.string.data_connection_error)
                } else if (error is SocketTimeoutException) {
                    getString(R.string.text_request_time_out_try_again)
                } else {
                    error.message ?: getString(R.string.error_occured_please_try_later)
                }
                handleResponse(errorVal, -1)
            }
        })
        SingleDoFinally(
            SingleDoOnSubscribe(single) {
                binding.progressBar.visibility = View.VISIBLE
            }
        ) {
            hideProgressBar()
        }.subscribe(observer)
        compositeDisposable.add(observer)

    }

    private fun hideProgressBar() {
        binding.progressBar.visibility = View.GONE
    }

    private fun hideLoadingIndicator() {
        binding.progressBar.visibility = View.GONE
    }

    /**
     * A GeoFenceActionResponseModel counts as success only when code is 0 and message is true. A
     * String is just toasted. Any other value, or a model paired with type -1, shows nothing.
     * Exceptions thrown while handling are caught and shown as the generic error toast.
     */
    private fun handleResponse(response: Any, type: Int) {
        logError("handleResponse() response: $response", "GeoFenceCreateActivity")
        try {
            if (response is GeoFenceActionResponseModel) {

                when (type) {

                    0 -> {
                        if (response.code == 0 && response.message) {
                            showLongToast(getString(R.string.geofence_assign_successful))
                            // Flipping the flag locally means the next click takes the detach
                            // branch and the label changes without reloading the geofence.
                            geoFenceModel.IS_DEVICE_ASSIGNED = 1
                            updateAssignButton()
                        } else {
                            showLongToast(getString(R.string.geofence_assign_failed))
                        }
                    }

                    1 -> {
                        if (response.code == 0 && response.message) {
                            showLongToast(getString(R.string.geofence_de_assign_successful))
                            // Resetting the flag to 0 sends the next click down the assign branch.
                            geoFenceModel.IS_DEVICE_ASSIGNED = 0
                            updateAssignButton()
                        } else {
                            showLongToast(getString(R.string.geofence_de_assign_failed))
                        }
                    }

                    2 -> {
                        if (response.code == 0 && response.message) {
                            showLongToast(getString(R.string.geofence_delete_successful))
                            // Closes the screen after a successful delete.
                            finish()
                        } else {
                            showLongToast(getString(R.string.geofence_delete_failed))
                        }
                    }
                }

            } else if (response is String) {
                showLongToast(response)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showLongToast(getString(R.string.error_occured_please_try_later))
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow enabled in onCreate finishes the activity, and the event is still passed to
        // super.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // Disposing cancels pending requests before the views go away. The composite cannot take
        // new observers after this.
        compositeDisposable.dispose()
        super.onDestroy()
    }

    /**
     * Draws a marker at the centre, with the radius in its snippet, and a circle whose radius
     * CircleOptions treats as metres.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        val markerOptions = MarkerOptions()
        markerOptions.position(geoFenceMapModel.latLng!!)
        markerOptions.title(getString(R.string.geofence_center))
        markerOptions.snippet(getString(R.string.radius_with_value, geoFenceMapModel.radius.toString()))
        googleMap.addMarker(markerOptions)
        this.googleMap?.let { map ->
            val circleOptions = CircleOptions()
            circleOptions.center(geoFenceMapModel.latLng)
            circleOptions.radius(geoFenceMapModel.radius!!)
            circleOptions.strokeColor(ContextCompat.getColor(this, R.color.colorPrimary))
            circleOptions.fillColor(if (geoFenceModel.COLOR.isEmpty()) Color.parseColor("#5000574b") else Color.parseColor("#5000574b"))
            circleOptions.getStrokeWidth()
            map.addCircle(circleOptions)
        }

        // Posting to the current looper moves the camera in a later message instead of inside this
        // callback. onMapReady runs on the main thread, so myLooper is not null here.
        Handler(Looper.myLooper()!!).post { fitCameraToGeoFence() }

    }

    /**
     * Fits the camera to a square around the circle, which takes the screen width and the screen
     * height minus about 140dp.
     */
    fun fitCameraToGeoFence() {
        val width = resources.displayMetrics.widthPixels
        val height = resources.displayMetrics.heightPixels

        val screenDensity = resources.displayMetrics.densityDpi
        // dp to px: at densityDpi 480 this is 140 * 3 = 420 px, so a 2400 px tall screen leaves
        // 1980 px for the bounds.
        val topPadding = 140 * (screenDensity / 160f) //140dp
        val extraSpace = height - topPadding.toInt()
        // Edge padding is 10% of the width, for example 108 px on a 1080 px wide screen.
        val padding = (width * 0.1).toInt()

        //determine geofence bounds on the map
        val centerPoint = geoFenceMapModel.latLng!!
        // Going radius * sqrt(2) along a diagonal reaches the corner of the square that encloses
        // the circle. For 500 m this is about 707.1 m, which puts each corner 500 m north or south
        // and 500 m east or west of the centre.
        val radius = geoFenceMapModel.radius!!*Math.sqrt(2.0) // proportional to square half diagonal distance

        // Bearing 225 gives the south-west corner and bearing 45 the north-east one, matching the
        // order LatLngBounds expects.
        val lowerLeft = SphericalUtil.computeOffset(centerPoint, radius, 225.0)
        val upperRight = SphericalUtil.computeOffset(centerPoint, radius, 45.0)

        // Determine our bounds for the camera, with some padding at the edge.
        val bounds = LatLngBounds(lowerLeft, upperRight)
        // Move camera to bounds with padding.
        val update = CameraUpdateFactory.newLatLngBounds(bounds, width, extraSpace, padding)
        googleMap?.animateCamera(update)

    }

    /**
     * Each of these three wrappers passes the result to handleResponse with its own type code: 2
     * for delete, 0 for assign and 1 for detach.
     */
    fun handleDeleteResponse(response: Any) {
        handleResponse(response, 2)
    }

    fun handleAssignResponse(response: Any) {
        handleResponse(response, 0)
    }

    fun handleDeAssignResponse(response: Any) {
        handleResponse(response, 1)
    }

}
