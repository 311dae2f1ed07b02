/*
 * Shows a tracker's positions on a Google map, either live, polling for recent points every 12
 * seconds, or as a replay of a chosen time range. onViewCreated copies shared objects from the
 * host TrackerDeviceActivity and, once the map is ready, starts the first live load. Every Rx
 * result goes to handleResponse, which dispatches by type. showLocations redraws everything from a
 * list, while addLastLocationOnMap appends only unseen points and animates the marker along them.
 * Both share locations, handler and isPolling. A history load clears handler and sets isPolling
 * false before subscribing. Vehicle trackers also get a track/voice mode toggle.
 */
package com.landalin.axiata.iotapp.trackerDevice

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.binding.ScheduleItemBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.SphericalUtil
import com.github.clans.fab.FloatingActionButton
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.showAlertDialog
import com.landalin.axiata.iotapp.showLongToast
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.enums.DeviceCategory
import com.landalin.axiata.iotapp.map_extra_api.destination_api.SearchDestinationActivity
import com.landalin.axiata.iotapp.model.TrackerInfoWindowModel
import com.landalin.axiata.iotapp.model.get_last_locations.Location
import com.landalin.axiata.iotapp.model.get_last_locations.TrackerLastLocationsModel
import com.landalin.axiata.iotapp.model.goole_map_api.roads_api.RoadApiResponseModel
import com.landalin.axiata.iotapp.model.tracker_devices.ChangeTrackerModeRes
import com.landalin.axiata.iotapp.model.tracker_devices.CheckTrackerModeRes
import com.landalin.axiata.iotapp.model.tracker_location_history.TrackerLocationHistoryResponseModelV2
import com.landalin.axiata.iotapp.model.user_devices.Device
import app.di.AppComponent
import org.json.JSONArray
import util.DateFormatter
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Map state lives in mutable fields, not in the view model. locations, routes, devicePath and
 * currentMarker are rebuilt or extended by the drawing methods. Rx results are observed on the
 * main thread and handler posts to the looper of the thread that built the fragment, so all
 * drawing runs there.
 */
class TrackerLocationHistoryFragmentV2: Fragment() {

    /**
     * Assigned only when every required child view was found in onCreateView; nothing here sets it
     * back to null.
     */
    private var _binding: ScheduleItemBinding? = null
    /**
     * The !! throws a NullPointerException if any lifecycle method or result handler reads binding
     * before onCreateView has succeeded.
     */
    private val binding get() = _binding!!
    private lateinit var viewModel: TrackerDeviceActivityVM
    private lateinit var appComponent: AppComponent
    private lateinit var trackerTopic: String
    /**
     * Copied from activity.showExtraTabs in onViewCreated. When true, the car endpoints are used
     * for live loads and the car indicator is shown. Other classes can read it, but only this
     * class writes it.
     */
    var historyMode = true
        private set
    private lateinit var trackerInfo: Device

    /**
     * Null until the getMapAsync callback runs; map calls use ?. so drawing before then has no
     * effect on the map.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Recreated by each showLocations and filled with every accepted point. fitBoundsNarrow and
     * fitBoundsWide read it later, so they must run after a showLocations that included at least
     * one point, or build() throws.
     */
    private lateinit var latLongBuilder : LatLngBounds.Builder

    /**
     * Accepted points as LatLng in the order they were received; unlike locations it is never
     * reversed. It feeds the red polyline and the start position of the replay marker.
     */
    private val routes= ArrayList<LatLng>()
    private val bounds = LatLngBounds(LatLng(20.6, 87.5), LatLng(26.7, 93.0))

    /**
     * 0 means the device reported "track" mode; 1 means any other mode. The dialog always asks to
     * switch to the opposite mode.
     */
    private var trackerMode: Int=0
    /**
     * Marker for the newest point; addLastLocationOnMap updates its icon and info tag and moves it
     * along new points.
     */
    private  var currentMarker: Marker?=null
    /**
     * Shared with the host activity; this fragment only adds its subscriptions to it.
     */
    private lateinit var compositeDisposable: io.reactivex.disposables.CompositeDisposable

