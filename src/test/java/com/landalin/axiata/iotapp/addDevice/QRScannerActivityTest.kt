/*
 * Tests how QRScannerActivity handles scanned and typed codes. open signs in, grants the camera
 * permission and sets the category through the static setDeviceCategory, so the category is in
 * place before the activity is built. scan passes a QR result straight to handleResult, without
 * the camera. configuration waits until ConfigurationActivity is started and returns its bundle,
 * the same bundle ConfigurationActivityTest builds by hand. Raw-IMEI categories use the text as
 * the topic, other categories require JSON and show a toast for plain text, and an empty typed
 * IMEI is refused.
 */
package com.landalin.axiata.iotapp.addDevice

import android.Manifest
import android.os.Looper
import android.view.View
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.enums.DeviceCategory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class QRScannerActivityTest {
    private fun open(backend: BackendStub, category: String): QRScannerActivity {
        val app = backend.signIn()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The category is set on the class, not on an intent, so it must be set again before each
        // activity.
        QRScannerActivity.setDeviceCategory(category)
        return Robolectric.buildActivity(QRScannerActivity::class.java).setup().get()
    }

    /**
     * The raw bytes and result points are null; only the text and format are given.
     */
    private fun QRScannerActivity.scan(text: String) = handleResult(Result(text, null, null, BarcodeFormat.QR_CODE))

    /** Waits for the server check, then returns the configuration bundle the scanner hands on. */
    private fun QRScannerActivity.configuration(): android.os.Bundle {
        // Polls every 20 ms, idling the paused looper, for up to 10 seconds. The started intent is
        // then consumed.
        val end = System.currentTimeMillis() + 10_000
        while (shadowOf(this).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        val next = shadowOf(this).nextStartedActivity
        assertEquals(ConfigurationActivity::class.java.name, next.component!!.className)
        return next.getBundleExtra("configuration")!!
    }

    @Test
    fun rawImeiCategoriesTakeTheScannedTextAsTheImei() {
        BackendStub().use { backend ->
            for (category in listOf(DeviceCategory.INTELLIGENT_E_VTS_STANDARD, DeviceCategory.INTELLIGENT_BIKE_TRACKER_ADVANCED)) {
                val activity = open(backend, category.category)
                activity.scan("861234567890123")
                val bundle = activity.configuration()
                assertEquals("861234567890123", bundle.getString("topic"))
                assertEquals(category.category, bundle.getString("device_category"))
                assertEquals("TRACKER", bundle.getString("iot_type"))
            }
        }
    }

    @Test
    fun otherCategoriesReadAJsonPayloadAndRejectPlainText() {
        BackendStub().use { backend ->
            val activity = open(backend, DeviceCategory.INTELLIGENT_ID_CARD.category)
            // A bare IMEI is not JSON here: error toast, and the scanner stays open.
            activity.scan("861234567890123")
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(activity.getString(R.string.error_occured_please_try_later), ShadowToast.getTextOfLatestToast())
            assertNull(shadowOf(activity).peekNextStartedActivity())
            assertFalse(activity.isFinishing)

            // After the rejection, the same activity still accepts a JSON code. Its imei becomes
            // the topic.
            activity.scan("""{"iot_type":"TRACKER","device_category":"TRACKER ID CARD","imei":"869876543210987"}""")
            val bundle = activity.configuration()
            assertEquals("869876543210987", bundle.getString("topic"))
            assertEquals("TRACKER ID CARD", bundle.getString("device_category"))
            assertEquals("TRACKER", bundle.getString("iot_type"))
        }
    }

    @Test
    fun anEmptyTypedImeiIsRefusedWithAToast() {
        BackendStub().use { backend ->
            val activity = open(backend, DeviceCategory.INTELLIGENT_TRACKER_LITE.category)
            // For tracker lite the manual IMEI input is shown. Its button is pressed with the
            // field left empty.
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.manualInput).visibility)
            activity.findViewById<View>(R.id.manualInputBtn).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("Enter or scan IMEI!!", ShadowToast.getTextOfLatestToast())
            assertNull(shadowOf(activity).peekNextStartedActivity())
        }
    }
}
