/*
 * Checks the socket analytics fragment against the backend stub: usage and bill shown from today's
 * history record, the bill calculator dialog, and the error toast when signed out. show() hosts
 * the fragment in a bare AppCompatActivity and commits it at once, so its view exists as soon as
 * it returns.
 */
package com.landalin.axiata.iotapp.braneDor.fragments

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.braneDor.model.BraneDor
import com.landalin.axiata.iotapp.network.mqtt_helper.signIn
import com.landalin.axiata.iotapp.network.mqtt_helper.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStub
import stubs.backend.switches
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class BraneDorAnalyticsFragmentTest {
    private val app = RuntimeEnvironment.getApplication() as IotApp

    private fun show(): BraneDorAnalyticsFragment {
        val fragment = BraneDorAnalyticsFragment()
        // The device travels as a serializable argument under the key device.
        fragment.arguments = Bundle().apply { putSerializable("device", BraneDor("Heater", "Plug/01ab", 1, 1, 0)) }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @Test
    fun billIsTheUsageTimesTheEnteredUnitPrice() {
        BackendStub().use { backend ->
            backend.signIn(app)
            val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
            // Keyed by 01ab, the last segment of the device topic, and dated today in the same
            // yyyy-MM-dd form.
            backend.switches.history["01ab"] = mutableListOf(backend.obj("service_date" to today, "on_hr" to "5.5",
                "off_hr" to "18.5", "consumption" to "2.5", "estimated_bill" to "9.876"))
            val fragment = show()
            val view = fragment.requireView()
            waitUntil { view.findViewById<TextView>(R.id.usageValue).text.toString() == "2.50" }
            // 9.876 shows as 9.87, so the bill is cut to two decimals rather than rounded, which
            // would give 9.88.
            assertEquals("9.87", view.findViewById<TextView>(R.id.billValue).text.toString())

            view.findViewById<View>(R.id.toolbarButton).performClick()
            val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
            dialog.findViewById<EditText>(R.id.billEditText).setText("4")
            dialog.findViewById<View>(R.id.calculateBillButton).performClick()
            // Usage 2.5 times the entered price 4 gives 10.0, printed with one decimal and the
            // currency suffix.
            assertEquals("10.0 BDT", dialog.findViewById<TextView>(R.id.billShowText).text.toString())
            // After calculating, the result layout replaces the input layout.
            assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.showBillLayout).visibility)
            assertEquals(View.GONE, dialog.findViewById<View>(R.id.takeBillLayout).visibility)
        }
    }

    @Test
    fun signedOutTheServersErrorIsShown() {
        BackendStub().use { backend ->
            backend.pointAppAt(app)
            app.getComponent().sharedPreferences().edit().remove("pref_key_auth_token").commit()
            show()
            waitUntil { ShadowToast.getTextOfLatestToast() == "Invalid token" }
        }
    }
}
