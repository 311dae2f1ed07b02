/*
 * Immutable event payload holding four strings and one int, all set once in the constructor and
 * exposed only through getters and toString.
 */
package com.tuya.smart.android.blemesh.event;

public class MeshDpUpdateEventModel {
    private final String meshId;
    private final String cid;
    private final int type;
    private final String dps;
    private final String devId;

    /**
     * Argument order differs from field order: devId comes third, before type and dps, so callers
     * must pass meshId, cid, devId, type, dps in that order.
     */
    public MeshDpUpdateEventModel(String meshId, String cid, String devId, int type, String dps) {
        this.meshId = meshId;
        this.cid = cid;
        this.type = type;
        this.dps = dps;
        this.devId = devId;
    }

    @Override
    public String toString() {
        // type is an int and prints without quotes, while every string field is quoted.
        return "MeshDpUpdateEventModel{" +
                "meshId='" + meshId + '\'' +
                ", cid='" + cid + '\'' +
                ", type=" + type +
                ", dps='" + dps + '\'' +
                ", devId='" + devId + '\'' +
                '}';
    }

    public String getCid() {
        return cid;
    }

    public String getDevId() {
        return devId;
    }

    public String getDps() {
        return dps;
    }

    public String getMeshId() {
        return meshId;
    }

    public int getType() {
        return type;
    }
}
