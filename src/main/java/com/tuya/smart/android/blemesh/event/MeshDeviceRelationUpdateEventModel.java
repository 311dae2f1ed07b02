/*
 * Immutable event payload carrying three strings (topicId, cids, type) that are fixed at
 * construction, read back through getters and printed in quoted form by toString.
 */
package com.tuya.smart.android.blemesh.event;

public class MeshDeviceRelationUpdateEventModel {

    private final String topicId;
    private final String cids;
    private final String type;

    /**
     * No argument is checked, so any of the three may be null, and toString then prints null
     * inside the quotes.
     */
    public MeshDeviceRelationUpdateEventModel(String topicId, String cids, String type) {
        this.topicId = topicId;
        this.cids = cids;
        this.type = type;
    }

    @Override
    public String toString() {
        return "MeshDeviceRelationUpdateEventModel{" +
                "topicId='" + topicId + '\'' +
                ", cids='" + cids + '\'' +
                ", type='" + type + '\'' +
                '}';
    }

    public String getCids() {
        return cids;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getType() {
        return type;
    }
}
