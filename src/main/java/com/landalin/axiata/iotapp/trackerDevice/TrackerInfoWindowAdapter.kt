/*
 * Builds a custom map info window for each marker from the TrackerInfoWindowModel stored in its
 * tag. The window shows the device name and time, and adds ignition and speed rows for intelligent
 * vehicle trackers. The address is found with a Geocoder on a background thread and stored in a
 * cache keyed by coordinates. The marker's window is then shown again, so the map calls
 * getInfoWindow a second time and this time reads the cached line. Rows are only ever switched to
 * visible when their data is present.
 */
package com.landalin.axiata.iotapp.trackerDevice

import android.app.Activity
import android.content.Context
import android.location.Geocoder
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.enums.DeviceCategory
import com.landalin.axiata.iotapp.model.TrackerInfoWindowModel
import app.binding.DialogTrackerInfoBinding
import androidx.viewbinding.ViewBindings
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import java.util.Locale

class TrackerInfoWindowAdapter(context: Context) : GoogleMap.InfoWindowAdapter {
    private lateinit var binding: DialogTrackerInfoBinding
    /**
     * The adapter casts this to Activity to inflate the layout and post work to the UI thread, so
     * it must be an Activity.
     */
    private val context : Context = context
    private var geocoder: Geocoder = Geocoder(context, Locale.getDefault())
    /**
     * A concurrent map is used because geocoder threads write to it while the main thread reads
     * it.
     */
    private val addressCache = java.util.concurrent.ConcurrentHashMap<String, String>()

    public override fun getInfoWindow(marker: Marker): View?{
        // This cast runs outside the try block, so a non-Activity context throws to the caller.
        val view: View = LayoutInflater.from(context as Activity).inflate(R.layout.dialog_tracker_info, null, false)

        val engineView : TextView = ViewBindings.findChildViewById(view, R.id.engineView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.engineView))
        val engineViewParent : LinearLayout = ViewBindings.findChildViewById(view, R.id.engineViewParent) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.engineViewParent))
        val locationView : TextView = ViewBindings.findChildViewById(view, R.id.locationView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.locationView))
        val locationViewParent : LinearLayout = ViewBindings.findChildViewById(view, R.id.locationViewParent) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.locationViewParent))
        val speedView : TextView = ViewBindings.findChildViewById(view, R.id.speedView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.speedView))
        val speedViewParent : LinearLayout = ViewBindings.findChildViewById(view, R.id.speedViewParent) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.speedViewParent))
        val timeView : TextView = ViewBindings.findChildViewById(view, R.id.timeView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.timeView))
        val timeViewParent : LinearLayout = ViewBindings.findChildViewById(view, R.id.timeViewParent) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.timeViewParent))
        val titleTV : TextView = ViewBindings.findChildViewById(view, R.id.titleTV) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.titleTV))

            // A fresh view and binding are built on every call, and this field is replaced each
            // time.
            binding =
                DialogTrackerInfoBinding(view as LinearLayout, engineView, engineViewParent, locationView, locationViewParent, speedView, speedViewParent, timeView, timeViewParent, titleTV)

        try {
            // If the tag is not a TrackerInfoWindowModel, the cast throws. The catch below then
            // returns the view with only its layout defaults.
            val trackerModel = marker.tag as TrackerInfoWindowModel

            binding.titleTV.text = trackerModel.deviceName

            // Add Date & Time
            if(trackerModel.time.isNotEmpty()){
                binding.timeViewParent.visibility = View.VISIBLE
                binding.timeView.text = trackerModel.time
            }

            binding.timeView.text = trackerModel.time


            if (trackerModel.category == DeviceCategory.INTELLIGENT_VEHICLE_TRACKER.category) {

                // Add Ignition
                trackerModel.ignition?.let {
                    // For example, true gives "ON" and false gives "OFF". A null ignition value
                    // adds no row.
                    val ignitionStatus = if (it)
                        "ON" else "OFF"

                        binding.engineViewParent.visibility = View.VISIBLE
                        binding.engineView.text = ignitionStatus
                }

                // Add Speed
                try {
                    trackerModel.speed?.let {
                        val speed = if(it.isNotEmpty()){
                            // For example, "45.678" becomes "45.68 Km/h". Locale.US keeps the dot
                            // as the decimal separator. Text that is not a number throws here, and
                            // the inner catch skips only the speed row, so the location step still
                            // runs.
                            String.format(Locale.US, "%.2f", it.toDouble()) + " Km/h"
                        }else
                            ""

                        if(speed.isNotEmpty()){
                            binding.speedViewParent.visibility = View.VISIBLE
                            binding.speedView.text = speed
                        }
                    }

                } catch (nfe: Exception) {
                    nfe.printStackTrace()
                }
            }
            // End Checking Vehicle Tracker

                // Add Location
                val latitude = trackerModel.latLng.latitude
                val longitude = trackerModel.latLng.longitude
                // The key is built from the Double string forms, for example "3.1,101.7".
                // Positions that differ even slightly get separate entries.
                val cacheKey = "$latitude,$longitude"
                val cachedLine = addressCache[cacheKey]
                if (cachedLine == null) {
                    // Geocoder.getFromLocation blocks, so the lookup runs on its own thread. The
                    // view returned now has no location row.
                    Thread {
                        try {
                            var lines: MutableList<android.location.Address>? =
                                geocoder.getFromLocation(latitude, longitude, 2)
                            // Up to two geocoder results are requested; a null or empty list throws and the
                            // catch leaves the location row unset.
                            var address: android.location.Address = lines?.get(0)!!

                            // When the first result's line contains "+", the second result is used instead;
                            // with only one result this throws and is caught below.
                            var addressLine: String = if(address.getAddressLine(0) != null && address.getAddressLine(0).contains("+")){
                                lines[1].getAddressLine(0)
                            }else{
                                lines[0].getAddressLine(0)
                            }

                            // Whatever line is chosen, including an empty one, is cached. Later
                            // redraws then use the cache and do not look the address up again.
                            addressCache[cacheKey] = addressLine
                            (context as Activity).runOnUiThread {
                                // The window is shown again only if it is still open, so a closed
                                // window does not reappear. Showing it again calls getInfoWindow,
                                // which now takes the cached branch.
                                if (marker.isInfoWindowShown) marker.showInfoWindow()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }.start()
                } else if(cachedLine.isNotEmpty()){
                    binding.locationViewParent.visibility = View.VISIBLE
                    binding.locationView.text = cachedLine.trim()
                }


        }catch (e: Exception){
            e.printStackTrace()
        }


        // This is returned even when an exception was caught, so the map always gets a view from
        // this method.
        return binding.root
    }

    /**
     * The map calls getInfoContents only when getInfoWindow returns null, so this is not used
     * while getInfoWindow returns a view.
     */
    public override fun getInfoContents(marker: Marker): View? {
        return null
    }
}
