/*
 * Holds notification settings decoded by Gson, with each JSON key named in a @SerializedName
 * annotation mapped to one String property. There are 25 properties: switches and receivers for
 * in-app, SMS and mail delivery, plus per-event alert entries for geofence, ignition, overspeed,
 * document renewal, braking, acceleration, engine, battery, max_ppm, switches, schedules, sockets
 * and smoke. Every value, flags included, is kept as text, so callers decide how to read it.
 */
package com.landalin.axiata.iotapp.model.notificationSettingsModel

import com.google.gson.annotations.SerializedName

/**
 * Each constructor parameter is a non-null String with no default, so Kotlin callers must pass all
 * 25. Gson sets fields reflectively, so a key missing from the JSON can leave a property holding
 * null despite its declared type.
 */
data class NotificationType(
    @SerializedName("in_app_notification")
    val in_app_notification : String,
    @SerializedName("is_sms_enable")
    val is_sms_enable : String,
    @SerializedName("sms_receiver")
    val sms_receiver : String,
    @SerializedName("is_mail_enable")
    val is_mail_enable : String,
    @SerializedName("mail_receiver")
    val mail_receiver : String,
    @SerializedName("alert_geofence_enter")
    val alert_geofence_enter : String,
    @SerializedName("alert_geofence_exit")
    val alert_geofence_exit : String,
    @SerializedName("alert_ignition_on")
    val alert_ignition_on : String,
    @SerializedName("alert_ignition_off")
    val alert_ignition_off : String,
    @SerializedName("alert_overspeed")
    val alert_overspeed : String,
    @SerializedName("alert_doc_renewal")
    val alert_doc_renewal : String,
    @SerializedName("alert_harash_break")
    val alert_harash_break : String,
    @SerializedName("alert_harash_accelaration")
    val alert_harash_accelaration : String,
    @SerializedName("alert_engine_attached_off")
    val alert_engine_attached_off : String,
    @SerializedName("alert_engine_attached_on")
    val alert_engine_attached_on : String,
    @SerializedName("alert_battery")
    val alert_battery : String,

    @SerializedName("alert_max_ppm")
    val alert_max_ppm : String,
    @SerializedName("alert_switch_on")
    val alert_switch_on : String,
    @SerializedName("alert_switch_off")
    val alert_switch_off : String,
    @SerializedName("alert_schedule_execution")
    val alert_schedule_execution : String,
    @SerializedName("alert_socket_on")
    val alert_socket_on : String,
    @SerializedName("alert_socket_off")
    val alert_socket_off : String,
    @SerializedName("alert_socket_disconnected")
    val alert_socket_disconnected : String,
    @SerializedName("alert_socket_high_consumption")
    val alert_socket_high_consumption : String,
    @SerializedName("alert_smoke")
    val alert_smoke : String,



) {
    // Replaces the generated toString, while equals, hashCode, copy and componentN still come from
    // the data class.
    override fun toString(): String {
        // Properties appear by their raw snake_case names in declaration order. A newly added
        // property shows up in this output only if it is also added to this string.
        return "NotificationType(in_app_notification=$in_app_notification, is_sms_enable=$is_sms_enable, sms_receiver=$sms_receiver, is_mail_enable=$is_mail_enable, mail_receiver=$mail_receiver, alert_geofence_enter=$alert_geofence_enter, alert_geofence_exit=$alert_geofence_exit, alert_ignition_on=$alert_ignition_on, alert_ignition_off=$alert_ignition_off, alert_overspeed=$alert_overspeed, alert_doc_renewal=$alert_doc_renewal, alert_harash_break=$alert_harash_break, alert_harash_accelaration=$alert_harash_accelaration, alert_engine_attached_off=$alert_engine_attached_off, alert_engine_attached_on=$alert_engine_attached_on, alert_battery=$alert_battery, alert_max_ppm=$alert_max_ppm, alert_switch_on=$alert_switch_on, alert_switch_off=$alert_switch_off, alert_schedule_execution=$alert_schedule_execution, alert_socket_on=$alert_socket_on, alert_socket_off=$alert_socket_off, alert_socket_disconnected=$alert_socket_disconnected, alert_socket_high_consumption=$alert_socket_high_consumption, alert_smoke=$alert_smoke)"
    }
}
