/*
 * Gives a static entry point that passes a protocol version to ProtocolFactory and returns the
 * ITuyaBleFlow it builds.
 */
package com.tuya.sdk.ble.core.open;

import androidx.annotation.Keep;

import com.tuya.sdk.ble.core.protocol.ITuyaBleFlow;
import com.tuya.sdk.bluetooth.ProtocolFactory;

@Keep
public class TuyaBleProtocol {

    public static ITuyaBleFlow newBleProtocolInstance(int version) {
        return ProtocolFactory.createProtocol(version);
    }
}
