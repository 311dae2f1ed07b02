/*
 * Walks the bill payment flow against the stub. Devices are added to the plain and tracker groups,
 * and PayBillActivity lists those that can be paid for. Checkbox clicks drive the total, and the
 * pay button opens a terms dialog that must be accepted before an invoice is created. The invoice
 * parcel from the started intent is handed to BalanceRechargeActivity, whose WebView client is
 * driven by hand with onPageFinished. This shows that only the provider's thank-you URL finishes
 * the screen with RESULT_OK. State passes through the stub's invoices map, the intents Robolectric
 * records, and the latest dialog.
 */
package com.landalin.axiata.iotapp.payment

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.model.generate_invoice.InvoiceModel
import com.landalin.axiata.iotapp.network.mqtt_helper.waitUntil
import com.landalin.axiata.iotapp.notifications.addDevice
import com.landalin.axiata.iotapp.notifications.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStub
import stubs.backend.serviceState

@RunWith(RobolectricTestRunner::class)
class PayBillActivityTest {
    private val msisdn = "8801700000004"
    /**
     * The payment provider's thank-you URL that BalanceRechargeActivity treats as success. Any
     * other finished page leaves it open.
     */
    private val successUrl = "https://payment.portwallet.com/custom-thankyou/success.html"

    @Test
    fun selectedDevicesMakeTheTotalAndTheInvoiceOpensAnUnpaidPaymentPage() = BackendStub().use { backend ->
        backend.signIn(msisdn)
        // This device has both a PRICE and a VTS_SIM, so it appears in the pay list.
        backend.addDevice(msisdn, "devices", "ID" to 1, "CATEGORY" to "GAS DETECTOR", "DEVICE_NAME" to "Kitchen", "TOPIC" to "gas/1", "PRICE" to "200", "VTS_SIM" to "01711111111")
        // A priced switch has no SIM to pay for: it is not listed.
        backend.addDevice(msisdn, "devices", "ID" to 3, "CATEGORY" to "SWITCH", "DEVICE_NAME" to "Lamp", "TOPIC" to "sw/1", "PRICE" to "100")
        // Trackers come from their own group and carry their SIM in MOBILE. Together with the gas
        // detector, this gives the two rows awaited below.
        backend.addDevice(msisdn, "tracker", "ID" to 2, "CATEGORY" to "VEHICLE TRACKER", "NAME" to "Car", "IMEI" to "3579", "PRICE" to "300", "MOBILE" to "01722222222")
        val controller = Robolectric.buildActivity(PayBillActivity::class.java).setup()
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(R.id.rvPayBill)
        // Position 0 is the gas detector, where 200 becomes 230. Position 1 is the tracker, where
        // 300 becomes 345. The totals below bear this out.
        waitUntil { list.adapter!!.itemCount == 2 }
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)

        // Only the checked devices count, with VAT: 230 + 345, then 345 alone.
        fun check(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<CheckBox>(R.id.cbSelectToPay).performClick()
        val total = activity.findViewById<TextView>(R.id.tvTotalBillValue)
        check(0); check(1)
        // Both rows checked: 230 + 345 = 575.0, shown after the taka sign.
        assertEquals("৳ 575.0", total.text.toString())
        // A second click on position 0 unchecks it, leaving only the tracker's 345.
        check(0)
        assertEquals("৳ 345.0", total.text.toString())

        // Pay: the terms must be accepted before the invoice is asked for.
        activity.findViewById<TextView>(R.id.btnPayBill).performClick()
        // Drains the main looper so the dialog opened by the click exists before the latest dialog
        // is fetched.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Pressing OK with the terms box unchecked must not create any invoice.
        assertTrue(backend.serviceState.invoices.isEmpty())
        dialog.findViewById<CheckBox>(R.id.cbTermsConditions)!!.isChecked = true
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitUntil { backend.serviceState.invoices.isNotEmpty() }
        // The invoice request completes asynchronously, so the started payment activity is polled
        // for as well.
        waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        val invoice = started.getParcelableExtra<InvoiceModel>("arg_invoice")!!
        // The amount travels as a string with two decimals, 345.00, matching the tracker alone.
        assertEquals("345.00", invoice.amount)
        // The stored invoice's device_payments holds only device 2, the tracker that stayed
        // checked.
        assertEquals(listOf("2"), backend.serviceState.invoices.values.single().getAsJsonArray("device_payments").map { it.asJsonObject.get("device_id").asString })

        // The payment page loads the stand-in's page, which never reports the invoice paid.
        val page = Robolectric.buildActivity(BalanceRechargeActivity::class.java, started).setup().get()
        val webView = page.findViewById<WebView>(R.id.wvRecharge)
        // The page loads the invoice's payment URL unchanged.
        assertEquals(invoice.paymentUrl, shadowOf(webView).lastLoadedUrl)
        val client = shadowOf(webView).webViewClient
        // No real page load happens here, so the client is called by hand. A non-success URL must
        // leave the activity open.
        client.onPageFinished(webView, invoice.paymentUrl)
        assertFalse(page.isFinishing)
        // The stub's payment URL is fetched directly. It answers JSON whose status field is
        // unpaid.
        assertEquals("unpaid", java.net.URL(invoice.paymentUrl).readText().let { com.google.gson.JsonParser.parseString(it).asJsonObject.get("status").asString })

        // Only a test reaches the payment provider's thank-you page: the screen then reports success.
        client.onPageFinished(webView, successUrl)
        assertTrue(page.isFinishing)
        // The shadow records the result set before finishing, which is how RESULT_OK is read.
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
    }
}
