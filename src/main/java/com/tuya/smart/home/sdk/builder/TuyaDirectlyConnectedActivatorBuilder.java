/*
 * Holds the context, device id, listener and timeout for activating a directly connected device.
 * Every setter returns this, so calls can be chained.
 */
package com.tuya.smart.home.sdk.builder;

import android.content.Context;

import com.tuya.smart.sdk.api.ITuyaDevDirectActivatorListener;

public class TuyaDirectlyConnectedActivatorBuilder {
    private Context context;
    private String deviceId;
    /**
     * Default 100 * 1000 is 100000, already in the scaled form that setTimeOut produces.
     */
    private long timeOut = 100 * 1000;
    private ITuyaDevDirectActivatorListener listener;

    public Context getContext() {
        return context;
    }

    public String getDeviceId() {
        return this.deviceId;
    }


    public ITuyaDevDirectActivatorListener getListener() {
        return listener;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public TuyaDirectlyConnectedActivatorBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public TuyaDirectlyConnectedActivatorBuilder setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public TuyaDirectlyConnectedActivatorBuilder setListener(ITuyaDevDirectActivatorListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Multiplies by 1000 when storing, so setTimeOut(30) makes getTimeOut return 30000, and the
     * getter returns the stored value unchanged.
     */
    public TuyaDirectlyConnectedActivatorBuilder setTimeOut(long timeOut) {
        this.timeOut = timeOut * 1000;
        return this;
    }

}
