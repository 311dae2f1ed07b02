/*
 * Pairs a name with an integer action, read by Gson from the "name" and "action" keys; toString
 * prints both.
 */
package com.landalin.axiata.iotapp.model.notificationSettingsModel

import com.google.gson.annotations.SerializedName

data class NotificationTypeAdapter(
    @SerializedName("name")
    val name : String,
    @SerializedName("action")
    val action : Int) {
    override fun toString(): String {
        return "NotificationTypeAdapter(name=$name, action=$action)"
    }
}
