/*
 * Logs the HTTP code and maps a successful invoice response to its InvoiceModel body. Any failure
 * becomes the string "Bad Request", so callers must type-check the result.
 */
package com.landalin.axiata.iotapp.landing_page.bill

import com.landalin.axiata.iotapp.logInfo
import com.landalin.axiata.iotapp.model.generate_invoice.InvoiceModel

import retrofit2.Response

internal object GenerateInvoiceResponseMapper : (Response<InvoiceModel>) -> Any {
    override fun invoke(response: Response<InvoiceModel>): Any {
        logInfo("generateDeviceBillInvoice() response ${response.code()}", tag = BillViewModel.TAG)
        return if (response.isSuccessful) {
            response.body() as InvoiceModel
        } else {
            "Bad Request"
        }
    }
}
