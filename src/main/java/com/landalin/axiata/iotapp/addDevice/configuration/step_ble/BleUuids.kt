/*
 * Holds the fixed BLE service, write and notify characteristic UUIDs used by the BLE step. It also
 * has helpers that check whether a device is connected and that log an error's message under the
 * fragment's class name.
 */
package com.landalin.axiata.iotapp.addDevice.configuration.step_ble

import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import com.landalin.axiata.iotapp.logVerbose
import java.util.UUID

object BleUuids {
val serviceUuid: UUID = UUID.fromString("9e204f42-1150-4942-8c56-f8ad0ae7e607")
val writeCharacteristicUuid: UUID = UUID.fromString("d004b1b7-0ebe-4574-b86b-faacbc1724ee")
val notifyCharacteristicUuid: UUID = UUID.fromString("93bea068-c08d-4066-8078-390493593361")

/**
 * Returns false for the connecting, disconnecting and disconnected states.
 */
fun isConnected(device: RxBleDevice): Boolean =
    device.connectionState == RxBleConnection.RxBleConnectionState.CONNECTED

// region error handling
fun reportError(fragment: BleStepFragment, it: Throwable) = logVerbose(it.message.toString(), fragment.javaClass.simpleName)
}
