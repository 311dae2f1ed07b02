package com.landalin.axiata.iotapp.addDevice.configuration.step_wifi

//region WiFiScanModel
data class WiFiScanModel(val ssid: String,
                           val bssid: String){
}
//endregion WiFiScanModel
