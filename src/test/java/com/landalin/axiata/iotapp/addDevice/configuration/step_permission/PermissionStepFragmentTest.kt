/*
 * Checks that the permission step of the Bluetooth set-up flow lists different requirements for
 * each device category. A local helper launches the stepper activity with the category in an
 * intent extra and drains the paused main looper so the fragment and its list are set up. It then
 * reads the permission names from the adapter's current list. The results are compared as sets, so
 * the order of the list and any repeated entries do not affect the outcome.
 */
package com.landalin.axiata.iotapp.addDevice.configuration.step_permission

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.addDevice.configuration.bluetooth_config.BluetoothStepperActivity
import com.landalin.axiata.iotapp.addDevice.signIn
import com.landalin.axiata.iotapp.enums.DeviceCategory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PermissionStepFragmentTest {
    @Test
    fun eachCategoryListsItsOwnRequirements() {
        BackendStub().use { backend ->
            val app = backend.signIn()
            // Each call builds a new activity, so the two categories never share a fragment or
            // adapter state.
            fun requirements(category: DeviceCategory): Set<String> {
                val activity = Robolectric.buildActivity(BluetoothStepperActivity::class.java,
                    Intent(app, BluetoothStepperActivity::class.java).putExtra("key_device_category", category.category)).setup().get()
                // In PAUSED looper mode, posted work runs only when the main looper is idled, and
                // that includes the list's submitted contents. Without this call, the current list
                // may still be empty.
                shadowOf(Looper.getMainLooper()).idle()
                // first() throws if the stepper has not attached a PermissionStepFragment. That
                // fails the test instead of comparing against an empty set.
                val step = activity.supportFragmentManager.fragments.filterIsInstance<PermissionStepFragment>().first()
                val list = step.requireView().findViewById<RecyclerView>(R.id.rvRequiredPermissions)
                return (list.adapter as RequiredPermissionsAdapter).currentList.map { it.permissionName }.toSet()
            }
            // The expected names are read from string resources, so the comparison follows the
            // app's own text.
            val location = app.getString(R.string.text_grant_location_permission)
            val gps = app.getString(R.string.text_turn_on_device_location)
            val wifi = app.getString(R.string.text_turn_on_device_wifi)
            // The switch needs location, GPS and Wi-Fi; the gas detector also needs Bluetooth.
            assertEquals(setOf(location, gps, wifi), requirements(DeviceCategory.INTELLIGENT_SWITCH))
            assertEquals(setOf(location, gps, wifi, app.getString(R.string.text_turn_on_bluetooth)),
                requirements(DeviceCategory.INTELLIGENT_GAS_DETECTOR))
        }
    }
}
