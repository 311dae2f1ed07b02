/*
 * Immutable event payload pairing a meshId and a devId with one list of online strings and one
 * list of offline strings.
 */
package com.tuya.smart.android.blemesh.event;

import java.util.List;

public class MeshOnlineStatusUpdateEventModel {

    private final String meshId;
    private final String devId;
    private final List<String> offline;
    private final List<String> online;

    /**
     * Online comes before offline here, and both list references are stored without copying, so
     * later changes the caller makes to those lists show through getOnline and getOffline.
     */
    public MeshOnlineStatusUpdateEventModel(String meshId, String devId, List<String> onlineList, List<String> offlineList) {
        this.meshId = meshId;
        this.online = onlineList;
        this.offline = offlineList;
        this.devId = devId;
    }

    @Override
    public String toString() {
        // Lists print through their own toString, offline first, the reverse of constructor order.
        return "MeshOnlineStatusUpdateEventModel{" +
                "meshId='" + meshId + '\'' +
                ", devId='" + devId + '\'' +
                ", offline=" + offline +
                ", online=" + online +
                '}';
    }

    public String getDevId() {
        return devId;
    }

    public String getMeshId() {
        return meshId;
    }

    public List<String> getOffline() {
        return offline;
    }

    public List<String> getOnline() {
        return online;
    }

}
