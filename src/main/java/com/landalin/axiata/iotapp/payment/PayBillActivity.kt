/*
 * Shows the user's devices with their prices, lets the user pick some, and pays for them by
 * requesting an invoice. onCreate builds the views by hand, injects dependencies, then fetches
 * prices; the result goes through handleResponse, which fills devices and the adapter. updateTotal
 * keeps totalAmount in step with selections, and showPaymentDialog reads the isSelected flags in
 * devices to build a generateInvoice request once the terms box is ticked. The returned
 * InvoiceModel also goes through handleResponse, which starts BalanceRechargeActivity through
 * resultLauncher, and an OK result closes this screen. Every subscription is added to
 * compositeDisposable, which onDestroy clears.
 */
package com.landalin.axiata.iotapp.payment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.logDebug
import com.landalin.axiata.iotapp.logInfo
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.model.bill_payment_v2.PriceList
import com.landalin.axiata.iotapp.model.bill_payment_v2.UserDevicePricesModel
import com.landalin.axiata.iotapp.model.generate_invoice.DevicePayment
import com.landalin.axiata.iotapp.model.generate_invoice.GenerateInvoiceRequestModel
import com.landalin.axiata.iotapp.model.generate_invoice.InvoiceModel
import com.landalin.axiata.iotapp.showActivityLongSnackbar
import com.landalin.axiata.iotapp.showActivitySnackbarRes
import com.landalin.axiata.iotapp.showAlertDialog
import com.landalin.axiata.iotapp.showShortToast
import app.binding.LayoutHolder
import app.binding.PayBillCardBinding
import app.binding.PaymentConfirmationDialogBinding
import app.di.AppComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import com.klinker.android.link_builder.Link
import com.klinker.android.link_builder.LinkBuilder
import paybill.DaggerPayBillComponent
import paybill.PayBillModule

class PayBillActivity : AppCompatActivity() {
    private lateinit var binding: LayoutHolder

    @Inject
    lateinit var appComponent: AppComponent

    @Inject
    lateinit var compositeDisposable: CompositeDisposable

    @Inject
    lateinit var mViewModel: PayBillConstants

    @Inject
    lateinit var mAdapter: PriceListAdapter

