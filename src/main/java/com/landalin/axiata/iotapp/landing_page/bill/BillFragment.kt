/*
 * Shows the user's devices with their VAT-inclusive prices, lets the user tick devices, keeps a
 * running total and turns the selection into a payment invoice. On view creation the fragment
 * injects its dependencies, wires the list adapter and loads prices. Successful network results
 * and the recharge screen's result all go into handleResponse, which branches on the result type.
 * The devices list is shared with DeviceSelectionListener, which flips isSelected and calls
 * updateTotal, so list positions must match the adapter's. Paying needs at least one selected
 * device, the ticked terms box and a stored email.
 */
package com.landalin.axiata.iotapp.landing_page.bill

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.landalin.axiata.iotapp.IotApp
import com.landalin.axiata.iotapp.R
import com.landalin.axiata.iotapp.logDebug
import com.landalin.axiata.iotapp.logError
import com.landalin.axiata.iotapp.logVerbose
import com.landalin.axiata.iotapp.showAlertDialog
import com.landalin.axiata.iotapp.showFragmentLongSnackbar
import com.landalin.axiata.iotapp.showFragmentSnackbarRes
import com.landalin.axiata.iotapp.showLongToast
import com.landalin.axiata.iotapp.model.bill_payment_v2.PriceList
import com.landalin.axiata.iotapp.model.bill_payment_v2.UserDevicePricesModel
import com.landalin.axiata.iotapp.model.generate_invoice.DevicePayment
import com.landalin.axiata.iotapp.model.generate_invoice.InvoiceModel
import com.landalin.axiata.iotapp.payment.BalanceRechargeActivity
import com.landalin.axiata.iotapp.payment.PriceListAdapter
import app.binding.PayBillFragmentBinding
import app.binding.PaymentConfirmationDialogBinding
import app.component.BillFragmentModule
import app.component.DaggerBillFragmentComponent
import app.di.AppComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import java.math.BigDecimal
import com.klinker.android.link_builder.Link
import com.klinker.android.link_builder.LinkBuilder

class BillFragment : Fragment() {

    private var _binding: PayBillFragmentBinding? = null
    /**
     * Non-null only once onCreateView has inflated the layout; reading it earlier throws.
     */
    internal val binding get() = _binding!!

    @Inject
    lateinit var appComponent: AppComponent

    @Inject
    lateinit var mViewModel: BillViewModel
    /**
     * Changed by updateTotal as a running sum of deltas and reset when the price list reloads,
     * never recomputed from devices.
     */
    private var totalAmount: Float = 0f

    /**
     * Exact sum of priceWithVAT over the ticked devices. Each price goes through its decimal
     * string, so adding 0.1 and 0.2 gives exactly 0.3 instead of binary float drift.
     */
    private var totalExact: BigDecimal = BigDecimal.ZERO

    @Inject
    lateinit var compositeDisposable: CompositeDisposable

    @Inject
    lateinit var mAdapter: PriceListAdapter

    /**
     * Kept in the same order as the list given to mAdapter, so adapter positions index straight
     * into it; DeviceSelectionListener writes isSelected here.
     */
    internal val devices = ArrayList<PriceList>()

    /**
     * Registered as a property initializer so it exists before the fragment is created, which the
     * Activity Result API requires; the returned result is passed to handleResponse.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result->
        handleResponse(result)
    }

    companion object {
        private const val TAG = "MoreFragment"
    }



    /**
     * Uses the injected mAdapter, so it must run after inject in onViewCreated.
     */
    private fun setUpLandingViews() {
        binding.rvPayBill.layoutManager = LinearLayoutManager(context)
        binding.rvPayBill.adapter = mAdapter

    }

    private fun setUpClickListener() {
        // Tick events from the adapter come back through this listener, which then calls
        // updateTotal.
        mAdapter.deviceSelectionListener = DeviceSelectionListener(this)
        binding.layoutTotal.payButton.setOnClickListener{ showPaymentDialog() }
    }


