/*
 * Opens the destination search screen with a tracker's last location and tracker info, after
 * adding one place to the BackendStub. It takes the GoogleMap from the map fragment and checks
 * that the camera starts at the tracker. It then selects the stubbed place through the
 * autocomplete fragment and checks the drawn line, the two markers, the details panel, the place's
 * full name and the distance text.
 */
package com.landalin.axiata.iotapp.map_extra_api

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.AutocompleteSupportFragment
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.map_extra_api.destination_api.SearchDestinationActivity
import com.landalin.axiata.iotapp.model.get_last_locations.Location
import com.landalin.axiata.iotapp.trackerDevice.signIn
import com.landalin.axiata.iotapp.trackerDevice.tracker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendStub
import stubs.backend.addPlace

@RunWith(RobolectricTestRunner::class)
class SearchDestinationActivityTest {
    @Test
    fun drawsTheDrivingRouteFromTheTrackerToTheChosenPlace() = BackendStub().use { backend ->
        backend.signIn()
        backend.addPlace("ChIJ-airport", "Hazrat Shahjalal International Airport", 23.8433, 90.3978)
        // The coordinates are strings; the camera check below shows they are parsed into the
        // LatLng the map is centred on.
        val from = Location("23.7806", "90.4167", "2024-03-01 10:00:00", true, true, "30")
        val activity = Robolectric.buildActivity(SearchDestinationActivity::class.java,
            Intent().putExtra("TRACKER_LOCATION", from).putExtra("tracker_info", tracker())).setup().get()
        var map: GoogleMap? = null
        (activity.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        assertEquals(LatLng(23.7806, 90.4167), map!!.cameraPosition.target)

        (activity.supportFragmentManager.findFragmentById(R.id.autocomplete_fragment) as AutocompleteSupportFragment)
            .selectPlace(Place.builder().setId("ChIJ-airport").setName("Airport").build())
        // Idling the main looper lets the work started by the selection finish before the map and
        // views are read.
        ShadowLooper.idleMainLooper()

        val line = map!!.polylines.single().points
        // The line starts at the tracker's latitude and ends at the place's longitude, each within
        // 1e-5 degrees.
        assertEquals(23.7806, line.first().latitude, 1e-5)
        assertEquals(90.3978, line.last().longitude, 1e-5)
        assertEquals(2, map!!.markers.size)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.routeDetails).visibility)
        assertEquals("Hazrat Shahjalal International Airport", activity.findViewById<TextView>(R.id.destinationName).text.toString())
        assertEquals("7.2 km", activity.findViewById<TextView>(R.id.distance).text.toString())
    }
}
