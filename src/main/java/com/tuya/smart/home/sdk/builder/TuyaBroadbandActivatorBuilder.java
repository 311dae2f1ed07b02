/*
 * Holds the context, listener, HgwBean, token and timeout for an activation. Every setter except
 * setHgwBean returns this so calls can be chained.
 */
package com.tuya.smart.home.sdk.builder;

import android.content.Context;

import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;

public class TuyaBroadbandActivatorBuilder {
    private Context mContext;
    private ITuyaSmartActivatorListener mListener;
    /**
     * Default already scaled: 100 * 1000 is 100000, which is what getTimeOut returns if setTimeOut
     * is never called.
     */
    private long timeOut = 100 * 1000;
    private HgwBean hgwBean;
    private String token;

    public Context getContext() {
        return mContext;
    }

    public HgwBean getHgwBean() {
        return hgwBean;
    }

    public ITuyaSmartActivatorListener getListener() {
        return mListener;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public String getToken() {
        return token;
    }

    public TuyaBroadbandActivatorBuilder setContext(Context context) {
        this.mContext = context;
        return this;
    }

    /**
     * Returns void, unlike the other setters, so it cannot sit inside a chain.
     */
    public void setHgwBean(HgwBean hgwBean) {
        this.hgwBean = hgwBean;
    }

    public TuyaBroadbandActivatorBuilder setListener(ITuyaSmartActivatorListener listener) {
        this.mListener = listener;
        return this;
    }

    /**
     * Scales when storing, so setTimeOut(60) makes getTimeOut return 60000; the getter returns the
     * stored value unchanged.
     */
    public TuyaBroadbandActivatorBuilder setTimeOut(long timeOut) {
        this.timeOut = timeOut * 1000;
        return this;
    }

    public TuyaBroadbandActivatorBuilder setToken(String token) {
        this.token = token;
        return this;
    }
}
