/*
 * Checks the add-device category list. The adapter must hold exactly the categories in expected,
 * and tapping each must start its screen, open a store page, or show the coming-soon snackbar. A
 * fresh activity is built for each category, because the stepper and QR targets finish the screen
 * and each started intent is consumed. In expected, a value is either an activity class name, a
 * market URI, or null when nothing should start.
 */
package com.landalin.axiata.iotapp.addDevice

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.addDevice.configuration.bluetooth_config.BluetoothStepperActivity
import com.landalin.axiata.iotapp.ble.BLEHome
import com.landalin.axiata.iotapp.braneDor.BraneDorHome
import com.landalin.axiata.iotapp.enums.DeviceCategory
import com.landalin.axiata.iotapp.smokeDetector.SmokeDetectorHome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DeviceCategorySelectionActivityTest {
    @Test
    fun eachListedCategoryOpensItsScreenOrSaysComingSoon() {
        BackendStub().use { backend ->
            backend.signIn()
            // mapOf keeps insertion order, so categories are tapped in the order listed.
            val expected = mapOf(
                DeviceCategory.INTELLIGENT_SWITCH to BluetoothStepperActivity::class.java.name,
                DeviceCategory.INTELLIGENT_GAS_DETECTOR to BluetoothStepperActivity::class.java.name,
                DeviceCategory.INTELLIGENT_ID_CARD to QRScannerActivity::class.java.name,
                DeviceCategory.INTELLIGENT_TRACKER_LITE to QRScannerActivity::class.java.name,
                DeviceCategory.INTELLIGENT_SURVEILLANCE to "market://details?id=com.landalin.android.campro",
                DeviceCategory.INTELLIGENT_LOW_END_TRACKER to BLEHome::class.java.name,
                DeviceCategory.INTELLIGENT_SMOKE_DETECTOR to SmokeDetectorHome::class.java.name,
                DeviceCategory.INTELLIGENT_SMART_SOCKET to BraneDorHome::class.java.name,
                DeviceCategory.INTELLIGENT_AC_CONTROL to null,
                DeviceCategory.INTELLIGENT_MOTION_DETECTOR to null,
            )
            // Vehicle, bike, E-VTS and advanced bike trackers are not offered here.
            val listed = Robolectric.buildActivity(DeviceCategorySelectionActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            // Comparing sets checks membership only; list order and duplicates are not checked.
            assertEquals(expected.keys, listed.mAdapter.currentList.map { it.category }.toSet())

            for ((category, target) in expected) {
                val activity = Robolectric.buildActivity(DeviceCategorySelectionActivity::class.java).setup().get()
                shadowOf(Looper.getMainLooper()).idle()
                val list = activity.findViewById<RecyclerView>(R.id.rvDeviceCategories)
                // The set check above makes sure the category is present, so indexOfFirst does not
                // return -1 here.
                val position = activity.mAdapter.currentList.indexOfFirst { it.category == category }
                // The activity is never made visible, so the list is measured unspecified and laid
                // out by hand. A 1000 by 5000 px area binds enough rows that
                // findViewHolderForAdapterPosition finds the tapped one.
                list.measure(0, 0); list.layout(0, 0, 1000, 5000)
                list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
                shadowOf(Looper.getMainLooper()).idle()

                // nextStartedActivity is null when the tap started nothing, which the null case
                // expects.
                val next = shadowOf(activity).nextStartedActivity
                when {
                    target == null -> {
                        assertNull(category.name, next)
                        // The snackbar's text view is looked up through the window's decor view.
                        val snackbar = activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                        assertEquals(category.name, activity.getString(R.string.coming_soon), snackbar.text.toString())
                    }
                    // A store link is an ACTION_VIEW intent whose data is the URI itself, not a
                    // component.
                    target.startsWith("market:") -> {
                        assertEquals(Intent.ACTION_VIEW, next.action)
                        assertEquals(target, next.dataString)
                    }
                    else -> assertEquals(category.name, target, next.component!!.className)
                }
                // The stepper gets the category as an extra; the stepper and QR flows close this screen.
                when (target) {
                    BluetoothStepperActivity::class.java.name -> {
                        assertEquals(category.category, next.getStringExtra("key_device_category"))
                        assertTrue(activity.isFinishing)
                    }
                    QRScannerActivity::class.java.name -> assertTrue(activity.isFinishing)
                    else -> assertFalse(category.name, activity.isFinishing)
                }
            }
        }
    }
}
