package com.landalin.axiata.iotapp.addDevice.configuration.step_wifi

/**
 * The Wi-Fi list's selection callback; the receiver must be a WifiScanFragment or the cast in
 * invoke throws.
 */
class InitViewsAdapterCallback(private val receiver: Any?) : Function2<Int, WiFiScanModel, Unit> {
    override fun invoke(p0: Int, p1: WiFiScanModel) {
        val fragment = receiver as WifiScanFragment
        // The stored password is only offered again for the previously used network
        val savedPassword =
            if (p1.ssid == fragment.cachedSsid) fragment.wifiPassword else ""
        val dialog = WiFiPasswordDialog(p1.ssid, savedPassword)
        // The listener keeps this SSID, so credentials submitted from the dialog belong to the
        // tapped network.
        dialog.passwordListener = WiFiPasswordSubmitListener(fragment, p1.ssid)
        dialog.show(fragment.getChildFragmentManager(), "wifipassword")
    }
}
