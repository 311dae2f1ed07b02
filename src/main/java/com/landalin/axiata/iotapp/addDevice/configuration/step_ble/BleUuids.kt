package com.landalin.axiata.iotapp.addDevice.configuration.step_ble

import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import com.landalin.axiata.iotapp.logVerbose
import java.util.UUID

/**
 * The device must expose this service with the write and notify characteristics below; other
 * values stop the app matching it.
 */
private val serviceUuid = UUID.fromString("9e204f42-1150-4942-8c56-f8ad0ae7e607")
private val writeCharacteristicUuid = UUID.fromString("d004b1b7-0ebe-4574-b86b-faacbc1724ee")
private val notifyCharacteristicUuid = UUID.fromString("93bea068-c08d-4066-8078-390493593361")

fun getServiceUuid(): UUID = serviceUuid
fun getWriteCharacteristicUuid(): UUID = writeCharacteristicUuid
fun getNotifyCharacteristicUuid(): UUID = notifyCharacteristicUuid

/**
 * Only CONNECTED counts; connecting and disconnecting states give false.
 */
fun RxBleDevice.isConnected(): Boolean =
    connectionState == RxBleConnection.RxBleConnectionState.CONNECTED

// region error handling
fun BleStepFragment.reportError(it: Throwable) = logVerbose(it.message.toString(), javaClass.simpleName)
