/*
 * Checks the gas sensor history screen and SnifferStatusActivityVM against the backend stub. The
 * history screen needs a date, then a start and an end time. Each time is set after a click on its
 * picker so the activity knows which end it fills, and the range is validated before any request.
 * The view model's Singles carry either a response or the server's error text, so results are
 * compared or cast by type.
 */
package com.landalin.axiata.iotapp.gasSniffer

import android.content.Intent
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.model.gas_ppm_history.History
import com.landalin.axiata.iotapp.model.gas_threshold.GasThresholdResponse
import com.landalin.axiata.iotapp.model.gas_threshold.GasThresholdUpdateResponse
import com.landalin.axiata.iotapp.model.get_gas_ppm.GasDataModel
import com.landalin.axiata.iotapp.model.user_devices.Device
import com.landalin.axiata.iotapp.network.mqtt_helper.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStub
import stubs.backend.gasReading
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class SnifferTest {
    private val topic = "gas/0001/ppm"
    private val device = Device(topic, "Kitchen", "GAS", "GAS DETECTOR", 1, 1, 7)

    /** Today at the given hour and minute, in milliseconds. */
    private fun today(hour: Int, minute: Int) = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    @Test
    fun historyScreenPlotsTheChosenWindow() {
        BackendStub().use { backend ->
            backend.signIn()
            backend.gasReading(topic, "350", today(9, 10))
            backend.gasReading(topic, "1200", today(9, 40))
            // Outside the 9:00-10:00 window picked below, so it must be left off the chart.
            backend.gasReading(topic, "400", today(11, 0))
            val activity = Robolectric.buildActivity(
                SnifferHistoryActivity::class.java,
                Intent(RuntimeEnvironment.getApplication(), SnifferHistoryActivity::class.java).putExtra("arg_sniffer", device)
            ).setup().get()
            val now = Calendar.getInstance()
            // Sets today's date directly through the listener method rather than through a dialog.
            activity.onDateSet(null, now[Calendar.YEAR], now[Calendar.MONTH], now[Calendar.DAY_OF_MONTH])
            activity.findViewById<android.view.View>(com.landalin.axiata.iotapp.R.id.startDatePicker).performClick()
            // The click before it chose the start picker, so 9:00 becomes the start time.
            activity.onTimeSet(null, 9, 0)
            activity.findViewById<android.view.View>(com.landalin.axiata.iotapp.R.id.endDatePicker).performClick()
            activity.onTimeSet(null, 10, 0)
            activity.findViewById<android.view.View>(com.landalin.axiata.iotapp.R.id.btnGetGasHistoryByDate).performClick()

            val chart = activity.findViewById<com.github.mikephil.charting.charts.LineChart>(com.landalin.axiata.iotapp.R.id.historyByDateChart)
            waitUntil { chart.data != null }
            // Two readings fall in 9:00-10:00, plotted oldest first.
            assertEquals(listOf(350f, 1200f), chart.data.getDataSetByIndex(0).values.map { it.y })
            // The first x value is labelled with the first reading's time in 12-hour form.
            assertEquals("09:10 AM", chart.xAxis.valueFormatter.getFormattedValue(0f))
        }
    }

    @Test
    fun historyRangeIsCheckedBeforeAskingTheBackend() {
        BackendStub().use { backend ->
            backend.signIn()
            val activity = Robolectric.buildActivity(
                SnifferHistoryActivity::class.java,
                Intent(RuntimeEnvironment.getApplication(), SnifferHistoryActivity::class.java).putExtra("arg_sniffer", device)
            ).setup().get()
            val start = activity.findViewById<android.view.View>(com.landalin.axiata.iotapp.R.id.startDatePicker)
            val end = activity.findViewById<android.view.View>(com.landalin.axiata.iotapp.R.id.endDatePicker)
            val get = activity.findViewById<android.view.View>(com.landalin.axiata.iotapp.R.id.btnGetGasHistoryByDate)

            start.performClick()
            // The start picker refuses to open before a date is set.
            assertEquals("Please pick a date first", ShadowToast.getTextOfLatestToast())
            get.performClick()
            // Asking for the history with nothing set is refused with a different message.
            assertEquals("Please pick a date and time", ShadowToast.getTextOfLatestToast())

            activity.onDateSet(null, 2026, 0, 5)
            end.performClick(); activity.onTimeSet(null, 10, 30)
            get.performClick()
            // With a date but only an end time of 10:30, the range is refused.
            assertEquals("Please select start time and end time properly.", ShadowToast.getTextOfLatestToast())
            // Clears the toast record so the identical message below must come from a new toast.
            ShadowToast.reset()

            start.performClick(); activity.onTimeSet(null, 10, 30)
            end.performClick(); activity.onTimeSet(null, 10, 30)
            get.performClick()
            // A start equal to the end is refused too.
            assertEquals("Please select start time and end time properly.", ShadowToast.getTextOfLatestToast())
            // No refused range ever reached the history endpoint.
            assertEquals(0, backend.calls.count { it.path == "api/v1/getgasPPMbyDate" })
        }
    }

    @Test
    fun viewModelReadsPpmDayHistoryAndSensitivityFromTheBackend() {
        BackendStub().use { backend ->
            backend.signIn()
            // Two readings today, a minute apart just after midnight.
            backend.gasReading(topic, "250.5", today(0, 5))
            backend.gasReading(topic, "900", today(0, 6))
            val component = (RuntimeEnvironment.getApplication() as IotApp).getComponent()
            val api = component.apiService()
            val prefs = component.sharedPreferences()
            val vm = SnifferStatusActivityVM()

            val readings = vm.getSnifferData(api, prefs, topic).blockingGet() as List<*>
            // Readings come back newest first, with the gas values as sent.
            assertEquals(listOf("900", "250.5"), readings.map { (it as GasDataModel).gas })
            // Query 0 over these readings yields 900.0, the larger reading rewritten with a
            // decimal, and 250.5; query 1 finds nothing and yields two empty strings.
            assertEquals(History("900.0", "250.5"), vm.getGasPpmHistory(api, prefs, topic, "0").blockingGet())
            assertEquals(History("", ""), vm.getGasPpmHistory(api, prefs, topic, "1").blockingGet())

            // No threshold yet: the server's error text comes back instead of a response.
            assertEquals("No sensitivity set", vm.getGasThreshold(api, prefs, topic).blockingGet())
            // Code 0 marks a saved threshold; the next read returns the value 3 as a number.
            assertEquals(0, (vm.updateGasThreshold(api, prefs, topic, "3").blockingGet() as GasThresholdUpdateResponse).code)
            assertEquals(3, (vm.getGasThreshold(api, prefs, topic).blockingGet() as GasThresholdResponse).message[0].SENSITIVITY)

            // Signed out: the token check fails and the error text comes back.
            prefs.edit().remove("pref_key_auth_token").commit()
            // Without the token the read returns the server's error text instead of a list.
            assertEquals("Invalid token", vm.getSnifferData(api, prefs, topic).blockingGet())
        }
    }
}
