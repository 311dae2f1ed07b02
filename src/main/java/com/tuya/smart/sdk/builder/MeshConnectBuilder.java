/*
 * Gathers the settings for connecting to a SIG mesh network into an immutable object that is
 * created only through the nested Builder. Callers chain Builder setters and then call build(),
 * which refuses to create the object when no SigMeshBean was set. Other values fall back to
 * defaults (strategy 0, scan timeout 30000, ttl 8) or stay null. The finished object exposes only
 * getters, and getMeshId reads through the stored SigMeshBean.
 */
package com.tuya.smart.sdk.builder;

import com.tuya.smart.android.blemesh.api.MeshConnectStatusListener;
import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.sdk.bean.SigMeshBean;

import java.util.List;

/**
 * Every field is final and set once by the private constructor, so an instance cannot change after
 * build(); the lists are kept as the references passed in.
 */
public class MeshConnectBuilder {
    private final int connectStrategy;
    private final List<String> devIdList;
    private final MeshConnectStatusListener listener;
    private final String nodeId;
    private final long scanTimeout;
    private final List<? extends SearchDeviceBean> searchDeviceBeans;
    private final SigMeshBean sigMeshBean;
    private final int ttl;

    /**
     * Mutable staging object in which each setter overwrites one field and returns this, so a
     * later call for the same field wins.
     */
    public static class Builder {
        private int connectStrategy = 0;
        private List<String> devIdList;
        private MeshConnectStatusListener listener;
        private String nodeId;
        /**
         * Used unless setScanTimeout is called.
         */
        private long scanTimeout = 30000;
        private List<? extends SearchDeviceBean> searchDeviceBeans;
        private SigMeshBean sigMeshBean;
        /**
         * Used unless setTTL is called.
         */
        private int ttl = 8;

        /**
         * Only sigMeshBean is required; a null listener, null node id or null lists pass through
         * unchanged. For example, a Builder with only setSigMeshBean called yields strategy 0,
         * timeout 30000 and ttl 8.
         */
        public MeshConnectBuilder build() {
            if (this.sigMeshBean != null) {
                return new MeshConnectBuilder(this.sigMeshBean, this.scanTimeout, this.devIdList, this.ttl, this.connectStrategy, this.searchDeviceBeans, this.listener, this.nodeId);
            }
            throw new IllegalArgumentException("sigMeshBean should not be null");
        }

        public Builder setConnectStatusListener(MeshConnectStatusListener meshConnectStatusListener) {
            this.listener = meshConnectStatusListener;
            return this;
        }

        public Builder setConnectStrategy(int connectStrategy) {
            this.connectStrategy = connectStrategy;
            return this;
        }

        public Builder setDeviceList(List<String> list) {
            this.devIdList = list;
            return this;
        }

        /**
         * Stores one string, which getNodeId returns.
         */
        public Builder setNodeIds(String nodeId) {
            this.nodeId = nodeId;
            return this;
        }

        public Builder setScanTimeout(long scanTimeout) {
            this.scanTimeout = scanTimeout;
            return this;
        }

        public Builder setSearchDeviceBean(List<? extends SearchDeviceBean> list) {
            this.searchDeviceBeans = list;
            return this;
        }

        public Builder setSigMeshBean(SigMeshBean sigMeshBean) {
            this.sigMeshBean = sigMeshBean;
            return this;
        }

        public Builder setTTL(int ttl) {
            this.ttl = ttl;
            return this;
        }
    }

    /**
     * Private, so build() is the only way in, and its null check guarantees sigMeshBean is set.
     */
    private MeshConnectBuilder(SigMeshBean sigMeshBean, long scanTimeout, List<String> devIdList, int ttl, int connectStrategy, List<? extends SearchDeviceBean> searchDeviceBeans, MeshConnectStatusListener meshConnectStatusListener, String nodeId) {
        this.sigMeshBean = sigMeshBean;
        this.scanTimeout = scanTimeout;
        this.devIdList = devIdList;
        this.ttl = ttl;
        this.connectStrategy = connectStrategy;
        this.searchDeviceBeans = searchDeviceBeans;
        this.listener = meshConnectStatusListener;
        this.nodeId = nodeId;
    }

    public int getConnectStrategy() {
        return this.connectStrategy;
    }

    public List<String> getDevIdList() {
        return this.devIdList;
    }

    public MeshConnectStatusListener getListener() {
        return this.listener;
    }

    /**
     * This cannot fail on a null sigMeshBean, because build() rejects that case before
     * construction.
     */
    public String getMeshId() {
        return this.sigMeshBean.getMeshId();
    }

    public String getNodeId() {
        return this.nodeId;
    }

    public long getScanTimeout() {
        return this.scanTimeout;
    }

    public List<? extends SearchDeviceBean> getSearchDeviceBeans() {
        return this.searchDeviceBeans;
    }

    public SigMeshBean getSigMeshBean() {
        return this.sigMeshBean;
    }

    public int getTTL() {
        return this.ttl;
    }
}
