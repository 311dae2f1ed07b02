/*
 * Walks the complaint form through its checks in order, then files a complaint and checks what the
 * backend stub received. Each submit names the first missing field in the shared error text.
 * Spinner options load from the stub, so the test waits for each list to fill before choosing.
 */
package com.landalin.axiata.iotapp.feedback

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.network.mqtt_helper.waitUntil
import com.landalin.axiata.iotapp.notifications.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStub
import stubs.backend.serviceState

@RunWith(RobolectricTestRunner::class)
class FeedbackCreateActivityTest {
    private val msisdn = "8801700000003"

    @Test
    fun checksTheFormThenFilesTheComplaint() = BackendStub().use { backend ->
        backend.signIn(msisdn)
        val activity = Robolectric.buildActivity(FeedbackCreateActivity::class.java).setup().get()
        val type = activity.findViewById<Spinner>(R.id.complainTypeSpinner)
        val parent = activity.findViewById<Spinner>(R.id.parentCategorySpinner)
        val child = activity.findViewById<Spinner>(R.id.childCategorySpinner)
        val error = activity.findViewById<TextView>(R.id.errorText)
        // The parent category list is ready once it holds three entries.
        waitUntil { parent.count == 3 }

        // Each gap is named in turn and nothing is sent.
        activity.findViewById<View>(R.id.submitButton).performClick()
        assertEquals("Please select complain type", error.text.toString())
        type.setSelection(1)
        // The selection reaches the activity through its listener, so the test waits for the
        // stored type before submitting.
        waitUntil { activity.selectedComplainType == "1" }
        activity.findViewById<View>(R.id.submitButton).performClick()
        assertEquals("Please select category", error.text.toString())
        parent.setSelection(1)
        // Choosing a parent loads its children; the list is ready at three entries.
        waitUntil { child.count == 3 }
        child.setSelection(2)
        waitUntil { child.selectedItemPosition == 2 }
        activity.findViewById<View>(R.id.submitButton).performClick()
        assertEquals("Please write your complain", error.text.toString())
        // None of the refused submits reached the stub.
        assertTrue(backend.serviceState.complaints.isEmpty())

        activity.findViewById<EditText>(R.id.complainBodyET).setText("The tracker shows a wrong place")
        activity.findViewById<View>(R.id.submitButton).performClick()
        waitUntil { activity.isFinishing }

        val complaint = backend.serviceState.complaints.single()
        // The error text is hidden after a complete submit.
        assertEquals(View.GONE, error.visibility)
        assertEquals(msisdn, complaint.get("msisdn").asString)
        assertEquals("1", complaint.get("parentCategory").asString)
        // Child position 2 under parent 1 is sent as category 12.
        assertEquals("12", complaint.get("childCategory").asString)
        assertEquals("The tracker shows a wrong place", complaint.get("complainDetails").asString)
    }
}
