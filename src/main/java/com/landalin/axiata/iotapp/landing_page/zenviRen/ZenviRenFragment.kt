/*
 * Plots tracker devices on a map inside a fragment. onViewCreated runs injection, forwards
 * onCreate to the MapView, requests the map asynchronously and starts loadTrackerData.
 * loadTrackerData fetches the list on an IO thread and delivers either the data or an error
 * message on the main thread to handleResponse. handleResponse passes device lists to
 * showDevicesOnMap, which filters coordinates, adds tagged markers and then frames the camera on
 * all markers, zooms on a single one, or shows the no-data card. binding is set only in
 * onCreateView and read with !! by every lifecycle method that uses it.
 */
package com.landalin.axiata.iotapp.landing_page.zenviRen

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.addDevice.configuration.step_wifi.ActionClickListener
import com.landalin.axiata.iotapp.logError
import com.landalin.axiata.iotapp.model.TrackerInfoWindowModel
import com.landalin.axiata.iotapp.model.tracker_devices.Device
import com.landalin.axiata.iotapp.model.tracker_devices.TrackerDevicesModel
import com.landalin.axiata.iotapp.showFragmentSnackbar
import com.landalin.axiata.iotapp.trackerDevice.TrackerInfoWindowAdapter
import app.binding.FragmentKeepInTouchBinding
import app.di.AppComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import zenviren.ZenviRenComponent
import app.zenviren.ZenviRenViewModelProvider
import markers.getMarkerIcon

class ZenviRenFragment : Fragment(), OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener {
    /**
     * Never cleared, so it still points at the old views after onDestroyView.
     */
    private var binding: FragmentKeepInTouchBinding? = null
    /**
     * Stays null until onMapReady. Marker calls made before then are skipped through the safe
     * calls.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Counts the entries kept by the last showDevicesOnMap run, including entries kept while no
     * map was ready. This count chooses the camera move.
     */
    private var markerCount: Int = 0
    /**
     * Ends as the index of the last kept entry, so when exactly one entry is kept it points to
     * that entry.
     */
    private var selectedIndex = -1
    /**
     * A lateinit field: reading it before injection in onViewCreated throws.
     */
    lateinit var appComponent: AppComponent
    lateinit var compositeDisposable: CompositeDisposable

    lateinit var viewModel: ZenviRenFragmentVM
    /**
     * Takes Any because both the device model and error strings arrive here. An empty device list
     * leaves the map and the no-data card as they were, and any other type is ignored.
     */
    private fun handleResponse(response: Any) {
        logError("handleResponse() response: $response", TAG)
        try {
            if (response is TrackerDevicesModel) {
                if (!response.devices.isEmpty()) showDevicesOnMap(response.devices)
            } else if (response is String) showFragmentSnackbar(response)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            // Shown when processing a device list throws outside the per-item catch.
            showFragmentSnackbar(getString(R.string.error_occured_please_try_later))
        }
    }