    /**
     * Points currently drawn. After showLocations they are in reverse order, so the last element
     * is the first entry of the received list. addLastLocationOnMap appends new points at the end,
     * and openSearchDestination sends the last element.
     */
    private var locations : ArrayList<Location> =ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated by hand and bound view by view below, so ScheduleItemBinding can be built from
        // the found children.
        val view =  inflater.inflate(R.layout.fragment_tracker_location_history, container,false)
        // Bind every child view; the first one missing from the layout is reported below
        var missingId = R.id.btnTrack
        run {
            ViewBindings.findChildViewById<Button>(view, missingId) ?: return@run
            missingId = R.id.calibHowTV
            val calibHowTV = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.carIndicatorParent
            val carIndicatorParent = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.closeMapInfo
            val closeMapInfo = ViewBindings.findChildViewById<ImageButton>(view, missingId) ?: return@run
            missingId = R.id.distanceTV
            val distanceTV = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.fabDateTime
            val fabDateTime = ViewBindings.findChildViewById<com.google.android.material.floatingactionbutton.FloatingActionButton>(view, missingId) ?: return@run
            missingId = R.id.fabGetDirection
            val fabGetDirection = ViewBindings.findChildViewById<com.google.android.material.floatingactionbutton.FloatingActionButton>(view, missingId) ?: return@run
            missingId = R.id.mapDistanceViewParent
            val mapDistanceViewParent = ViewBindings.findChildViewById<CardView>(view, missingId) ?: return@run
            missingId = R.id.mapInfoViewParent
            val mapInfoViewParent = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.mapTrackerDevice
            val mapTrackerDevice = ViewBindings.findChildViewById<MapView>(view, missingId) ?: return@run
            missingId = R.id.noDataView
            val noDataView = ViewBindings.findChildViewById<CardView>(view, missingId) ?: return@run
            missingId = R.id.openMapInfo
            val openMapInfo = ViewBindings.findChildViewById<ImageButton>(view, missingId) ?: return@run
            missingId = R.id.pbTracker
            val pbTracker = ViewBindings.findChildViewById<ProgressBar>(view, missingId) ?: return@run
            missingId = R.id.pbTrackerMode
            val pbTrackerMode = ViewBindings.findChildViewById<ProgressBar>(view, missingId) ?: return@run
            missingId = R.id.showTrafficCB
            val showTrafficCB = ViewBindings.findChildViewById<CheckBox>(view, missingId) ?: return@run
            missingId = R.id.toggleTrackerMode
            val toggleTrackerMode = ViewBindings.findChildViewById<FloatingActionButton>(view, missingId) ?: return@run
            missingId = R.id.trackerModeText
            val trackerModeText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws a ClassCastException here.
            _binding = ScheduleItemBinding(
                view as ConstraintLayout, calibHowTV, carIndicatorParent, closeMapInfo, distanceTV,
                fabDateTime, fabGetDirection, mapDistanceViewParent, mapInfoViewParent, mapTrackerDevice,
                noDataView, openMapInfo, pbTracker, pbTrackerMode, showTrafficCB, toggleTrackerMode,
                trackerModeText
            )
            // Returning from inside run leaves onCreateView with the root, so the throw after the
            // block is reached only through an early return@run.
            return binding.root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    override fun onDestroy() {
        // MapView needs its lifecycle events forwarded. Clearing handler afterwards drops any
        // queued poll and marker animation step. The one-off Handler instances used in the drawing
        // code are separate, so their posts are not removed here.
        binding.mapTrackerDevice.onDestroy()
        // Remove any pending callbacks from the handler
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
    override fun onPause() {
        // Forwarded before super.onPause, mirroring onResume, which forwards after super.onResume.
        binding.mapTrackerDevice.onPause()
        super.onPause()
    }
    override fun onResume() {
        super.onResume()
        binding.mapTrackerDevice.onResume()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if the fragment is not attached to a TrackerDeviceActivity; every lateinit field
        // below comes from that activity.
        val activity = (activity as TrackerDeviceActivity)

        // These lateinit fields are set only here, so every loader, handleResponse branch and
        // dialog must run after onViewCreated.
        viewModel=activity.viewModel
        appComponent=activity.appComponent
        trackerTopic=activity.trackerTopic
        historyMode=activity.showExtraTabs
        compositeDisposable=activity.compositeDisposable

        trackerInfo=activity.trackerInfo

        // Only intelligent vehicle trackers get the mode controls and the initial mode check. For
        // other categories trackerMode stays 0 and the toggle button gets no click listener.
        if(trackerInfo.CATEGORY==DeviceCategory.INTELLIGENT_VEHICLE_TRACKER.category){
            // show modes
            binding.toggleTrackerMode.visibility=View.VISIBLE
            binding.trackerModeText.visibility=View.VISIBLE

            // The result reaches handleResponse as CheckTrackerModeRes. A mode other than "track"
            // also opens the dialog in check-only form. Request errors only show a toast.
            viewModel.checkTrackerMode(appComponent.apiService(), appComponent.sharedPreferences(), trackerTopic)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showTrackerModeProgress() }
                .doFinally { hideTrackerModeProgress() }
                .subscribe({ handleResponse(it) },
                    { showLongToast(getString(R.string.error_occured_please_try_later)) })
                .apply { compositeDisposable.add(this) }

             binding.toggleTrackerMode.setOnClickListener {
                 showTrackerModeDialog()
             }
        }

        binding.fabDateTime.setOnClickListener {
            showDateTimePicker()
        }
        binding.fabGetDirection.setOnClickListener {
            openSearchDestination()
        }
        binding.closeMapInfo.setOnClickListener {
            onInfoPanelToggled()
        }
        binding.openMapInfo.setOnClickListener {
            onInfoPanelToggled()
        }
        // carIndicatorParent is only made visible here, never hidden, so its layout default
        // applies when historyMode is false.
        if(historyMode)
            binding.carIndicatorParent.visibility=View.VISIBLE

        // calibHowTV acts as a manual refresh. refreshLocationData asks for an incremental load,
        // so when points are already drawn only unseen ones are appended instead of redrawing.
        binding.calibHowTV.setOnClickListener {
            refreshLocationData()
        }

        with(binding.mapTrackerDevice){
            // MapView.onCreate must come before getMapAsync. onResume is called straight away
            // because the fragment is already past its own creation.
            onCreate(savedInstanceState)
            onResume()
            getMapAsync { gMap ->
                googleMap = gMap

                // context!! throws if the fragment has been detached by the time the map is ready.
                gMap.setInfoWindowAdapter(TrackerInfoWindowAdapter(this@TrackerLocationHistoryFragmentV2.context!!))

                // The first live load passes refresh=false so the progress bar shows.
                // handleResponse still gets appendAtLast=false, so showLocations redraws
                // everything and schedules the first poll.
                if (historyMode)
                    loadCarLastLocations(false)
                else
                    loadLastLocations(false)

                // The traffic checkbox appears only after a map exists, so its toggle always has a
                // map to act on.
                with(binding.showTrafficCB){
                    visibility = View.VISIBLE
                    setOnCheckedChangeListener { _, isChecked ->
                        googleMap?.setTrafficEnabled(
                            isChecked
                        )
                    }
                }
            }
        }
    }

    private fun openSearchDestination(){
        // The search activity gets the last element of locations as its starting point. With
        // nothing drawn, a dialog asks for an initial location instead of opening the search.
        if(locations.size > 0) {
            startActivity(Intent(context, SearchDestinationActivity::class.java)
                .putExtra("TRACKER_LOCATION", locations[locations.size-1])
                .putExtra("tracker_info", trackerInfo))
        } else {
            activity?.let {
                it.showAlertDialog("", getString(R.string.need_initial_location))
            }
        }
    }

    fun showDateTimePicker() {
        // The picker cannot be dismissed by back or outside taps. The chosen range goes to
        // LocationHistoryDateListener, which holds a reference to this fragment.
        val picker = TrackerDateTimeDialog().apply { isCancelable = false }
        picker.trackerDateTimeListenerV2 = LocationHistoryDateListener(this)
        picker.show(childFragmentManager, "time-date")
    }

    /**
     * Starts true; both history loaders set it false and nothing in this class sets it back.
     * addLastLocationOnMap and the String error path check it before scheduling the next poll.
     */
    private var isPolling = true
    /**
     * Built on the looper of the thread that constructs the fragment. Polls and marker animation
     * steps are all queued here, so one removeCallbacksAndMessages(null) cancels both kinds at
     * once.
     */
    private var handler= Handler(Looper.myLooper()!!)
    private fun refreshLocationData() {
        // Picks the endpoint by historyMode and always asks for an incremental load.
        if (historyMode)
            loadCarLastLocations(true)
        else
            loadLastLocations(true)
    }
    /**
     * handleResponse(it, true, DEFAULT_INT, refresh) maps positionally: handleResponse's refresh
     * becomes true and its appendAtLast becomes this refresh. Example: the first call with
     * refresh=false lets showLocations redraw, toast the point count and schedule a poll. A polled
     * call with points already drawn goes to addLastLocationOnMap. Among errors, only the generic
     * one is silent during polling.
     */
    @SuppressLint("CheckResult")
    fun loadLastLocations(refresh: Boolean) {
        viewModel.getLastLocations(appComponent.apiService(), appComponent.sharedPreferences(), trackerTopic)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { if (!refresh) showLoadingProgress() }
            .doFinally { hideLoadingProgress() }
            .subscribe({ handleResponse(it, true, DEFAULT_INT, refresh) }, { e ->
                when (e) {
                    is UnknownHostException -> handleResponse(getString(R.string.data_connection_error))
                    is SocketTimeoutException -> handleResponse(getString(R.string.text_request_time_out_try_again))
                    else -> handleResponse(getString(R.string.error_occured_please_try_later), appendAtLast = refresh)
                }
            })
            .apply { compositeDisposable.add(this) }
    }
    /**
     * Same flow as loadLastLocations but against getCarLastLocations; refreshLocationData and the
     * first load choose it when historyMode is true.
     */
    @SuppressLint("CheckResult")
    fun loadCarLastLocations(refresh: Boolean) {
        viewModel.getCarLastLocations(appComponent.apiService(), appComponent.sharedPreferences(), trackerTopic)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { if (!refresh) showLoadingProgress() }
            .doFinally { hideLoadingProgress() }
            .subscribe({ handleResponse(it, true, DEFAULT_INT, refresh) }, { e ->
                when (e) {
                    is UnknownHostException -> handleResponse(getString(R.string.data_connection_error))
                    is SocketTimeoutException -> handleResponse(getString(R.string.text_request_time_out_try_again))
                    is UnknownHostException -> handleResponse(getString(R.string.data_connection_error))
                    is SocketTimeoutException -> handleResponse(getString(R.string.text_request_time_out_try_again))
                    else -> handleResponse(getString(R.string.error_occured_please_try_later), appendAtLast = refresh)
                }
            })
            .apply { compositeDisposable.add(this) }
    }
    @SuppressLint("CheckResult")
    fun loadCarLocationHistoryData(startTime: String, endTime: String, polyLineMode: Int) {
        // Stops live polling first: clearing handler drops any queued poll or animation step, and
        // isPolling=false keeps an error result from starting a new chain.
        handler.removeCallbacksAndMessages(null)
        isPolling = false
        viewModel.getCarLocationHistoryDataV2(appComponent.apiService(), appComponent.sharedPreferences(), trackerTopic, startTime, endTime)
            .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoadingProgress() }
            .doFinally { hideLoadingProgress() }
            .subscribe({ handleResponse(it, polyLineMode = polyLineMode) }, { e ->
                e.printStackTrace()
                when (e) {
                    is UnknownHostException -> handleResponse(getString(R.string.data_connection_error))
                    is SocketTimeoutException -> handleResponse(getString(R.string.text_request_time_out_try_again))
                    else -> handleResponse(getString(R.string.error_occured_please_try_later))
                }
            })
            .apply { compositeDisposable.add(this) }
    }
    @SuppressLint("CheckResult")
    fun loadLocationHistoryData(startTime: String, endTime: String, polyLineMode: Int) {
        isPolling = false
        handler.removeCallbacksAndMessages(null)
        viewModel.getLocationHistoryDataV2(appComponent.apiService(), appComponent.sharedPreferences(), trackerTopic, startTime, endTime)
            .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoadingProgress() }
            .doFinally { hideLoadingProgress() }
            .subscribe({ handleResponse(it, polyLineMode = polyLineMode) }, { e ->
                e.printStackTrace()
                when (e) {
                    is UnknownHostException -> handleResponse(getString(R.string.data_connection_error))
                    is SocketTimeoutException -> handleResponse(getString(R.string.text_request_time_out_try_again))
                    else -> handleResponse(getString(R.string.error_occured_please_try_later))
                }
            })
            .apply { compositeDisposable.add(this) }
    }
    private fun showLoadingProgress() {
        // pbTracker covers location loads; pbTrackerMode covers mode check and change requests.
        binding.pbTracker.visibility = View.VISIBLE
    }
    private fun showTrackerModeProgress() {
        binding.pbTrackerMode.visibility = View.VISIBLE
    }
    private fun hideTrackerModeProgress() {
        binding.pbTrackerMode.visibility = View.GONE
    }
    private fun hideLoadingProgress() {
        binding.pbTracker.visibility = View.GONE
    }
    /**
     * Single sink for all Rx results, dispatching on runtime type; error messages arrive as the
     * String branch. Any exception inside, such as malformed history JSON or a non-numeric
     * DISTANCE, is caught and shown as the generic error toast. In that case no poll is scheduled
     * from here.
     */
    fun handleResponse(
        response: Any?,
        refresh: Boolean = false,
        polyLineMode: Int = DEFAULT_INT,
        appendAtLast: Boolean = false){
        logVerbose("handleResponse() response: $response", "TrackerLocationHistoryF")
        try {
            when(response){
                is CheckTrackerModeRes -> {
                    // code 0 means the check succeeded. "track" sets trackerMode 0 and a green
                    // button. Any other mode string sets 1 and a red button and opens the
                    // check-only dialog, whose OK requests "track".
                    if(response.code==0){
                        if(response.mode=="track"){
                            trackerMode = 0
                            binding.trackerModeText.text="Track On"
                            binding.toggleTrackerMode.setColorNormal(context!!.getColor(R.color.green))
                            binding.toggleTrackerMode.setImageDrawable(context!!.getDrawable(R.drawable.ic_location_marker))
                        } else {
                            trackerMode = 1
                            binding.trackerModeText.text="Track Off"
                            binding.toggleTrackerMode.setColorNormal(context!!.getColor(R.color.red))
                            binding.toggleTrackerMode.setImageDrawable(context!!.getDrawable(R.drawable.ic_call))
                            showTrackerModeDialog(checkOnly = true)
                        }
                    }
                    else showLongToast("Couldn't check tracker mode. Please make sure you are online and try again")
                }
                is ChangeTrackerModeRes -> {
                    // The change response carries no mode, so on success the local mode is
                    // flipped: 1 becomes 0 and 0 becomes 1. A failed request leaves trackerMode
                    // and the button unchanged.
                    if(response.code==0){
                        if(trackerMode == 1) {
                            trackerMode = 0
                            binding.trackerModeText.text="Track On"
                            binding.toggleTrackerMode.setColorNormal(context!!.getColor(R.color.green))
                            binding.toggleTrackerMode.setImageDrawable(context!!.getDrawable(R.drawable.ic_location_marker))
                        } else {
                            trackerMode = 1
                            binding.trackerModeText.text="Track Off"
                            binding.toggleTrackerMode.setColorNormal(context!!.getColor(R.color.red))
                            binding.toggleTrackerMode.setImageDrawable(context!!.getDrawable(R.drawable.ic_call))
                        }
                    }
                    else showLongToast("Couldn't change tracker mode. Please make sure you are online and try again")
                }
                is TrackerLastLocationsModel -> {
                    // The incremental path needs both an append request and points already drawn.
                    // Otherwise, including a poll after an empty map, the whole list is drawn from
                    // scratch.
                    if(appendAtLast&&locations.size>0)
                        addLastLocationOnMap(response.location)
                    else
                        showLocations(response.location,refresh, polyLineMode, appendAtLast)
                }
                is RoadApiResponseModel -> {
                }
                is TrackerLocationHistoryResponseModelV2 -> {
                    // message is a JSON array string. Element 1 holds the HISTORY array, which
                    // Gson turns into Location objects, and element 0 holds DISTANCE.
                    val messageArray=JSONArray(response.message)

                    val locationArray=messageArray.getJSONObject(1).getJSONArray("HISTORY")

                    val event: List<Location> =Gson().fromJson(locationArray.toString(), object : TypeToken<List<Location?>?>() {}.type)

                    showLocations(event, refresh, polyLineMode, appendAtLast)

                    // Runs after drawing, so a bad DISTANCE reaches the catch with the route
                    // already on the map.
                    showDistance(messageArray.getJSONObject(0).getString("DISTANCE").toDouble())
                }
                is String -> {
                     // appendAtLast is true only for the generic error during a live refresh.
                     // Those stay silent, while connection and timeout messages always toast.
                     if(!appendAtLast)
                        showLongToast(response)
                    // Errors keep the live chain going by retrying after 12 s, but only while
                    // isPolling is true.
                    if(isPolling)
                        handler.postDelayed({refreshLocationData()},12000)
                }
            }
        } catch (e:Exception){
            e.printStackTrace()

            showLongToast(getString(R.string.error_occured_please_try_later))
        }
    }

    /**
     * Scratch path for one addLastLocationOnMap call. It is cleared at the start, then holds the
     * previously last drawn point followed by each new point. Both the blue polyline and the
     * marker animation read it.
     */
    private val devicePath = ArrayList<LatLng>()

    /**
     * Appends points from a poll without clearing the map. list[0] first sets currentMarker's icon
     * and info data. The list is then walked in reverse, so list[0] is handled last and ends up at
     * the end of locations. Example: locations ends at A and the poll returns [C, B]. B and then C
     * are appended, devicePath becomes [A, B, C], and the marker moves A→B→C.
     */
    private fun addLastLocationOnMap(list: List<Location>) {
        logVerbose("addLastLocationOnMap $list", "addLastLocationOnMap")

        devicePath.clear()

        // An empty list draws nothing and only schedules the next poll while polling is on.
        if (list.isEmpty()) {
            if(isPolling) handler.postDelayed({refreshLocationData()},12000)
            return
        }
        // list[0] is read only after the empty check above.
        currentMarker?.setIcon(DateFormatter.markerIcon(trackerInfo.CATEGORY, context!!, false, list[0].IGNITION, list[0].MOTION))

        // Get the current location data
        val latitude = list[0].LATITUDE.toDouble()
        val longitude = list[0].LONGITUDE.toDouble()
        val devicePositionNext = LatLng(latitude, longitude)

        currentMarker?.setTag(
            TrackerInfoWindowModel(
                DateFormatter.formatLocationTime(list[0].LOCATION_TIME),
                devicePositionNext,
                list[0].IGNITION,
                list[0].SPEED,
                trackerInfo.CATEGORY,
                trackerInfo.DEVICE_NAME
            )
        )


        val listFiltered = list.reversed()
        for (i in listFiltered.indices) {
            // skip zero, out-of-range and placeholder coordinates
            if((listFiltered[i].LATITUDE=="0"&&listFiltered[i].LONGITUDE=="0")
                || listFiltered[i].LONGITUDE.toFloat()>94
                || (listFiltered[i].LATITUDE.contains("22.833046833")&&listFiltered[i].LONGITUDE.contains("114.42566616"))) continue

            // only locations not shown yet are added to the path
            val oldLocation = locations.firstOrNull { it.LATITUDE==listFiltered[i].LATITUDE&&it.LONGITUDE==listFiltered[i].LONGITUDE }
            if (oldLocation == null) {
                locations.add( listFiltered[i] )
                // Get the current locations
                try {
                    // handleResponse calls this method only when locations is non-empty, so after
                    // the add there are at least two entries and size - 2 is valid. The try guards
                    // the string-to-number parsing.
                    val prevLatitude = locations[locations.size - 2].LATITUDE.toDouble()
                    val prevLongitude = locations[locations.size - 2].LONGITUDE.toDouble()
                    val devicePositionPrev = LatLng(prevLatitude, prevLongitude)
                    // Only the first new point seeds the path with its predecessor; later new
                    // points chain on from the path already built.
                    if(devicePath.size==0)
                        devicePath.add(devicePositionPrev)

                    val latitude = locations[locations.size - 1].LATITUDE.toDouble()
                    val longitude = locations[locations.size - 1].LONGITUDE.toDouble()
                    val devicePositionNext = LatLng(latitude, longitude)
                    // Add the current location to the device path
                    devicePath.add(devicePositionNext)
                    // A polyline over the whole devicePath so far is added for each new point, so
                    // three new points add polylines of two, three and four points on top of each
                    // other.
                    val e_ = googleMap?.addPolyline(
                        PolylineOptions().apply {
                            addAll(devicePath)
                            width(8f)
                            color(Color.BLUE)
                        }
                    )
                    e_?.points

                    // Posted through a fresh Handler instead of handler, so the
                    // removeCallbacksAndMessages calls below do not cancel adding this arrow
                    // marker.
                    Handler(Looper.myLooper()!!).post {
                        addDeviceMarker(devicePositionNext, devicePositionPrev, listFiltered[i])
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }

            // Runs on every loop pass once any new point exists, including passes for skipped
            // duplicates. Each pass cancels and reposts the whole animation. Because the loop is
            // synchronous, only the last pass's steps remain queued.
            if(devicePath.size>0) {

                Handler(Looper.myLooper()!!).post {
                    focusOnLastPoint()
                }
                // currentMarker is only assigned by the non-animated branch of showLocations. If
                // that branch never produced a last-point marker, this pass is skipped.
                val deviceMarker = currentMarker ?: continue
                // Spreads DEVICE_UPDATE_INTERVAL over the path. Example: a devicePath of 4 points
                // gives 10000 / 4 = 2500 ms per segment, with the 3 segments starting at 0, 2500
                // and 5000 ms. devicePath.size is positive here, so the division is safe.
                val animationDuration = DEVICE_UPDATE_INTERVAL / devicePath.size

                // Cancel pending animation steps
                handler.removeCallbacksAndMessages(null)

                // Step j animates devicePath[j] to devicePath[j + 1], so the last index gets no
                // step of its own.
                for (j in devicePath.indices) {
                    if (j < devicePath.size - 1) {
                        handler.postDelayed({
                            animateHistorySegment(j, animationDuration, deviceMarker)
                        }, j * animationDuration)
                    }
                }

                // The info data comes from the end of locations, the last point appended. It
                // replaces what was set from list[0] above whenever list[0] was already known.
                try {
                    val lastIndex = locations.size - 1
                    deviceMarker.setTag(
                        TrackerInfoWindowModel(
                            DateFormatter.formatLocationTime(locations[lastIndex].LOCATION_TIME),
                            LatLng(locations[lastIndex].LATITUDE.toDouble(),locations[lastIndex].LONGITUDE.toDouble()),
                            locations[lastIndex].IGNITION,
                            locations[lastIndex].SPEED,
                            trackerInfo.CATEGORY,
                            trackerInfo.DEVICE_NAME
                        )
                    )
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }

        // Posted once per call after the loop, so a poll returning many points still leads to
        // exactly one follow-up request when polling is on.
        if(isPolling) handler.postDelayed({refreshLocationData()},12000)

    }
    /**
     * Moves the marker from devicePath[segmentIndex] to devicePath[segmentIndex + 1] over duration
     * ms with linear timing. Callers keep segmentIndex below size - 1. devicePath is read when the
     * queued step runs, not when it was scheduled.
     */
    private fun animateHistorySegment(segmentIndex: Int, duration: Long, deviceMarker:Marker) {
        val start = LatLng(devicePath[segmentIndex].latitude, devicePath[segmentIndex].longitude)
        val end = LatLng(devicePath[segmentIndex + 1].latitude, devicePath[segmentIndex + 1].longitude)

        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        valueAnimator.duration = duration
        valueAnimator.interpolator = LinearInterpolator()
        valueAnimator.addUpdateListener { animation -> updateMarkerAnimationReversed(end, start, deviceMarker, animation)}
        valueAnimator.start()
    }
    /**
     * Linear interpolation between the two points by the animated fraction t. Example: from (10,
     * 20) to (14, 24) at t = 0.25 gives lat 0.25*14 + 0.75*10 = 11 and lng 0.25*24 + 0.75*20 = 21.
     * The info window is reshown on each frame. Rotation passes the next point first and the start
     * second.
     */
    private fun updateMarkerAnimationReversed(devicePositionNext: LatLng, devicePosition: LatLng, deviceMarker: Marker, animation: ValueAnimator) {
        val t = animation.animatedFraction
        val lat = (t * devicePositionNext.latitude) + ((1 - t) * devicePosition.latitude)
        val lng = (t * devicePositionNext.longitude) + ((1 - t) * devicePosition.longitude)
        deviceMarker.setPosition(LatLng(lat, lng))
        deviceMarker.showInfoWindow()
        deviceMarker.setRotation(computeRotationForCategory(devicePositionNext,devicePosition, trackerInfo.CATEGORY))
    }
    /**
     * Reads devicePath when the posted call runs; newLatLng pans without changing the current
     * zoom.
     */
    private fun focusOnLastPoint() {
        googleMap?.animateCamera(
            CameraUpdateFactory.newLatLng(devicePath[devicePath.size - 1])
        )
    }


    /**
     * Renders the arrow drawable into an ARGB_8888 bitmap so BitmapDescriptorFactory.fromBitmap
     * can use it. flat(true) keeps the arrow on the map plane, so its rotation stays relative to
     * north as the map turns. The !! calls throw if the fragment is detached or the drawable is
     * missing.
     */
    private fun addDeviceMarker(
        devicePosition: LatLng,
        devicePositionPrev: LatLng,
        location: Location
    ) {
        val deviceMarker = googleMap?.addMarker(
            MarkerOptions().apply {
                position(devicePosition)
                val drawable = androidx.core.content.ContextCompat.getDrawable(context!!, R.drawable.ic_location_marker_arrow)!!
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

                val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth,
                    drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
                drawable.draw(Canvas(bitmap))

                icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                rotation(computeRotation(devicePosition,devicePositionPrev))
                flat(true)
            })

        // Each arrow carries its own point's time, position, ignition and speed, not those of the
        // latest point.
        deviceMarker?.setTag(
            TrackerInfoWindowModel(
                DateFormatter.formatLocationTime(location.LOCATION_TIME),
                devicePosition,
                location.IGNITION,
                location.SPEED,
                trackerInfo.CATEGORY,
                trackerInfo.DEVICE_NAME
            )
        )
    }
    /**
     * Returns SphericalUtil's heading from start to end, in degrees clockwise from north within
     * -180 to 180, for bike and vehicle trackers, and 0 for any other category. The final
     * expression reduces to endAngle because startAngle is 0. Example: a due-east heading returns
     * 90.
     */
    private fun computeRotationForCategory(start: LatLng, end: LatLng, category: String): Float {
        val startAngle = 0f
        val endAngle = if (category == DeviceCategory.INTELLIGENT_BIKE_TRACKER.category || category == DeviceCategory.INTELLIGENT_VEHICLE_TRACKER.category) {
            logVerbose("${SphericalUtil.computeHeading(start, end)}", "ComputingRotation")
            SphericalUtil.computeHeading(start, end).toFloat()
        } else
            startAngle
        return startAngle - (startAngle - endAngle)
    }
    /**
     * Same heading without the category check; used for arrow markers, which rotate for every
     * device.
     */
    private fun computeRotation(start: LatLng, end: LatLng): Float {
        val startAngle = 0f
        logVerbose("${SphericalUtil.computeHeading(start, end)}","ComputingRotation")
        val endAngle = SphericalUtil.computeHeading(start, end).toFloat()
        return startAngle - (startAngle - endAngle)
    }
    /**
     * Like animateHistorySegment but reads from locations, parsing the coordinate strings when the
     * step runs. The animated branch of showLocations uses it.
     */
    private fun animateSegment(segmentIndex: Int, duration: Long, deviceMarker: Marker) {
        val start = LatLng(locations[segmentIndex].LATITUDE.toDouble(),locations[segmentIndex].LONGITUDE.toDouble())
        val end = LatLng(locations[segmentIndex+1].LATITUDE.toDouble(),locations[segmentIndex+1].LONGITUDE.toDouble())
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        valueAnimator.duration = duration
        valueAnimator.interpolator = LinearInterpolator()
        valueAnimator.addUpdateListener { animation -> updateMarkerAnimation(end, start, deviceMarker, animation)}
        valueAnimator.start()
    }
    /**
     * Same interpolation as updateMarkerAnimationReversed. Only the argument order given to
     * computeRotationForCategory differs, here start before next.
     */
    private fun updateMarkerAnimation(devicePositionNext: LatLng, devicePosition: LatLng, deviceMarker: Marker, animation: ValueAnimator) {
        val t = animation.animatedFraction
        val lat = (t * devicePositionNext.latitude) + ((1 - t) * devicePosition.latitude)
        val lng = (t * devicePositionNext.longitude) + ((1 - t) * devicePosition.longitude)
        deviceMarker.setPosition(LatLng(lat, lng))
        deviceMarker.showInfoWindow()
        deviceMarker.setRotation(computeRotationForCategory(devicePosition,devicePositionNext, trackerInfo.CATEGORY))
    }
    /**
     * Rebuilds the map from a full list. It clears the map and the collections, filters the
     * points, then picks a drawing style. Replay animation needs refresh false, polyLineMode above
     * 0 and more than two valid points; every live load uses the static style instead. With no
     * valid point, noDataView replaces the map.
     */
    private fun showLocations(
        list: List<Location>,
        refresh: Boolean = false,
        polyLineMode: Int = DEFAULT_INT,
        appendAtLast: Boolean = false
    ) {
        routes.clear()
        // GoogleMap.clear removes every marker and polyline, including the one currentMarker
        // refers to.
        googleMap?.clear()
        locations.clear()
        // A new builder each time, so fitting the camera considers only this list's points.
        latLongBuilder= LatLngBounds.Builder()
        list.forEach {
            var latitude="";
            var longitude="";
            // A coordinate string that does not parse throws inside the try, and only that entry
            // is skipped.
            try {
                latitude=it.LATITUDE
                longitude=it.LONGITUDE
                // skip zero, out-of-range and placeholder coordinates
                if(latitude=="0"&&longitude=="0") return@forEach;
                if(longitude.toFloat()>94) return@forEach;
                if(latitude.contains("22.833046833")&&longitude.contains("114.42566616")) return@forEach

                // The LatLng is built before any collection is touched, so the builder, locations
                // and routes stay in step: each accepted point goes into all three.
                val location = LatLng(it.LATITUDE.toDouble(), it.LONGITUDE.toDouble())
                latLongBuilder.include(location)
                locations.add(it)
                routes.add(location)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        if (routes.isNotEmpty()) {
            // The count toast shows on the first live load (refresh true, appendAtLast false), but
            // not for history loads or for redraws during polling.
            if (refresh && !appendAtLast) {
                showLongToast(getString(R.string.showing_last_valued_locations, routes.size.toString()))
            }
            binding.mapTrackerDevice.visibility = View.VISIBLE
            binding.noDataView.visibility = View.GONE
            // Example: a history load with polyLineMode 300 and 5 valid points takes this branch.
            // The same load with 2 valid points, or any live load, takes the static branch.
            if(!refresh && polyLineMode > 0&& routes.size>2) {
                // After reversing, index 0 holds the last entry of the received list and gets the
                // start icon, and the last index holds its first entry and gets the end icon;
                // routes keeps the received order.
                locations.reverse()
                for (i in locations.indices) {
                    val location = LatLng(locations[i].LATITUDE.toDouble(), locations[i].LONGITUDE.toDouble())
                    if (locations.size == 1) {
                        val marker = googleMap?.addMarker(MarkerOptions().apply {
                            position(location)
                        })
                        marker?.setTag(
                            TrackerInfoWindowModel(
                                DateFormatter.formatLocationTime(locations[i].LOCATION_TIME),
                                location,
                                locations[i].IGNITION,
                                locations[i].SPEED,
                                trackerInfo.CATEGORY,
                                trackerInfo.DEVICE_NAME
                            )
                        )
                    } else if (i == 0) {
                        val deviceMarker = googleMap?.addMarker(MarkerOptions().apply {
                            position(location)
                            val drawable = androidx.core.content.ContextCompat.getDrawable(context!!, R.drawable.ic_map_marker_start)!!
                            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

                            val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth,
                                drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
                            drawable.draw(Canvas(bitmap))

                            icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                            flat(false)
                        })
                        deviceMarker?.setTag(
                            TrackerInfoWindowModel(
                                DateFormatter.formatLocationTime(locations[i].LOCATION_TIME),
                                location,
                                locations[i].IGNITION,
                                locations[i].SPEED,
                                trackerInfo.CATEGORY,
                                trackerInfo.DEVICE_NAME
                            )
                        )
                    } else if (i == locations.size - 1) {
                        val deviceMarker = googleMap?.addMarker(MarkerOptions().apply {
                            position(location)
                            val drawable = androidx.core.content.ContextCompat.getDrawable(context!!, R.drawable.ic_map_marker_end)!!
                            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

                            val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth,
                                drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
                            drawable.draw(Canvas(bitmap))

                            icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                            flat(false)
                        })
                        deviceMarker?.setTag(
                            TrackerInfoWindowModel(
                                DateFormatter.formatLocationTime(locations[i].LOCATION_TIME),
                                location,
                                locations[i].IGNITION,
                                locations[i].SPEED,
                                trackerInfo.CATEGORY,
                                trackerInfo.DEVICE_NAME
                            )
                        )
                    }
                }
                googleMap?.addPolyline(PolylineOptions().apply {
                    addAll(routes)
                    width(8f)
                    color(Color.RED)
                })?.points

                if (locations.size == 1) {
                    focusOnLatLngDelayed(routes[0])
                } else {
                    // The moving marker starts at routes[0], the first entry as received, and uses
                    // the category icon instead of the start or end drawable.
                    val marker = googleMap?.addMarker(
                        MarkerOptions().apply {
                            position(routes[0])
                            icon(DateFormatter.categoryIcon(trackerInfo.CATEGORY,context!!))
                            flat(false)
                        }
                    )

                    // Cancels queued polls and earlier animation steps before posting new ones;
                    // marker!! throws if no map is ready yet.
                    handler.removeCallbacksAndMessages(null)
                    val deviceMarker = marker!!

                    // Steps are staggered by polyLineMode ms and each lasts polyLineMode ms, so
                    // they run back to back. Example: polyLineMode 300 and 5 points give 4 steps
                    // at 0, 300, 600 and 900 ms, ending at 1200 ms.
                    for (i in locations.indices) {
                        if (i < locations.size - 1) {
                            handler.postDelayed({
                                animateSegment(i,polyLineMode.toLong(),deviceMarker)
                            }, i * polyLineMode.toLong())
                        }
                    }

                    // Posted so the camera fit runs after this method returns, using the builder
                    // filled above.
                    Handler(Looper.myLooper()!!).post { fitBoundsNarrow() }
                }
            } else {
                // Static style: the first reversed entry gets the start icon, each middle entry a
                // rotated arrow, and the last entry becomes currentMarker with the category icon.
                locations.reverse()
                for (i in locations.indices) {
                    val location = LatLng(locations[i].LATITUDE.toDouble(), locations[i].LONGITUDE.toDouble())
                    if (locations.size == 1) {
                        val marker = googleMap?.addMarker(MarkerOptions().apply {
                            position(location)
                        })
                        marker?.setTag(
                            TrackerInfoWindowModel(
                                DateFormatter.formatLocationTime(locations[i].LOCATION_TIME),
                                location,
                                locations[i].IGNITION,
                                locations[i].SPEED,
                                trackerInfo.CATEGORY,
                                trackerInfo.DEVICE_NAME,
                            )
                        )
                    } else if (i == 0) {
                        val deviceMarker = googleMap?.addMarker(MarkerOptions().apply {
                            position(location)
                            val drawable = androidx.core.content.ContextCompat.getDrawable(context!!, R.drawable.ic_map_marker_start)!!
                            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

                            val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth,
                                drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
                            drawable.draw(Canvas(bitmap))

                            icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                            flat(false)
                        })
                        deviceMarker?.setTag(
                            TrackerInfoWindowModel(
                                DateFormatter.formatLocationTime(locations[i].LOCATION_TIME),
                                location,
                                locations[i].IGNITION,
                                locations[i].SPEED,
                                trackerInfo.CATEGORY,
                                trackerInfo.DEVICE_NAME
                            )
                        )
                    } else if (i == locations.size - 1) {
                        // i is at least 1 here because the single-point and i == 0 cases are taken
                        // first, so locations[i - 1] exists; the same holds in the middle-point
                        // case below.
                        val previousLocation = LatLng(locations[i - 1].LATITUDE.toDouble(), locations[i - 1].LONGITUDE.toDouble())
                        // currentMarker is assigned only here, and addLastLocationOnMap later
                        // moves this marker. Its info window is opened right away.
                        currentMarker = googleMap?.addMarker(MarkerOptions().apply {
                            position(location)
                            icon(DateFormatter.markerIcon(trackerInfo.CATEGORY, context!!, false, locations[i].IGNITION, locations[i].MOTION))
                            rotation(computeRotationForCategory(location,previousLocation, trackerInfo.CATEGORY))
                            flat(true)
                        })
                        currentMarker?.showInfoWindow()
                        currentMarker?.setTag(
                            TrackerInfoWindowModel(
                                DateFormatter.formatLocationTime(locations[i].LOCATION_TIME),
                                location,
                                locations[i].IGNITION,
                                locations[i].SPEED,
                                trackerInfo.CATEGORY,
                                trackerInfo.DEVICE_NAME
                            )
                        )
                    } else {
                        val previousLocation = LatLng(locations[i - 1].LATITUDE.toDouble(), locations[i - 1].LONGITUDE.toDouble())
                        val deviceMarker = googleMap?.addMarker(MarkerOptions().apply {
                            position(location)
                            val drawable = androidx.core.content.ContextCompat.getDrawable(context!!, R.drawable.ic_location_marker_arrow)!!
                            drawable.setBounds(0,0,drawable.intrinsicWidth,drawable.intrinsicHeight)

                            val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth,drawable.intrinsicHeight,Bitmap.Config.ARGB_8888)
                            drawable.draw(Canvas(bitmap))
                            icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                            rotation(computeRotation(location,previousLocation))
                            flat(true)
                        })
                        deviceMarker?.setTag(
                            TrackerInfoWindowModel(
                                DateFormatter.formatLocationTime(locations[i].LOCATION_TIME),
                                location,
                                locations[i].IGNITION,
                                locations[i].SPEED,
                                trackerInfo.CATEGORY,
                                trackerInfo.DEVICE_NAME
                            )
                        )
                    }
                }
                googleMap?.addPolyline(PolylineOptions().apply {
                    addAll(routes)
                    width(8f)
                    color(Color.RED)
                })?.points
                // A single point cannot form useful bounds, so the camera zooms to it instead of
                // fitting.
                if (locations.size == 1) {
                    focusOnLatLngDelayed(routes[0])
                } else {
                    Handler(Looper.myLooper()!!).post { fitBoundsWide() }
                }
            }
        } else {
            // The map is hidden and noDataView shown when no point passed the filter, including
            // for an empty list.
            activity?.let {
                binding.mapTrackerDevice.visibility = View.GONE
                binding.noDataView.visibility = View.VISIBLE
            }
        }
        // refresh is true only for live loads, so this starts or continues polling even when
        // nothing was drawn. It does not check isPolling.
        if(refresh)
            handler.postDelayed({refreshLocationData()},12000)
    }
    private fun focusOnLatLngDelayed(latLng:LatLng){
        // Waits 1 s on a separate Handler, so handler.removeCallbacksAndMessages does not cancel
        // it, then zooms to level 15 on the point.
        Handler(Looper.myLooper()!!).postDelayed(
            {
                googleMap?.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        latLng,
                        15f
                    )
                )
            }, 1000)
    }

    /**
     * Explains the pending switch according to trackerMode. In checkOnly form the text is set only
     * when trackerMode is 1; otherwise the layout's own text stays. Back presses and outside taps
     * do not close it. The result of OK reaches handleResponse as ChangeTrackerModeRes.
     */
    fun showTrackerModeDialog(checkOnly: Boolean = false) {
        val dialogBuilder = AlertDialog.Builder(context)
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.layout_tracker_mode_change, null)
        dialogBuilder.setView(dialogView)
        val alertDialog = dialogBuilder.create()
        if(!checkOnly) {
            if (trackerMode==0) {
                dialogView.findViewById<TextView>(R.id.trackerDisclaimer).text = getString(R.string.mode_track_to_voice)
            } else {
                dialogView.findViewById<TextView>(R.id.trackerDisclaimer).text = getString(R.string.mode_voice_to_track)
            }
        } else {
            if(trackerMode==1){
                dialogView.findViewById<TextView>(R.id.trackerDisclaimer).text = getString(R.string.currently_in_voice)
            }
        }

        dialogView.findViewById<Button>(R.id.changeOkModeButton).setOnClickListener {
            // Requests the opposite of the current mode: trackerMode 1 sends "track" and
            // trackerMode 0 sends "voice".
            val mode = if(trackerMode==1) "track" else "voice"
            viewModel.changeTrackerMode(appComponent.apiService(), appComponent.sharedPreferences(), trackerTopic, mode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showTrackerModeProgress() }
                .doFinally { hideTrackerModeProgress() }
                .subscribe({ handleResponse(it) },
                    { showLongToast(getString(R.string.error_occured_please_try_later)) })
                .apply { compositeDisposable.add(this) }
            // Dismissed right after subscribing, without waiting for the result; pbTrackerMode
            // shows progress instead.
            alertDialog.dismiss()
        }

        dialogView.findViewById<Button>(R.id.changeCanModeButton).setOnClickListener {
            alertDialog.dismiss()
        }

        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    /**
     * Fades mapInfoViewParent out and then swaps it for openMapInfo, or does the reverse.
     * Visibility changes happen only in onAnimationEnd, so during the fade the panel keeps its old
     * visibility. translationY(0) leaves its position unchanged.
     */
    fun onInfoPanelToggled() {
        if (binding.mapInfoViewParent.visibility == View.VISIBLE)
            binding.mapInfoViewParent.animate().translationY(0f).alpha(0f).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.mapInfoViewParent.visibility = View.GONE
                    binding.openMapInfo.visibility = View.VISIBLE
                }
            })
        else
            binding.mapInfoViewParent.animate().translationY(0f).alpha(1f).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.mapInfoViewParent.visibility = View.VISIBLE
                    binding.openMapInfo.visibility = View.GONE
                }
            })
    }

    /**
     * Shows the distance card and hides the info panel without animation; openMapInfo keeps
     * whatever visibility it had.
     */
    private fun showDistance(d: Double) {
        with(binding.mapDistanceViewParent){
            visibility = View.VISIBLE
            binding.mapInfoViewParent.visibility = View.GONE
            // Example: 3.14159 gives "3.14 Km". String.format uses the default locale, so the
            // decimal separator follows the device settings.
            binding.distanceTV.text = "${String.format("%.2f", d)} Km"
        }
    }



    /**
     * Fits the camera to every point in latLongBuilder using the screen width, the screen height
     * minus 140 dp, and padding of 10% of the width. Example: 1080×2340 px at 480 dpi: 480/160×140
     * = 420, so height 1920 and padding 108 px.
     */
    private fun fitBoundsNarrow() {
        val width = resources.displayMetrics.widthPixels
        val height = resources.displayMetrics.heightPixels  - (context!!.resources.displayMetrics.densityDpi / 160f * 140).toInt()
        val padding = (width * 0.10).toInt()
        val cu = CameraUpdateFactory.newLatLngBounds(latLongBuilder.build(), width, height, padding)
        googleMap?.animateCamera(cu)
    }
    /**
     * Same as fitBoundsNarrow but subtracts 160 dp. At 480 dpi that is 480 px, giving a height of
     * 1860 on a 2340 px screen.
     */
    private fun fitBoundsWide() {
        val width = resources.displayMetrics.widthPixels
        val height = resources.displayMetrics.heightPixels  - (context!!.resources.displayMetrics.densityDpi / 160f * 160).toInt()
        val padding = (width * 0.10).toInt()
        val cu = CameraUpdateFactory.newLatLngBounds(latLongBuilder.build(), width, height, padding)
        googleMap?.animateCamera(cu)
    }

    companion object {
        /**
         * As polyLineMode, 0 means no replay animation, because showLocations animates only for
         * values above 0.
         */
        const val DEFAULT_INT=0
        /**
         * Total time in ms that addLastLocationOnMap divides among the segments of one incremental
         * update.
         */
        private const val DEVICE_UPDATE_INTERVAL : Long = 10000
    }
}
