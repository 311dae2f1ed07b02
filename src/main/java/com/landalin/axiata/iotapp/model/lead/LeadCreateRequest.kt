/*
 * Request body for creating a lead, serialized by Gson with each property written under the key
 * given in its annotation. Every property is a var with a default, so callers can construct it
 * with no arguments and assign fields one by one afterwards.
 */
package com.landalin.axiata.iotapp.model.lead

import com.google.gson.annotations.SerializedName

/**
 * The defaults for salesType, companyName and employeeId are not blank, so they are sent as
 * written unless reassigned. JSON keys do not always match property names: customerAlerNo maps to
 * CUSTOMER_ALTER_NO, fName maps to Fname, and devicePrice keeps a camel-case key.
 */
class LeadCreateRequest(

    @SerializedName("CUSTOMER_NAME")
    var customerName: String = "",

    @SerializedName("CUSTOMER_EMAIL")
    var customerEmail: String = "",

    @SerializedName("CUSTOMER_NO")
    var customerNo: String = "",

    @SerializedName("CUSTOMER_ALTER_NO")
    var customerAlerNo: String = "",

    @SerializedName("DEVICE_CATEGORY")
    var deviceCategory: Int = 0,

    @SerializedName("DIVISION")
    var division: Int = 0,

    @SerializedName("DISTRICT")
    var district: Int = 0,

    @SerializedName("THANA")
    var thana: Int = 0,

    @SerializedName("CUSTOMER_DETAILS_ADDRESS")
    var detailsAddress: String = "",

    @SerializedName("CUSTOMER_REMARKS")
    var remarks: String = "",

    @SerializedName("SALES_TYPE")
    var salesType: Int = 9,

    @SerializedName("devicePrice")
    var devicePrice: Int = 0,

    @SerializedName("DEVICE_NO")
    var deviceNo: Int = 0,

    @SerializedName("URGENT_TYPE")
    var urgentType: Int = 0,

    @SerializedName("CREATED_BY")
    var createdBy: Int = 0,

    @SerializedName("COMMISSION")
    var commission: Int = 0,

    @SerializedName("Fname")
    var fName: String = "",

    @SerializedName("EMPLOYEE_EMAIL")
    var employeeEmail: String = "",

    @SerializedName("EB_EMPLOYEE_NUMBER")
    var employeeNo: String = "",

    @SerializedName("COMPANY_NAME")
    var companyName: String = "App User",

    @SerializedName("EB_EMPLOYEE_ID")
    var employeeId: String = "00000000"
)
