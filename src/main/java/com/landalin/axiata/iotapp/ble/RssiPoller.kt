/*
 * Requests the remote RSSI, then reposts itself on the service's handler, so reads repeat every
 * five seconds until removed.
 */
package com.landalin.axiata.iotapp.ble

import android.bluetooth.BluetoothGatt

class RssiPoller(private val gatt: BluetoothGatt, private val service: ITagService) : Runnable {
    override fun run() {
        gatt.readRemoteRssi()
        // read the rssi again after 5 seconds

        service.handler.postDelayed(this, 5000)

    }

}
