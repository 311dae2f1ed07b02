/*
 * Feeds ScannerZxingActivity's scanner view a synthetic camera frame. A JSON string is encoded
 * with ZXing into a 240 by 240 QR matrix, turned into a one-byte-per-pixel frame, and passed to
 * onFrame. The expected toast shows the decoded text followed by the barcode format.
 */
package com.landalin.axiata.iotapp.rnd

import android.view.ViewGroup
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import me.dm7.barcodescanner.zxing.ZXingScannerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ScannerZxingActivityTest {
    @Test
    fun showsWhatTheCameraDecodes() {
        val activity = Robolectric.buildActivity(ScannerZxingActivity::class.java).setup().get()
        // The scanner view is the first child of the content view.
        val scanner = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ZXingScannerView
        val text = """{"ssid":"Home","key":"k","local_ip":"192.0.2.7","topic":"t"}"""
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
        // Pixels are in row-major order: index i is x = i % 240, y = i / 240, so i = 241 reads
        // module (1, 1). Set modules become 0 (dark) and the rest 255 (light).
        val frame = ByteArray(240 * 240) { i -> if (matrix.get(i % 240, i / 240)) 0 else 255.toByte() }

        scanner.onFrame(frame, 240, 240)

        assertEquals("$text -- QR_CODE", ShadowToast.getTextOfLatestToast())
    }
}
