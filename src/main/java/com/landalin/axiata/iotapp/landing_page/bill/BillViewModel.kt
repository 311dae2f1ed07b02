/*
 * Builds the two requests behind the bill screen. One loads device prices with the stored auth
 * token; the other generates an invoice for the chosen devices with the stored msisdn and email.
 * Each returns an unsubscribed Single<Any> that a response mapper has mapped, so the caller
 * chooses the threads and branches on the emitted type.
 */
package com.landalin.axiata.iotapp.landing_page.bill

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import com.landalin.axiata.iotapp.logError
import com.landalin.axiata.iotapp.model.generate_invoice.DevicePayment
import com.landalin.axiata.iotapp.model.generate_invoice.GenerateInvoiceRequestModel
import io.reactivex.Single
import remote.api.ApiService
import remote.api.BackEndApiService

class BillViewModel(application: Application) : AndroidViewModel(application) {

    fun userDevicesPrice(apiService: ApiService, prefs: SharedPreferences): Single<Any> {
        // A missing token becomes empty and is still sent; only whether it is set gets logged,
        // never its value.
        val token = prefs.getString("pref_key_auth_token", "") ?: ""
        logError("userToken ${if (token.isEmpty()) "empty" else "set"}", TAG)
        // The mapper gives the price model or the server's error text, so the fragment branches on
        // the type.
        return apiService.getUserDevicesPrice(token)
            .map(PriceFunctionAdapter(UserDevicesPriceResponseMapper, 0))
    }

    fun generateDeviceBillInvoice(
        apiService: BackEndApiService,
        prefs: SharedPreferences,
        paymentList: ArrayList<DevicePayment>,
        productName: String,
        productDescription: String
    ): Single<Any> {
        val msisdn = prefs.getString("pref_key_msisdn", "") ?: ""
        // Unlike the msisdn, a missing email is asserted non-null; the fragment rejects an empty
        // email before calling.
        val email = prefs.getString("pref_user_email", "")!!
        return apiService.generateInvoice(
            "application/json",
            GenerateInvoiceRequestModel(paymentList, msisdn, email, productName, productDescription)
        )
            .map(FunctionAdapter2(GenerateInvoiceResponseMapper, 0))
    }

    companion object {
        const val defaultFlag: Int = 0
        internal val TAG = BillViewModel::class.java.simpleName
    }
}
