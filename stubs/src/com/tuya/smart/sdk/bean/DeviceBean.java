// Stand-in for the Tuya SDK's device record (see TuyaHomeSdk).
package com.tuya.smart.sdk.bean;

public class DeviceBean {
    private final String uuid;

    public DeviceBean(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }
}
