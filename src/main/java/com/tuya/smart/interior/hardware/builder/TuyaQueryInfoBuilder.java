/*
 * Collects the inputs of a hardware info query in one object: device id, local key, the lpv
 * string, a frame type, free-form data and a result callback. Each setter returns this, so calls
 * can be chained, and the matching getters read the values back. No value is checked, so unset
 * references stay null and frameType stays 0.
 */
package com.tuya.smart.interior.hardware.builder;

import com.tuya.smart.interior.hardware.ITuyaHardwareResultCallback;

public class TuyaQueryInfoBuilder {
    private Object data;
    private String deviceId;
    private int frameType;
    private String localKey;
    private String lpv;
    private ITuyaHardwareResultCallback resultCallback;

    public Object getData() {
        return this.data;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public int getFrameType() {
        return this.frameType;
    }

    public String getLocalKey() {
        return this.localKey;
    }

    public String getLpv() {
        return this.lpv;
    }

    public ITuyaHardwareResultCallback getResultCallback() {
        return this.resultCallback;
    }

    /**
     * The data is kept as a plain Object, and nothing here checks what it holds.
     */
    public TuyaQueryInfoBuilder setData(Object obj) {
        this.data = obj;
        return this;
    }

    public TuyaQueryInfoBuilder setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public TuyaQueryInfoBuilder setFrameType(int frameType) {
        this.frameType = frameType;
        return this;
    }

    public TuyaQueryInfoBuilder setLocalKey(String localKey) {
        this.localKey = localKey;
        return this;
    }

    public TuyaQueryInfoBuilder setLpv(String lpv) {
        this.lpv = lpv;
        return this;
    }

    /**
     * The callback is only stored; this class never calls it.
     */
    public TuyaQueryInfoBuilder setResultCallback(ITuyaHardwareResultCallback iTuyaHardwareResultCallback) {
        this.resultCallback = iTuyaHardwareResultCallback;
        return this;
    }
}
