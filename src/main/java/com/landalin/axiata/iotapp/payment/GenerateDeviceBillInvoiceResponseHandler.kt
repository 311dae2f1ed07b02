/*
 * Turns a Retrofit invoice response into one result: the InvoiceModel body when the HTTP status is
 * successful, otherwise the plain string "Bad Request", so callers must check the returned type.
 */
package com.landalin.axiata.iotapp.payment

import com.landalin.axiata.iotapp.logInfo
import com.landalin.axiata.iotapp.model.generate_invoice.InvoiceModel
import retrofit2.Response

object GenerateDeviceBillInvoiceResponseHandler : (Response<InvoiceModel>) -> Any {

    override fun invoke(response: Response<InvoiceModel>): Any {
        logInfo("generateDeviceBillInvoice() response ${response.code()}", "g")

        return if (response.isSuccessful) {
            response.body() as InvoiceModel
        } else {
           "Bad Request"
        }
    }
}
