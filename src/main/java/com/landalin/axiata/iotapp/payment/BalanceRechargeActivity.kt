/*
 * Shows an invoice's payment page in a WebView and reports success back to the calling screen.
 * onCreate injects the presenter, reads the invoice passed under "arg_invoice", sets up the
 * WebView and loads the invoice's payment URL. The inner client keeps every navigation inside the
 * WebView and shows or hides the progress bar. When a page starts or finishes at the fixed success
 * URL, it sets RESULT_OK and closes the activity.
 */
package com.landalin.axiata.iotapp.payment

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.model.generate_invoice.InvoiceModel
import app.binding.ActivityBalanceRechargeBinding
import di.BalanceRechargeModule
import di.DaggerBalanceRechargeComponent
import javax.inject.Inject

class BalanceRechargeActivity : AppCompatActivity() {

    private lateinit var binding: ActivityBalanceRechargeBinding

    @Inject lateinit var presenter: PaymentViewModel

    private lateinit var paymentUrl: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =  ActivityBalanceRechargeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The presenter field can only be used after this inject call returns.
        DaggerBalanceRechargeComponent.builder()
            .balanceRechargeModule(BalanceRechargeModule(this))
            .appComponent(IotApp.getInstance().getComponent())
            .build()
            .inject(this)

        // The non-null assertion throws if the activity was started without an InvoiceModel under
        // "arg_invoice".
        val invoiceModel = intent.getParcelableExtra<InvoiceModel>("arg_invoice")!!
        invoiceModel.redirectUrl
        paymentUrl = invoiceModel.paymentUrl
        invoiceModel.amount
        invoiceModel.invoiceId

        title = getString(R.string.text_pay_bill)

        binding.wvRecharge.webViewClient = PaymentWebViewClient()
        // Clearing the cache and history first means no pages from earlier loads are served.
        binding.wvRecharge.clearCache(true)
        binding.wvRecharge.clearHistory()
        // JavaScript is enabled so scripts on the payment page can run and open windows.
        binding.wvRecharge.settings.javaScriptEnabled = true
        binding.wvRecharge.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.wvRecharge.loadUrl(paymentUrl)
    }

    inner class PaymentWebViewClient : WebViewClient() {

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            Log.i(TAG, "onPageStarted() url: $url")
            // Checking when the page starts lets the activity close before the success page
            // renders. onPageFinished repeats the same check.
            if (url == "https://payment.portwallet.com/custom-thankyou/success.html") {
                setResult(Activity.RESULT_OK)
                finish()
            }
            binding.pbRecharge.visibility = View.VISIBLE
            super.onPageStarted(view, url, favicon)
        }

        /**
         * Loading the URL in the same view and returning true keeps navigation inside this
         * WebView.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (view != null) {
                view.loadUrl(url!!)
            }
            return true
        }

        /**
         * This is the request-based overload of the method above, with the same behaviour.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            val url = request.url.toString()
            if (view != null) {
                view.loadUrl(url)
            }
            return true
        }

        override fun onPageFinished(view: WebView, url: String) {
            // Hides the progress bar that onPageStarted showed.
            binding.pbRecharge.visibility = View.GONE
            if (url == "https://payment.portwallet.com/custom-thankyou/success.html") {
                setResult(Activity.RESULT_OK)
                finish()
            }

            Log.w(TAG, "onPageFinished() url: $url")

            super.onPageFinished(view, url)
        }

    }

    companion object {
        private const val TAG = "BalanceRechargeActivity"
    }
}
