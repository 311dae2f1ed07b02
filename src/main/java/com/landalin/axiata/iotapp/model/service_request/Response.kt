/*
 * One service record in the list reply; with no SerializedName annotations, the upper-case
 * property names are themselves the expected keys.
 */
package com.landalin.axiata.iotapp.model.service_request

data class Response(
    val ADDRESS_TYPE: Any,
    val AMOUNT: Int,
    val BRAND: Any,
    val COMPLAIN_ID: String,
    val CREATED_FROM: Any,
    val CREATED_ON: String,
    val CUSTOMER_NAME: String,
    val CUSTOMER_NO: String,
    val DETAILS_ADDRESS: Any,
    val DEVICE_CATEGORY: Any,
    val DEVICE_CATEGORY_ID: Any,
    val DISTRICT: Any,
    val DIVISION: Any,
    val ID: String,
    val LOG_OF_CHANGE: Any,
    val PLATFORM: Any,
    val PORTWALLET_INVOICE: String,
    val REMARKS: String,
    val SERVICE_TYPE: Any,
    val SMS_SENT_TIME: Any,
    val STATUS: Int,
    val THANA: Any,
    val TICKET_ID: String,
    val VTS_SIM: String
)
