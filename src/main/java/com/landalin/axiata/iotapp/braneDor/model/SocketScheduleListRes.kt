/*
 * Gson reply whose code is a string and whose message list may be null, so readers must null-check
 * it.
 */
package com.landalin.axiata.iotapp.braneDor.model

import com.google.gson.annotations.SerializedName

data class SocketScheduleListRes(@SerializedName("code") val code: String,
                                 @SerializedName("message") val message: MutableList<SocketScheduleModel>?)