    /**
     * The counters are reset and the map is cleared first, so repeated refreshes don't stack
     * markers or reuse a stale index.
     */
    private fun showDevicesOnMap(list: List<Device>) {
        markerCount = 0
        selectedIndex = -1
        googleMap?.let { it.clear() }
        val bounds = LatLngBounds.Builder()
        var marker: Marker? = null
        for ((index, item) in list.withIndex()) {
            try {
                val lat = item.location.LATITUDE
                val lng = item.location.LONGITUDE
                // Skip zero coordinates, longitudes east of 94 and the 22.833046833, 114.42566616 position
                if (lat == "0" && lng == "0") continue
                // A non-numeric longitude throws NumberFormatException here. The per-item catch
                // then skips that entry without counting it.
                if (lng.toFloat() > 94) continue
                // Uses contains, so longer strings that include these digits are skipped as well.
                if (lat.contains("22.833046833") && lng.contains("114.42566616")) continue
                googleMap?.let {
                    marker = it.addMarker(
                        MarkerOptions()
                            .position(
                                LatLng(
                                    item.location.LATITUDE.toDouble(),
                                    item.location.LONGITUDE.toDouble()
                                )
                            )
                            .icon(getMarkerIcon(item.CATEGORY, requireContext()))
                            .visible(true)
                    )
                }
                marker?.let {
                    val position = LatLng(
                        item.location.LATITUDE.toDouble(),
                        item.location.LONGITUDE.toDouble()
                    )
                    // The tag attaches the position, category and device name to the marker for
                    // the info window adapter set in onMapReady.
                    it.tag = TrackerInfoWindowModel(
                        "",
                        position,
                        null,
                        null,
                        category = item.CATEGORY,
                        deviceName = item.NAME
                    )
                }
                // Runs even when googleMap is null and no marker was added.
                selectedIndex = index
                markerCount++
                bounds.include(
                    LatLng(
                        item.location.LATITUDE.toDouble(),
                        item.location.LONGITUDE.toDouble()
                    )
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        try {
            binding!!.mapChildTracker.visibility = View.VISIBLE
            binding!!.noDataView.visibility = View.GONE
            // The camera move is posted to the main looper so it runs after the current work.
            // bounds.build is only reached here when more than one point was included, so the
            // bounds are never empty.
            if (markerCount > 1) Handler(Looper.getMainLooper()).post { animateToBounds(bounds) }
            else if (markerCount == 1) {
                // With one kept entry, selectedIndex is that entry's index even if earlier entries
                // were skipped.
                val zoomToPos = LatLng(
                    list[selectedIndex].location.LATITUDE.toDouble(),
                    list[selectedIndex].location.LONGITUDE.toDouble()
                )
                Handler(Looper.getMainLooper()).post { zoomToPosition(zoomToPos) }
            } else {
                // No entry was kept, so the map is hidden and the no-data card is shown instead.
                binding!!.mapChildTracker.visibility = View.GONE
                binding!!.noDataView.visibility = View.VISIBLE
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    private fun zoomToPosition(zoomToPos: LatLng) {
        // Zoom level 16 is used when there is a single marker.
        googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(zoomToPos, 16.0f))
    }

    private fun animateToBounds(bounds: LatLngBounds.Builder) {
        val latLngBounds = bounds.build()
        // On a 1080×2400 screen, the padding is 108 px and the height is cut by 960 px. The bounds
        // then fit a 1080×1440 area with 108 px padding.
        val offset = (resources.displayMetrics.widthPixels * 0.10).toInt()
        val extraVerticalOffset = (resources.displayMetrics.heightPixels * 0.40f).toInt()
        val cameraUpdate = CameraUpdateFactory
            .newLatLngBounds(
                latLngBounds, resources.displayMetrics.widthPixels, resources
                    .displayMetrics.heightPixels - extraVerticalOffset, offset
            )
        googleMap?.animateCamera(cameraUpdate)
    }

    override fun onInfoWindowClick(marker: Marker) {
        // Only logs the marker id and does nothing else.
        Log.w(TAG, marker.id.toString())
    }

    /**
     * Stores the map for later marker calls. The click listener is registered on the parameter,
     * and the adapter through the stored field.
     */
    override fun onMapReady(googleMap1: GoogleMap) {
        googleMap = googleMap1
        googleMap1.setOnInfoWindowClickListener(this)
        googleMap?.setInfoWindowAdapter(TrackerInfoWindowAdapter(requireContext()))
    }

    /**
     * Finds each required child in turn and updates missingId before each lookup, so a failure
     * names the first view that is absent.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_keep_in_touch, container, false)
        var missingId = R.id.fabRefresh
        val fabRefresh = ViewBindings.findChildViewById<FloatingActionButton>(root, R.id.fabRefresh)
        if (fabRefresh != null) {
            missingId = R.id.mapChildTracker
            val mapView = ViewBindings.findChildViewById<MapView>(root, R.id.mapChildTracker)
            if (mapView != null) {
                missingId = R.id.noDataView
                val noDataView = ViewBindings.findChildViewById<CardView>(root, R.id.noDataView)
                if (noDataView != null) {
                    missingId = R.id.pbZenviRen
                    val progressBar = ViewBindings.findChildViewById<ProgressBar>(root, R.id.pbZenviRen)
                    if (progressBar != null) {
                        // The cast throws ClassCastException if the layout's root is not a
                        // ConstraintLayout.
                        binding = FragmentKeepInTouchBinding(
                            root as ConstraintLayout, fabRefresh, mapView, noDataView,
                            progressBar
                        )
                        return binding!!.root
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        // Any missing view fails fast here instead of returning a partial binding.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        // Disposes every subscription added by loadTrackerData. After this call, RxJava's
        // CompositeDisposable disposes anything added to it at once.
        compositeDisposable.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // MapView needs its lifecycle forwarded; this calls its onDestroy when the fragment's view
        // goes away.
        binding!!.mapChildTracker.onDestroy()
        super.onDestroyView()
    }

    override fun onPause() {
        binding!!.mapChildTracker.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // super runs first on resume, while onPause pauses the map before calling super.
        binding!!.mapChildTracker.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must come first, because loadTrackerData reads viewModel, appComponent and
        // compositeDisposable.
        ZenviRenComponent.builder()
            .provider(ZenviRenViewModelProvider(this))
            .appComponent(IotApp.getInstance().getComponent())
            .build()
            .inject(this)
        // The MapView must receive onCreate before getMapAsync; the map arrives later in
        // onMapReady.
        binding!!.mapChildTracker.onCreate(savedInstanceState)
        binding!!.mapChildTracker.getMapAsync(this)
        loadTrackerData()
        binding!!.fabRefresh.setOnClickListener(ActionClickListener(this, 2))
    }

    /**
     * Each call adds another subscription. The progress bar is shown on subscribe and hidden in
     * doFinally after success or error.
     */
    fun loadTrackerData() {
        val disposable = viewModel
            .getChildTackerList(
                appComponent.apiService(),
                appComponent.sharedPreferences()
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { binding!!.pbZenviRen.visibility = View.VISIBLE }
            .doFinally { hideProgress(this) }
            .subscribe({ data ->
                handleResponse(data)
            },
                {
                    // Each error type is mapped to a string resource, which reaches handleResponse
                    // as a String and is shown as a snackbar.
                    if (it is UnknownHostException)
                        handleResponse(
                            getString(R.string.data_connection_error)
                        )
                    else if (it is SocketTimeoutException)
                        handleResponse(
                            getString(R.string.text_request_time_out_try_again)
                        )
                    else
                        handleResponse(
                            getString(R.string.error_occured_please_try_later)
                        )
                }
            )
        compositeDisposable.add(disposable)
    }

    fun hideProgress(f: ZenviRenFragment) {
        // Reads the binding of the fragment passed in, which is this fragment when called from
        // doFinally.
        f.binding!!.pbZenviRen.visibility = View.GONE
    }

    companion object {
        private val NORTHERN_POINT = LatLng(26.3308627, 88.5388182)
        private val SOUTHERN_POINT = LatLng(21.4508836, 91.932861)
        private val INLAND_BOUNDS = LatLngBounds(LatLng(20.6, 87.5), LatLng(26.7, 93.0))
        private const val TAG = "ZenviRenFragment"
    }
}
