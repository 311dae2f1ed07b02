/*
 * Immutable event payload pairing a meshId with one list of online strings and one list of offline
 * strings.
 */
package com.tuya.smart.android.blemesh.event;

import java.util.List;

public class MeshLocalOnlineStatusUpdateEventModel {

    private final String meshId;
    private final List<String> offline;
    private final List<String> online;

    /**
     * Online comes before offline here, and the given list references are stored as they are, so
     * later changes the caller makes to those lists show through the getters.
     */
    public MeshLocalOnlineStatusUpdateEventModel(String meshId, List<String> onlineList, List<String> offlineList) {
        this.meshId = meshId;
        this.online = onlineList;
        this.offline = offlineList;
    }

    @Override
    public String toString() {
        // Each list prints through its own toString, offline before online, the reverse of
        // constructor order.
        return "MeshLocalOnlineStatusUpdateEventModel{" +
                "meshId='" + meshId + '\'' +
                ", offline=" + offline +
                ", online=" + online +
                '}';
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
