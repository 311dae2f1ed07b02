/*
 * Holds Wi-Fi ssid and pwd, broadband settings (connection type, account, IP, mask, gateway, two
 * DNS servers), a listener and a timeout. Each value is stored as given, nulls included, and
 * nothing is validated. Every setter except setTimeOut returns this for chaining.
 */
package com.tuya.smart.home.sdk.builder;

import com.tuya.smart.sdk.api.ITuyaBroadbandConfigListener;

public class TuyaBroadbandConfigBuilder {
    private String ssid;
    private String pwd;
    private String broadConnType;
    private String account;
    private String ip;
    private String mask;
    private String gateway;
    private String primaryDns;
    private String secondaryDns;
    private ITuyaBroadbandConfigListener mListener;
    /**
     * Stored as given, and getTimeOut multiplies by 1000 on every read. The default 100
     * therefore reads back as 100000.
     */
    private long timeOut = 100L;


    public String getAccount() {
        return account;
    }

    public String getBroadConnType() {
        return broadConnType;
    }

    public String getGateway() {
        return gateway;
    }

    public String getIp() {
        return ip;
    }

    public ITuyaBroadbandConfigListener getListener() {
        return mListener;
    }

    public String getMask() {
        return mask;
    }

    public String getPrimaryDns() {
        return primaryDns;
    }

    public String getPwd() {
        return pwd;
    }

    public String getSecondaryDns() {
        return secondaryDns;
    }

    public String getSsid() {
        return ssid;
    }

    /**
     * Scales on read rather than on write, unlike the activator builders. setTimeOut(60) stores 60
     * and this returns 60000, so passing an already-multiplied value such as 60000 would return
     * 60000000.
     */
    public long getTimeOut() {
        return timeOut * 1000;
    }

    public TuyaBroadbandConfigBuilder setAccount(String account) {
        this.account = account;
        return this;
    }

    public TuyaBroadbandConfigBuilder setBroadConnType(String broadConnType) {
        this.broadConnType = broadConnType;
        return this;
    }

    public TuyaBroadbandConfigBuilder setGateway(String gateway) {
        this.gateway = gateway;
        return this;
    }

    public TuyaBroadbandConfigBuilder setIp(String ip) {
        this.ip = ip;
        return this;
    }

    public TuyaBroadbandConfigBuilder setListener(ITuyaBroadbandConfigListener listener) {
        this.mListener = listener;
        return this;
    }

    public TuyaBroadbandConfigBuilder setMask(String mask) {
        this.mask = mask;
        return this;
    }

    public TuyaBroadbandConfigBuilder setPrimaryDns(String primaryDns) {
        this.primaryDns = primaryDns;
        return this;
    }


    public TuyaBroadbandConfigBuilder setPwd(String pwd) {
        this.pwd = pwd;
        return this;
    }

    public TuyaBroadbandConfigBuilder setSecondaryDns(String secondaryDns) {
        this.secondaryDns = secondaryDns;
        return this;
    }

    public TuyaBroadbandConfigBuilder setSsid(String ssid) {
        this.ssid = ssid;
        return this;
    }

    /**
     * Returns void, so it ends a chain; the value is stored raw, and only getTimeOut multiplies it
     * by 1000.
     */
    public void setTimeOut(long timeOut) {
        this.timeOut = timeOut;
    }
}
