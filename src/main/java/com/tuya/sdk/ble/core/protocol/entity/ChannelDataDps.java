/*
 * Holds one pair of data-point values and their timestamp as plain strings, with getters and
 * setters and a debug string.
 */
package com.tuya.sdk.ble.core.protocol.entity;

public class ChannelDataDps {
    private String dps;
    private String dpsTime;

    /**
     * The time comes first and the dps second, which is the reverse of the field order.
     */
    public ChannelDataDps(String time, String dps) {
        this.dps = dps;
        this.dpsTime = time;
    }

    public ChannelDataDps() {

    }

    @Override
    public String toString() {
        // The label printed is "BatchDps", not the class name.
        return "BatchDps{" +
                "dpsTime='" + dpsTime + '\'' +
                ", dps='" + dps + '\'' +
                '}';
    }

    public String getDps() {
        return dps;
    }

    public String getDpsTime() {
        return dpsTime;
    }

    public void setDps(String dps) {
        this.dps = dps;
    }

    public void setDpsTime(String dpsTime) {
        this.dpsTime = dpsTime;
    }
}