    /**
     * Applies one selection change as a delta. For example, ticking devices priced 100.5 and 49.5
     * gives 150.0, and unticking the first leaves 49.5. Each change must be reported exactly once,
     * because the sum is never rebuilt from the isSelected flags.
     */
    fun updateTotal(position: Int, isSelected: Boolean) {
        val device = devices[position]
        val price = BigDecimal(device.priceWithVAT.toString())
        if (isSelected) {
            totalExact = totalExact.add(price)
        } else {
            totalExact = totalExact.subtract(price)
        }
        // The float copy feeds both the total label and the confirmation message.
        totalAmount = totalExact.toFloat()
        binding.layoutTotal.totalBillValue.text = "৳ $totalAmount"
    }

    private fun showPaymentDialog() {
        // Show a dialog with selected devices and total amount
        var selected: ArrayList<String> = ArrayList();
        // Only ids are gathered here, just to test that something is selected; the payment list
        // itself is built later by getSelectedDevicesAndAmount.
        devices.forEach {
            if (it.isSelected == 1){
                selected.add(it.id.toString())
            }
        };
        if (selected.size > 0) {
            val bindingDialog = PaymentConfirmationDialogBinding.inflate(LayoutInflater.from(context))

            val alertDialogBuilder = AlertDialog.Builder(requireContext()).apply {
                setView(bindingDialog.root)
                setTitle("Pay Bill")
                setMessage("Your total bill for selected devices is $totalAmount BDT. Do you want to proceed?")
                // The listener is null here and is replaced in the show listener below, because a
                // builder-set button always dismisses the dialog; this way an unticked terms box
                // keeps the dialog open.
                setPositiveButton("Yes", null)
                setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
            }

            val alertDialog = alertDialogBuilder.create()

            alertDialog.setOnShowListener {
                val positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                positiveButton.setOnClickListener {
                    onPaymentDialogConfirmed(bindingDialog, alertDialog)
                }
            }

            alertDialog.show()

            // Makes the terms text inside tvTermsConditions clickable, underlined and in the
            // primary colour; tapping it opens the refund section of the terms page through
            // ACTION_VIEW.
            val spanText = Link(getString(R.string.accept_terms_and_condition_refund_policy))
            spanText.textColor = resources.getColor(R.color.colorPrimary, context?.theme)
            spanText.underlined = true
            spanText.setOnClickListener{
                // Open the refund policy page
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://terms.example/terms-conditions.html#refund-and-cancellation"))
                startActivity(intent)
            }

            LinkBuilder.on(bindingDialog.tvTermsConditions).apply {
                setContext(bindingDialog.tvTermsConditions.context)
                addLink(spanText)
                build()
            }

        } else {
            Toast.makeText(context, "Select at least one device", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Runs only from the dialog's Yes button. The terms check comes before dismissing, so a
     * refusal leaves the dialog up. The email check comes next because the invoice request carries
     * the stored email. On success handleResponse receives an InvoiceModel and opens the recharge
     * screen.
     */
    private fun onPaymentDialogConfirmed(bindingDialog: PaymentConfirmationDialogBinding, alertDialog: AlertDialog) {
        if (!bindingDialog.cbTermsConditions.isChecked) {
            showLongToast(getString(R.string.read_and_accept_terms))
            return
        }
        alertDialog.dismiss()
        // User clicked Yes, perform the payment logic
        val email = appComponent.sharedPreferences().getString("pref_user_email", "")!!.isEmpty()
        if (email) {
            activity?.showAlertDialog("", getString(R.string.email_not_set))
            return
        }
        val disposable = mViewModel.generateDeviceBillInvoice(
            appComponent.backEndApiService(),
            appComponent.sharedPreferences(),
            getSelectedDevicesAndAmount(),
            getString(R.string.app_name),
            "IoT Device and Subscription payment"
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { binding.pbPayBill.visibility = View.VISIBLE }
            .doFinally { hideProgressBar() }
            .subscribe({ handleResponse(it) }, {
                Toast.makeText(context, it.localizedMessage, Toast.LENGTH_LONG).show()
            })
        // Held so onDestroy can cancel the request; doFinally hides the spinner on success, error
        // or disposal alike.
        compositeDisposable.add(disposable)

    }

    /**
     * The non-null assertions on vtsSim and simType hold because handleResponse drops entries
     * without them before they reach devices. The device id is passed in two argument positions.
     */
    private fun getSelectedDevicesAndAmount(): ArrayList<DevicePayment> {
        val paymentList = ArrayList<DevicePayment>()
        devices.forEach {
            if (it.isSelected == 1) {
                paymentList.add(
                    DevicePayment(
                        it.priceWithVAT,
                        it.id.toString(),
                        it.deviceName,
                        it.bundleId.toString(),
                        it.id.toString(),
                        it.vtsSim!!,
                        it.simType!!,
                        it.operatorID
                    )
                )
            }
        }
        logError("getSelectedDevicesAndAmount() List: $paymentList", TAG)
        return paymentList
    }


    // MARK: Load & Create VS

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = PayBillFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // clear() disposes pending requests but leaves the container reusable, so their
            // callbacks no longer run after destruction.
            compositeDisposable.clear()
            logVerbose("onDestroy() compositeDisposable cleared", TAG)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection has to come first, because the setup calls and the price request below use
        // mAdapter, mViewModel and appComponent.
        DaggerBillFragmentComponent.builder()
            .billFragmentModule(BillFragmentModule(this))
            .appComponent(IotApp.getInstance().getComponent())
            .build()
            .inject(this)

        setUpLandingViews()
        setUpClickListener()

        val disposable = mViewModel.userDevicesPrice(appComponent.apiService(), appComponent.sharedPreferences())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { binding.pbPayBill.visibility = View.VISIBLE }
            .doFinally { hideProgressBar() }
            .subscribe({ handleResponse(it) }, {
                Toast.makeText(context, it.localizedMessage, Toast.LENGTH_LONG).show()
            })
        compositeDisposable.add(disposable)


    }

    private fun handleResponse(result: Any) {
        logDebug("handleResponse() $result", TAG)
        // Branches on the runtime type of what arrives: a model, an error text shown as a
        // snackbar, or anything else, which is only logged.
        when(result) {
            is InvoiceModel-> {
                val invoiceModel = result
                val intent = Intent(context, BalanceRechargeActivity::class.java)
                // The invoice travels as an extra under arg_invoice; the launcher's result comes
                // back into this same method.
                intent.putExtra("arg_invoice", invoiceModel)

                activityLauncher.launch(intent)
            }

            is UserDevicePricesModel -> {
                val response = result
                // Code 0 means success; any other code shows a generic error and keeps the current
                // list and total.
                if (response.code == 0) {
                    val pricelist = response.priceList
                    // Devices lacking vtsSim or simType are dropped. For example, among three
                    // entries, one with an empty simType leaves two rows.
                    val newList = pricelist.filter {
                        it.vtsSim != null && it.vtsSim != "" && it.simType != null && it.simType != ""
                    }
                    // Totals are reset together with the list, since old selection deltas would
                    // not match the new rows.
                    devices.clear()
                    totalExact = BigDecimal.ZERO
                    totalAmount = 0f
                    devices.addAll(newList)
                    // The adapter gets its own copy, so later edits to devices do not change the
                    // adapter's list in place.
                    mAdapter.submitList(ArrayList(newList))

                } else {
                    showFragmentSnackbarRes(R.string.something_went_wrong)
                }
            }

            is String -> {
                showFragmentLongSnackbar(result)
            }

        }
    }

    private fun hideProgressBar() {
        binding.pbPayBill.visibility = View.GONE
    }

}
