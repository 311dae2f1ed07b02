/*
 * Lists device categories, each paired with the string that FCMMessageHandler compares with a
 * push's CATEGORY field to decide how the push is shown. The match is exact and case-sensitive, so
 * changing a string changes which pushes are routed to that category.
 */
package com.landalin.axiata.iotapp.enums

enum class DeviceCategory(val category: String) {
    INTELLIGENT_SWITCH("SWITCH"),
    INTELLIGENT_AC_CONTROL("AC CONTROL"),
    INTELLIGENT_GAS_DETECTOR("GAS DETECTOR"),
    INTELLIGENT_MOTION_DETECTOR("MOTION DETECTOR"),
    INTELLIGENT_SURVEILLANCE("SURVEILLANCE"),
    INTELLIGENT_TRACKER_LITE("TRACKER LITE"),
    INTELLIGENT_VEHICLE_TRACKER("VEHICLE TRACKER"),
    INTELLIGENT_BIKE_TRACKER("BIKE TRACKER"),
    INTELLIGENT_ID_CARD("TRACKER ID CARD"),
    INTELLIGENT_LOW_END_TRACKER("LOW END ITEM TRACKER"),
    INTELLIGENT_SMOKE_DETECTOR("SMOKE DETECTOR"),
    INTELLIGENT_SMART_SOCKET("SMART SOCKET"),


    INTELLIGENT_E_VTS_VOICE("E-VTS VOICE"),
    INTELLIGENT_E_VTS_STANDARD("E-VTS STANDARD"),

    INTELLIGENT_BIKE_TRACKER_ADVANCED("Robi Intelligent Bike Tracker Advanced")
}
