/*
 * Drives the geofence create, list and details screens under Robolectric against BackendStub, and
 * checks what each user action leaves in the stub's tracker world. openCreate signs in, grants
 * location permissions, starts the create screen with a tracker extra and returns the screen
 * together with its map. The tests then move through the create screen's steps with continueBtn
 * clicks. The controller kept in create lets a test destroy the screen after its assertions and
 * watch the location listeners go away.
 */
package com.landalin.axiata.iotapp.geofence

import android.Manifest
import android.content.Intent
import android.location.LocationManager
import android.view.View
import android.widget.Button
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.AutocompleteSupportFragment
import com.google.android.material.textfield.TextInputEditText
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.geofence.addgeofence.GeoFenceCreateActivity
import com.landalin.axiata.iotapp.geofence.geofencedetails.GeoFenceDetailsActivity
import com.landalin.axiata.iotapp.geofence.geofencelist.GeoFenceListActivity
import com.landalin.axiata.iotapp.trackerDevice.signIn
import com.landalin.axiata.iotapp.trackerDevice.tracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendStub
import stubs.backend.Geofence
import stubs.backend.addPlace
import stubs.backend.trackerWorld

@RunWith(RobolectricTestRunner::class)
class GeoFenceScreensTest {
    /**
     * Kept as a field rather than returned, so a test can call destroy on the same controller
     * after its assertions, as the first test does.
     */
    private lateinit var create: ActivityController<GeoFenceCreateActivity>

