/*
 * Mutable bean with the settings for opening an MQTT connection: identity and credential strings,
 * SSL and QUIC flags, and two ConnectMethod endpoints, one general and one for QUIC. Every field
 * goes through plain getters and setters with no checks, so unset strings and endpoints stay null
 * and unset flags stay false.
 */
package com.tuya.smart.android.config.bean;

public class MqttConnectConfig {

    /**
     * Nothing here ties this flag to quicConnectMethod being set; callers must check both.
     */
    private boolean canUseMqttQuic;

    private String uid;

    private String timestamp;

    private String partnerIdentity;

    private String appSercet;

    private String terminalId;

    private String accessId;

    private boolean canUseSSL;

    private String appTag;

    private String ecode;

    private String token;

    private ConnectMethod connectMethod;

    /**
     * Kept apart from connectMethod so a QUIC endpoint can be held alongside the general one.
     */
    private ConnectMethod quicConnectMethod;

    /**
     * One endpoint: a connectType code plus server URL, IP address and port, all public mutable
     * fields with no validation.
     */
    public static class ConnectMethod {
        /**
         * Only these two codes are named; isQuic and isSsl compare connectType against them, so
         * any other value, including the default 0 of a new instance, makes both return false.
         */
        public static final int CONNECT_TYPE_SSL = 1;
        public static final int CONNECT_TYPE_QUIC = 2;

        public int connectType;
        public String serverUrl;
        public String ipAddress;
        /**
         * Stays 0 when never assigned.
         */
        public int port;

        public boolean isQuic() {
            return connectType == CONNECT_TYPE_QUIC;
        }

        public boolean isSsl() {
            return connectType == CONNECT_TYPE_SSL;
        }

        @Override
        public String toString() {
            // Prints all four fields, strings in quotes and the two ints bare.
            return "ConnectMethod{" +
                    "connectType=" + connectType +
                    ", serverUrl='" + serverUrl + '\'' +
                    ", ipAddress='" + ipAddress + '\'' +
                    ", port=" + port +
                    '}';
        }
    }

    public String getAccessId() {
        return accessId;
    }

    public String getAppSercet() {
        return appSercet;
    }

    public String getAppTag() {
        return appTag;
    }

    public ConnectMethod getConnectMethod() {
        return connectMethod;
    }

    public String getEcode() {
        return ecode;
    }

    public String getPartnerIdentity() {
        return partnerIdentity;
    }

    public ConnectMethod getQuicConnectMethod() {
        return quicConnectMethod;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public boolean isCanUseMqttQuic() {
        return canUseMqttQuic;
    }

    public boolean isCanUseSSL() {
        return canUseSSL;
    }

    public void setAccessId(String accessId) {
        this.accessId = accessId;
    }

    public void setAppSercet(String appSercet) {
        this.appSercet = appSercet;
    }

    public void setAppTag(String appTag) {
        this.appTag = appTag;
    }

    public void setCanUseMqttQuic(boolean canUseMqttQuic) {
        this.canUseMqttQuic = canUseMqttQuic;
    }

    public void setCanUseSSL(boolean canUseSSL) {
        this.canUseSSL = canUseSSL;
    }

    /**
     * Stores the reference as given, so later edits to that ConnectMethod object show through
     * getConnectMethod.
     */
    public void setConnectMethod(ConnectMethod connectMethod) {
        this.connectMethod = connectMethod;
    }

    public void setEcode(String ecode) {
        this.ecode = ecode;
    }

    public void setPartnerIdentity(String partnerIdentity) {
        this.partnerIdentity = partnerIdentity;
    }

    public void setQuicConnectMethod(ConnectMethod quicConnectMethod) {
        this.quicConnectMethod = quicConnectMethod;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
