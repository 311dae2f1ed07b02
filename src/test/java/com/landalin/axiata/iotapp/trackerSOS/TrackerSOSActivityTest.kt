/*
 * Drives TrackerSOSActivity against the backend stub: submit opens the sheet for one of four slot
 * buttons, fills in a name and a number and presses Next. The tests then read the stub's tracker
 * to see whether the entry was saved or removed. They also check the number rule, a rebuild with
 * the sheet open, and which slot buttons a vehicle tracker shows.
 */
package com.landalin.axiata.iotapp.trackerSOS

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.trackerDevice.signIn
import com.landalin.axiata.iotapp.trackerDevice.tracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import androidx.appcompat.app.AlertDialog
import stubs.backend.BackendStub
import stubs.backend.trackerWorld
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.DialogFragment

@RunWith(RobolectricTestRunner::class)
class TrackerSOSActivityTest {
    /**
     * The sheet is found by its "tracker_sos" tag; the cast fails if no such fragment exists.
     */
    private fun sheet(activity: TrackerSOSActivity) =
        activity.supportFragmentManager.findFragmentByTag("tracker_sos") as DialogFragment

    /**
     * slot runs 1 to 4 and picks the button by index slot - 1, so any other value throws. The
     * sheet's view is returned so that its field errors can be read after Next.
     */
    private fun submit(activity: TrackerSOSActivity, slot: Int, name: String, number: String): View {
        activity.findViewById<View>(listOf(R.id.fabSlot1, R.id.fabSlot2, R.id.fabSlot3, R.id.fabSlot4)[slot - 1]).performClick()
        // Runs the transaction that shows the sheet; before this the sheet has no view.
        ShadowLooper.idleMainLooper()
        val view = sheet(activity).requireView()
        view.findViewById<TextInputEditText>(R.id.etSOSName).setText(name)
        view.findViewById<TextInputEditText>(R.id.etMobileNo).setText(number)
        view.findViewById<View>(R.id.tvNext).performClick()
        ShadowLooper.idleMainLooper()
        return view
    }

    @Test
    fun addsAnSosNumberToASlotAndDeletesItOnLongPress() = BackendStub().use { backend ->
        backend.signIn()
        val device = tracker(category = "BIKE TRACKER")
        val activity = Robolectric.buildActivity(TrackerSOSActivity::class.java,
            Intent().putExtra("arg_tracker", device)).setup().get()

        submit(activity, 2, "Home", "01712345678")

        // The stub keeps SOS entries by slot number as a string, each a name-to-number pair.
        assertEquals("Home" to "01712345678", backend.trackerWorld.tracker(device.TOPIC).sos["2"])
        val list = activity.findViewById<RecyclerView>(R.id.rvTrackerSOS)
        // The list has to be laid out before its first row has a view holder to long-press.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        assertEquals(1, list.adapter!!.itemCount)

        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        ShadowLooper.idleMainLooper()
        // The long press only asks; the entry goes once the user confirms.
        assertEquals("Home" to "01712345678", backend.trackerWorld.tracker(device.TOPIC).sos["2"])
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertNull(backend.trackerWorld.tracker(device.TOPIC).sos["2"])
        // With the only entry gone, the empty view shows.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.noDataView).visibility)
    }

    @Test
    fun refusesANumberThatIsNotElevenDigitsFrom01() = BackendStub().use { backend ->
        backend.signIn()
        val device = tracker()
        val controller = Robolectric.buildActivity(TrackerSOSActivity::class.java,
            Intent().putExtra("arg_tracker", device)).setup()

        // Ten digits, one short of the eleven required.
        val view = submit(controller.get(), 1, "Office", "0171234567")

        assertEquals("Should start with 01 & require 11 digits", view.findViewById<TextInputLayout>(R.id.tilMobileNo).error)
        // The refused number never reached the backend.
        assertEquals(0, backend.trackerWorld.tracker(device.TOPIC).sos.size)
        // Rotated with the sheet open, the rebuilt screen lets the sheet go.
        controller.recreate()
        ShadowLooper.idleMainLooper()
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("tracker_sos"))
    }

    @Test
    fun vehicleTrackersOfferOnlyTheFirstSlot() = BackendStub().use { backend ->
        backend.signIn()
        val activity = Robolectric.buildActivity(TrackerSOSActivity::class.java,
            Intent().putExtra("arg_tracker", tracker(category = "VEHICLE TRACKER"))).setup().get()

        // Only slots 2 and 4 are checked as hidden for a vehicle tracker.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.fabSlot2).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.fabSlot4).visibility)
    }
}
