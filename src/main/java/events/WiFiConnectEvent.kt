package events

/** The home Wi-Fi the user picked in the Wi-Fi step, for the step that configures the device. */
class WiFiConnectEvent(val ssid: String, val password: String, val query: String)
