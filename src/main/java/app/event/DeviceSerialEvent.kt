package app.event

/** Subscribed to by the Wi-Fi step; nothing posts it. */
class DeviceSerialEvent
