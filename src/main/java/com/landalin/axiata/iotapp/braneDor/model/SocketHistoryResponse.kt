package com.landalin.axiata.iotapp.braneDor.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * message is the history list, not text: entry 0 holds the period summary in sum_arr and entry 1
 * the per-day rows in data_arr. Gson bypasses the constructor, so a missing message key leaves
 * this list null.
 */
class SocketHistoryResponse(@SerializedName("code") val code: Int,
                            @SerializedName("message") val message: ArrayList<SocketHistoryType>)
{

}
