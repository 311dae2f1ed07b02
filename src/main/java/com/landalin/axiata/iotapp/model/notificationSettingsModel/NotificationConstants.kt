/*
 * Defines twenty alert labels as top-level String constants; being const, each reference compiles
 * to the literal text rather than a field read.
 */
package com.landalin.axiata.iotapp.model.notificationSettingsModel

/**
 * Labels for one event pair, like Ignition here, differ only in the bracketed (On) or (Off)
 * suffix.
 */
const val ALERT_IGNITION_ON = "Ignition (On)"
const val ALERT_IGNITION_OFF = "Ignition (Off)"
const val ALERT_OVERSPEED = "Overspeed"
const val ALERT_GEOFENCE_ENTER = "Geofence (Enter)"
const val ALERT_GEOFENCE_EXIT = "Geofence (Exit)"
const val ALERT_BATTERY = "Battery"
const val ALERT_SWITCH_ON = "Switch (On)"
const val ALERT_SWITCH_OFF = "Switch (Off)"
const val ALERT_SOCKET_ON = "Socket (On)"
const val ALERT_SOCKET_OFF = "Socket (Off)"
const val ALERT_HARASH_BREAK = "Harsh Break"
const val ALERT_HARASH_ACCELERATION = "Harsh Accelaration"
const val ALERT_DOC_RENEWAL = "Document Renewal"
const val ALERT_ENGINE_ATTACHED_ON = "Engine Attached (On)"
const val ALERT_ENGINE_ATTACHED_OFF = "Engine Attached (Off)"
/**
 * With these two, four labels start with Socket: On, Off, High Consumption and Disconnected.
 */
const val ALERT_SOCKET_HIGH_CONSUMPTION = "Socket High Consumption"
const val ALERT_SOCKET_DISCONNECTED = "Socket (Disconnected)"
const val ALERT_MAX_PPM = "Max PPM"
const val ALERT_SMOKE = "Smoke"
const val ALERT_SCHEDULE_EXECUTION = "Schedule Execution"
