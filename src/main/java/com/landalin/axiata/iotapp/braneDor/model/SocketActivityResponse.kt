/*
 * Gson reply with a numeric code and the activityLog list of SocketActivity entries.
 */
package com.landalin.axiata.iotapp.braneDor.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class SocketActivityResponse(@SerializedName("code") val code: Int,
                             @SerializedName("activityLog") val activityLog: ArrayList<SocketActivity>) {

}