    /**
     * Holds the same filtered entries, in the same order, as the list last given to the adapter,
     * so an adapter position can index it directly in updateTotal and the payment code.
     */
    val devices = arrayListOf<PriceList>()
    /**
     * Running sum of priceWithVAT over selected devices; it starts at 0 and only updateTotal
     * changes it.
     */
    private var totalAmount = 0.00f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_pay_bill, null, false)
        // Each required child view is looked up by id, and a missing one throws at once with its
        // resource name instead of failing later on a null view.
        val layoutTotal = ViewBindings.findChildViewById<View>(view, R.id.layoutTotal)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layoutTotal))
        val header = PayBillCardBinding.bind(layoutTotal)
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.pbPayBill)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.pbPayBill))
        val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvPayBill)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rvPayBill))
        // The root is cast to ConstraintLayout, so the layout's top view must be one or this line
        // throws.
        binding = LayoutHolder(view as ConstraintLayout, header, progressBar, list, 0)
        setContentView(binding.root)

        // Injection has to come before any use of the lateinit fields below; reading mAdapter or
        // appComponent earlier would throw UninitializedPropertyAccessException.
        DaggerPayBillComponent.builder()
            .payBillModule(PayBillModule(this))
            .appComponent(IotApp.getInstance().getComponent())
            .build()
            .inject(this)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = mAdapter
        mAdapter.deviceSelectionListener = PayBillSelectionListener(this)

        binding.header.payButton.setOnClickListener {
            showPaymentDialog()
        }

        val apiService = appComponent.apiService()
        val prefs = appComponent.sharedPreferences()
        // A missing token becomes an empty string, and the request is still sent with it.
        val userToken = prefs.getString("pref_key_auth_token", "") ?: ""
        logInfo("userToken <redacted>", PayBillConstants::class.java.simpleName)
        // Every emitted value is mapped first and then passed to handleResponse, and an error is
        // turned into a String message, so the error path also ends in handleResponse's String
        // branch.
        apiService.getUserDevicesPrice(userToken)
            .map<Any?> { UserDevicesPriceResponseHandler(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { binding.progressBar.visibility = View.VISIBLE }
            .doFinally { binding.progressBar.visibility = View.GONE }
            .subscribe(
                { handleResponse(it) },
                { handleResponse(it.message ?: getString(R.string.something_went_wrong)) }
            ).let {
                // Keeping the subscription lets onDestroy drop the request if the screen closes
                // first.
                compositeDisposable.add(it)
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear() disposes pending requests so their callbacks cannot touch the views of a
        // finished activity, and the container can still be used.
        compositeDisposable.clear()
        logVerbose("onDestroy() compositeDisposable cleared", "PayBillActivity")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Up navigation just closes the screen; the super result is still returned for
                // every item.
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Acts on three kinds of value: an invoice, a price list or a message. Any other type matches
     * no branch and is only logged.
     */
    private fun handleResponse(response: Any?) {
        logDebug("handleResponse() $response", "PayBillActivity")

        when (response) {
            is InvoiceModel -> {
                val intent = Intent(this, BalanceRechargeActivity::class.java).apply {
                    // The invoice is passed to the next screen under the "arg_invoice" key.
                    putExtra("arg_invoice", response)
                }
                resultLauncher.launch(intent)
            }

            is UserDevicePricesModel -> {
                // Only a code equal to DEFAULT_CODE (0) is treated as a good reply; any other code
                // shows the generic error and leaves the list unchanged.
                if (response.code == DEFAULT_CODE) {
                    // Copied into a new list so devices and the adapter's list are separate
                    // objects; clearing devices below does not change what the adapter holds.
                    // Entries missing vtsSim or simType are left out, as the bill tab does, so
                    // they can never be selected and paid for.
                    val items = arrayListOf<PriceList>().apply {
                        addAll(response.priceList.filter {
                            it.vtsSim != null && it.vtsSim != "" && it.simType != null && it.simType != ""
                        })
                    }

                    // Replaces, not appends, so a repeated reply cannot duplicate entries or shift
                    // positions.
                    devices.clear()
                    devices.addAll(items)

                    mAdapter.submitList(items)
                } else {
                    showActivitySnackbarRes(R.string.something_went_wrong)
                }
            }

            is String -> {
                showActivityLongSnackbar(response)
            }
        }
    }

    /**
     * Registered in a property initializer, which runs when the activity is constructed and so
     * before it is started, as the Activity Result API requires.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                showActivityLongSnackbar("Payment successful")
                finish()
            }
        }

    @SuppressLint("SetTextI18n")
    fun updateTotal(position: Int, selected: Boolean) {
        if (selected) {
            totalAmount += devices[position].priceWithVAT.toFloat()
        } else {
            totalAmount -= devices[position].priceWithVAT.toFloat()
        }

        binding.header.totalBillValue.text = "৳ $totalAmount"
    }

    private fun showPaymentDialog() {
        // Used only to check that at least one device is selected; the payment list is rebuilt
        // from devices when Yes is pressed.
        val selectedDevices = arrayListOf<String>().apply {
            for (device in devices) {
                if (device.isSelected == 1) {
                    add(device.id.toString())
                }
            }
        }
        if (selectedDevices.size > 0) {
            val mDialogViewBinding = PaymentConfirmationDialogBinding.inflate(LayoutInflater.from(this))
            val mBuilder = AlertDialog.Builder(this).apply {
                setView(mDialogViewBinding.root)

                setTitle("Pay Bill")
                // The amount shown is the running totalAmount, not a sum of the selected entries
                // made here.
                setMessage(
                    "Your total bill for selected devices is $totalAmount BDT. " +
                            "Do you want to proceed?"
                )
                // A null listener here keeps the builder from adding its own dismiss-on-click
                // handler; the real handler is set in setOnShowListener below.
                setPositiveButton("Yes", null)
                setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
            }

            val mAlertDialog = mBuilder.create()

            // The positive button is wired after showing so the dialog stays open until the terms are accepted
            mAlertDialog.setOnShowListener {
                mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                    if (!mDialogViewBinding.cbTermsConditions.isChecked) {
                        showShortToast(getString(R.string.read_and_accept_terms))
                    } else {
                        // The dialog closes before the email check, so a missing email ends the
                        // attempt and the user must open the dialog again.
                        mAlertDialog.dismiss()
                        // Defaults to an empty string, which takes the email_not_set branch
                        // instead of sending a request.
                        val email = appComponent.sharedPreferences().getString("pref_user_email", "")!!
                        if (email.isEmpty()) {
                            showAlertDialog("", getString(R.string.email_not_set))
                        } else {
                            val backEndApiService = appComponent.backEndApiService()
                            val prefs = appComponent.sharedPreferences()
                            val paymentList = arrayListOf<DevicePayment>()
                            for (device in devices) {
                                if (device.isSelected == 1) {
                                    // Built from the same isSelected == 1 filter as
                                    // selectedDevices. The list holds only devices with a vtsSim
                                    // and simType.
                                    paymentList.add(
                                        DevicePayment(
                                            device.priceWithVAT,
                                            device.id.toString(),
                                            device.deviceName,
                                            device.bundleId.toString(),
                                            device.id.toString(),
                                            device.vtsSim!!,
                                            device.simType!!,
                                            device.operatorID
                                        )
                                    )
                                }
                            }
                            logInfo("getSelectedDevicesAndAmount() List: $paymentList", "PayBillActivity")
                            val productName = getString(R.string.app_name)
                            // A missing MSISDN is sent as an empty string.
                            val msisdn = prefs.getString("pref_key_msisdn", "") ?: ""
                            val userEmail = prefs.getString("pref_user_email", "")!!
                            backEndApiService.generateInvoice(
                                "application/json",
                                GenerateInvoiceRequestModel(
                                    paymentList,
                                    msisdn,
                                    userEmail,
                                    productName,
                                    "IoT Device and Subscription payment"
                                )
                            )
                                .map<Any>(GenerateDeviceBillInvoiceResponseHandler)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSubscribe { binding.progressBar.visibility = View.VISIBLE }
                                .doFinally { binding.progressBar.visibility = View.GONE }
                                .subscribe(
                                    { handleResponse(it) },
                                    { error -> error.message?.let { showActivityLongSnackbar(it) } }
                                ).let {
                                    compositeDisposable.add(it)
                                }
                        }
                    }
                }
            }

            // The dialog's view is already inflated through the binding, so the terms link below
            // can be styled after show.
            mAlertDialog.show()

            // LinkBuilder looks for this exact resource text inside tvTermsConditions; if the text
            // there differs, nothing is made clickable.
            val linkifyPhone = Link(getString(R.string.accept_terms_and_condition_refund_policy))
            linkifyPhone.textColor = ContextCompat.getColor(this@PayBillActivity, R.color.colorPrimary)
            linkifyPhone.underlined = true
            linkifyPhone.setOnClickListener { _: String ->
                try {
                    val browserIntent = Intent(Intent.ACTION_VIEW)
                    browserIntent.data = Uri.parse("https://www.telecom.example/en/personal/intelligent-solution-terms-conditions")
                    startActivity(browserIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    showShortToast(getString(R.string.error_occured_please_try_later))
                }
            }

            val tvTermsConditions = mDialogViewBinding.tvTermsConditions
            val linkTextHelper = LinkBuilder.on(tvTermsConditions)
            linkTextHelper.setContext(tvTermsConditions.context)
            linkTextHelper.setTextView(tvTermsConditions)
            linkTextHelper.addLink(linkifyPhone)
            linkTextHelper.build()
        } else {
            // Reached when no entry in devices has isSelected == 1, so no dialog opens.
            Toast.makeText(this, "Select at least one device", Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        /**
         * Code value that marks a successful price-list reply in handleResponse.
         */
        const val DEFAULT_CODE = 0
    }
}
