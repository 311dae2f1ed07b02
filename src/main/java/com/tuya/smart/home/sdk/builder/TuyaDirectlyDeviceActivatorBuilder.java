/*
 * Holds the context, device id, listener and timeout for a direct device activation. Every setter
 * returns this, so calls can be chained.
 */
package com.tuya.smart.home.sdk.builder;

import android.content.Context;

import com.tuya.smart.sdk.api.ITuyaDirectlyDeviceActivatorListener;

public class TuyaDirectlyDeviceActivatorBuilder {
    private Context context;
    private String deviceId;
    /**
     * Default 100 * 1000 is 100000, the same scaled form that setTimeOut stores.
     */
    private long timeOut = 100 * 1000;
    private ITuyaDirectlyDeviceActivatorListener listener;

    public Context getContext() {
        return context;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public ITuyaDirectlyDeviceActivatorListener getListener() {
        return listener;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public TuyaDirectlyDeviceActivatorBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public TuyaDirectlyDeviceActivatorBuilder setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public TuyaDirectlyDeviceActivatorBuilder setListener(ITuyaDirectlyDeviceActivatorListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Scales on write, so setTimeOut(45) leaves 45000 for getTimeOut to return as is; passing an
     * already-scaled value multiplies it again.
     */
    public TuyaDirectlyDeviceActivatorBuilder setTimeOut(long timeOut) {
        this.timeOut = timeOut * 1000;
        return this;
    }

}
