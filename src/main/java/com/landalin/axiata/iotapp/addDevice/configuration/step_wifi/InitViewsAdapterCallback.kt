package com.landalin.axiata.iotapp.addDevice.configuration.step_wifi

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound to WiFiStepFragment.onAdapterItemSelection with two arguments; the receiver must be a
 * WiFiStepFragment or the cast in invoke throws.
 */
class InitViewsAdapterCallback(mReceiver: Any?) : FunctionReferenceImpl(
    2,
    mReceiver,
    WiFiStepFragment::class.java,
    "onAdapterItemSelection",
    "onAdapterItemSelection(ILcom/landalin/axiata/iotapp/addDevice/configuration/step_wifi/WiFiScanModel;)V",
    0
), Function2<Int, WiFiScanModel, Unit> {
    override fun invoke(p0: Int, p1: WiFiScanModel) {
        val fragment = receiver as WiFiStepFragment
        // The stored password is only offered again for the previously used network
        val savedPassword =
            if (p1.ssid == fragment.previousWiFiSSID) fragment.wifiPassword else ""
        val dialog = WiFiPasswordDialog(p1.ssid, savedPassword)
        // The listener keeps this SSID, so credentials submitted from the dialog belong to the
        // tapped network.
        dialog.passwordListener = WiFiPasswordSubmitListener(fragment, p1.ssid)
        dialog.show(fragment.getChildFragmentManager(), "wifipassword")
    }
}
