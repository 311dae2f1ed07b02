/*
 * Keeps one shared BluetoothClient, built on the SDK application context, that callers reach
 * through getInstance().getClient().
 */
package com.tuya.sdk.bluetooth;

import android.annotation.TargetApi;
import android.os.Build;

import com.tuya.sdk.blelib.BluetoothClient;
import com.tuya.smart.sdk.TuyaBaseSdk;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public final class BluetoothClientHolder {

    public static BluetoothClientHolder instance;

    public BluetoothClient mClient = new BluetoothClient(TuyaBaseSdk.getApplication());

    /**
     * Synchronized lazy creation, so concurrent first calls receive the same holder.
     */
    public static synchronized BluetoothClientHolder getInstance() {
        if (instance == null) {
            instance = new BluetoothClientHolder();
        }
        return instance;
    }

    public BluetoothClient getClient() {
        return mClient;
    }
}
