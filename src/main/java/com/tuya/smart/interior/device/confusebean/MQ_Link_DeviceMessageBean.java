/*
 * Carries one device message: the device id, a message type from the SDK enum and a map payload.
 * It can be created empty and filled through setters, or filled in one step by the three-argument
 * constructor.
 */
package com.tuya.smart.interior.device.confusebean;

import com.tuya.smart.android.device.enums.TuyaSmartThingMessageType;

import java.util.Map;

public class MQ_Link_DeviceMessageBean {
    private String deviceId;
    private TuyaSmartThingMessageType messageType;
    private Map<String, Object> payload;

    public MQ_Link_DeviceMessageBean() {
    }

    /**
     * The argument order differs from the field order: type and payload come first and the device
     * id comes last.
     */
    public MQ_Link_DeviceMessageBean(TuyaSmartThingMessageType messageType, Map<String, Object> payload, String deviceId) {
        this.messageType = messageType;
        this.payload = payload;
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public TuyaSmartThingMessageType getMessageType() {
        return this.messageType;
    }

    /**
     * Returns the map reference that was stored, so a caller's changes to it are visible through
     * this bean.
     */
    public Map<String, Object> getPayload() {
        return this.payload;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setMessageType(TuyaSmartThingMessageType tuyaSmartThingMessageType) {
        this.messageType = tuyaSmartThingMessageType;
    }

    public void setPayload(Map<String, Object> map) {
        this.payload = map;
    }
}
