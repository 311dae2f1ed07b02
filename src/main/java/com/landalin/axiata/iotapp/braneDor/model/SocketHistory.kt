/*
 * Gson model for one history row. Every field, including consumption and estimated_bill, arrives
 * as a string, so callers do any numeric parsing.
 */
package com.landalin.axiata.iotapp.braneDor.model

import com.google.gson.annotations.SerializedName

class SocketHistory(@SerializedName("on_hr") val on_hr: String,
                    @SerializedName("off_hr") val off_hr: String,
                    @SerializedName("consumption") val consumption: String,
                    @SerializedName("estimated_bill") val estimated_bill: String,
                    @SerializedName("service_date") val service_date: String)
{

}
