/*
 * Checks that the profile dialog shows what the backend keeps for a tracker. The test saves a
 * vehicle name and number through TrackerDeviceActivityVM, reads the profile back through the same
 * view model, then shows a ProfileDialogFragment holding that profile. Its list rows are read as
 * title-to-value pairs and looked up by label strings from resources, not by row position.
 */
package com.landalin.axiata.iotapp.trackerDevice

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.model.tracker_device_profile.ChangeCarTrackerInfoRequest
import com.landalin.axiata.iotapp.model.tracker_device_profile.ProfileDataResponseModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
class ProfileDialogFragmentTest {
    @Test
    fun showsTheProfileTheBackendKeepsForTheTracker() = BackendStub().use { backend ->
        val app = backend.signIn()
        val c = app.getComponent()
        // signIn stored the session token under this key; the !! fails the test if it is missing.
        val token = c.sharedPreferences().getString("pref_key_auth_token", "")!!
        val vm = TrackerDeviceActivityVM()
        vm.changeCarTrackerInfo(c.apiService(), token, ChangeCarTrackerInfoRequest("860000000000001", "Corolla", "DHAKA-GA-11-2233", "01811111111"))
            .blockingGet()
        // The reply is cast to the profile model, and the first entry of message is what the
        // dialog is given.
        val profile = (vm.getProfileData(c.apiService(), c.sharedPreferences(), "860000000000001", "VEHICLE TRACKER")
            .blockingGet() as ProfileDataResponseModel).message[0]

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ProfileDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable("profileDataModel", profile)
                putBoolean("isTrackerTypeVTS", true)
            }
        }.show(host.supportFragmentManager, "")
        // show only commits a fragment transaction; idling the main looper runs it, without which
        // no fragment would exist below.
        ShadowLooper.idleMainLooper()

        // single() also fails if the host holds any fragment besides the dialog.
        val dialog = host.supportFragmentManager.fragments.single() as ProfileDialogFragment
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.profileInfoList)
        // A RecyclerView binds no rows before it is laid out, and Robolectric does not lay views
        // out by itself; a row left unbound makes the !! below throw.
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        val rows = (0 until list.adapter!!.itemCount).map { i ->
            val row = list.findViewHolderForAdapterPosition(i)!!.itemView
            row.findViewById<TextView>(R.id.titleTV).text.toString() to row.findViewById<TextView>(R.id.valueTV).text.toString()
        }
        assertEquals("860000000000001", rows.toMap()[host.getString(R.string.tracker_imei)])
        assertEquals("Corolla", rows.toMap()[host.getString(R.string.vehicle_name)])
        assertEquals("DHAKA-GA-11-2233", rows.toMap()[host.getString(R.string.vehicle_no)])
    }
}
