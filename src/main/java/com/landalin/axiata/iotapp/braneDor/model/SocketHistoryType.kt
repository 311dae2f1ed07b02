/*
 * Gson wrapper holding two SocketHistory lists, read from the sum_arr and data_arr keys.
 */
package com.landalin.axiata.iotapp.braneDor.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class SocketHistoryType(@SerializedName("sum_arr") val sum_arr: ArrayList<SocketHistory>,
                        @SerializedName("data_arr") val data_arr: ArrayList<SocketHistory>)
{

}
