/*
 * Holds a device id paired with an integer connection status as a mutable value object; the
 * constructor fills both fields and each setter replaces one.
 */
package com.tuya.smart.interior.device.confusebean;

public class MQ_1_ConnectStatusChangeBean {
    private int connectStatus;
    private String devId;

    public MQ_1_ConnectStatusChangeBean(int newStatus, String value) {
        this.connectStatus = newStatus;
        this.devId = value;
    }

    public int getConnectStatus() {
        return this.connectStatus;
    }

    public String getDevId() {
        return this.devId;
    }

    public void setConnectStatus(int connectStatus) {
        this.connectStatus = connectStatus;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    @Override
    public String toString() {
        // Single quotes wrap the device id, so a null id prints as 'null'.
        return "MQ_1_ConnectStatusChangeBean{connectStatus=" + this.connectStatus + ", devId='" + this.devId + '\'' + '}';
    }
}
