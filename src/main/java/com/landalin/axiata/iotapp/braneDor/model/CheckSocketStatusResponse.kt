/*
 * Gson reply pairing a numeric code with a list of SocketStatus entries read from data.
 */
package com.landalin.axiata.iotapp.braneDor.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class CheckSocketStatusResponse(@SerializedName("code") val code: Int,
                                @SerializedName("data") val data: ArrayList<SocketStatus>)
{

}