    /**
     * Order matters here. Sign-in and the permission grant come before setup, so the screen starts
     * with a session and may register for location updates. The main looper is idled before the
     * map lookup so that queued start-up work has run.
     */
    private fun openCreate(backend: BackendStub): Pair<GeoFenceCreateActivity, GoogleMap> {
        val app = backend.signIn()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        create = Robolectric.buildActivity(GeoFenceCreateActivity::class.java,
            Intent().putExtra("tracker_info", tracker())).setup()
        val activity = create.get()
        ShadowLooper.idleMainLooper()
        var map: GoogleMap? = null
        (activity.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        // The !! relies on getMapAsync having delivered the map within this call; if the callback
        // came later, map would still be null and the test would fail with a NullPointerException.
        return activity to map!!
    }

    @Test
    fun createsACircleFromASearchedCentreAndTheChosenRadius() = BackendStub().use { backend ->
        backend.addPlace("ChIJ-gulshan", "Gulshan 1", 23.7806, 90.4167)
        val (activity, map) = openCreate(backend)

        (activity.supportFragmentManager.findFragmentById(R.id.autocomplete_fragment) as AutocompleteSupportFragment)
            .selectPlace(Place.builder().setId("ChIJ-gulshan").setName("Gulshan 1").build())
        assertEquals(LatLng(23.7806, 90.4167), map.markers.single().position)

        // The first continue leaves the centre step. A progress of 25 then draws a circle of 250.0
        // m, ten metres per step.
        activity.findViewById<Button>(R.id.continueBtn).performClick()
        activity.findViewById<SeekBar>(R.id.radiusBar).progress = 25
        assertEquals(250.0, map.circles.single().radius, 0.0)

        // The second continue opens the details form; the third click, after the form is filled,
        // saves the fence.
        activity.findViewById<Button>(R.id.continueBtn).performClick()
        activity.findViewById<TextInputEditText>(R.id.geoFenceName).setText("Office")
        activity.findViewById<TextInputEditText>(R.id.geoFenceDescription).setText("Head office")
        activity.findViewById<TextInputEditText>(R.id.speedLimit).setText("40")
        activity.findViewById<Button>(R.id.continueBtn).performClick()

        // single() also proves that the three clicks created exactly one fence.
        val created = backend.trackerWorld.geofences.values.single()
        // The stored area is text in the form CIRCLE (lat lng, radius), built from the searched
        // centre and the 250.0 m radius.
        assertEquals("CIRCLE (23.7806 90.4167, 250.0)", created.area)
        // The speed text "40" is stored as the number 40.0.
        assertEquals(40.0, created.speedLimit, 0.0)
        assertEquals("Office" to "Head office", created.name to created.description)
        assertTrue(activity.isFinishing)
        // No live fix came; once closed, the screen asks for none.
        val locations = shadowOf(activity.getSystemService(LocationManager::class.java))
        // Listeners registered while the screen was open must exist before destroy, or the
        // emptiness check below would prove nothing.
        assertTrue(locations.locationUpdateListeners.isNotEmpty())
        create.destroy()
        assertTrue(locations.locationUpdateListeners.isEmpty())
    }

    @Test
    fun theRadiusGoesInTenMetreStepsWithATenMetreFloor() = BackendStub().use { backend ->
        val (activity, map) = openCreate(backend)
        // A tap on the map sets the centre without any place search.
        map.tap(LatLng(23.81, 90.41))
        // No centre, no step forward; with one, the radius step starts.
        activity.findViewById<Button>(R.id.continueBtn).performClick()
        val bar = activity.findViewById<SeekBar>(R.id.radiusBar)

        // Ten metres per step: a progress of 7 gives 70.0 m.
        bar.progress = 7
        assertEquals(70.0, map.circles.single().radius, 0.0)
        // Progress 0 would give 0 m; the floor raises it to 10.0 m, and the label shows the same
        // value.
        bar.progress = 0
        assertEquals(10.0, map.circles.single().radius, 0.0)
        assertEquals("Radius: 10 m", activity.findViewById<TextView>(R.id.radiusDescription).text.toString())
    }

    @Test
    fun listsAssignedFirstAndOpensDetailsWhereTheTrackerIsDetachedAndTheFenceDeleted() = BackendStub().use { backend ->
        backend.signIn()
        val device = tracker()
        val world = backend.trackerWorld
        // Fence 1 is not assigned to the tracker. Fence 2 lists the tracker's TOPIC in its
        // assigned set, which is what puts it first in the list.
        world.geofences[1] = Geofence(1, "8801700000001", "School", "CIRCLE (23.7 90.4, 300.0)", "#5000574b", 0.0, 0, "Kids")
        world.geofences[2] = Geofence(2, "8801700000001", "Office", "CIRCLE (23.78 90.41, 500.0)", "#5000574b", 60.0, 0, "Work",
            mutableSetOf(device.TOPIC))
        val list = Robolectric.buildActivity(GeoFenceListActivity::class.java, Intent().putExtra("tracker_info", device)).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.availableGeofenceList)
        // Without a measure and layout pass the RecyclerView creates no row views, and
        // findViewHolderForAdapterPosition would return null.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
        // Office has the higher id yet sits at position 0, which shows that assigned fences are
        // ordered ahead of the rest.
        assertEquals("Office", rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.name).text.toString())

        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The Intent started by the row click is reused below to build the details screen with the
        // same extras.
        val opened = shadowOf(list).nextStartedActivity
        assertEquals(GeoFenceDetailsActivity::class.java.name, opened.component!!.className)

        val details = Robolectric.buildActivity(GeoFenceDetailsActivity::class.java, opened).setup().get()
        ShadowLooper.idleMainLooper()
        val assign = details.findViewById<Button>(R.id.assignBtn)
        // An assigned fence opens with the button offering de-assignment. One click empties the
        // fence's assigned set in the stub, and the label flips to assign.
        assertEquals(details.getString(R.string.de_assign), assign.text.toString())
        assign.performClick()
        assertTrue(world.geofences[2]!!.assigned.isEmpty())
        assertEquals(details.getString(R.string.assign), assign.text.toString())

        details.findViewById<View>(R.id.deleteBtn).performClick()
        // Delete removes only fence 2, leaving key 1, and closes the screen.
        assertEquals(setOf(1), world.geofences.keys)
        assertTrue(details.isFinishing)
    }
}
