/*
 * Requests a home's secondary detail data and keeps it for get. On failure it loads product
 * references, device business properties and standard product configs from local storage instead.
 * Both callbacks call countDown in finally, so a waiting caller is released whether the request
 * succeeds, fails, or throws while being handled.
 */
package com.tuya.sdk.home;

import android.annotation.SuppressLint;

import com.tuya.sdk.core.PluginManager;
import com.tuya.sdk.home.bean.TuyaSecondaryListDataBean;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;

@SuppressLint("TuyaCheckDestroy")
public class SecondaryHomeDetailInfoRequest extends CountdownTask implements Runnable {
    public static final String TAG = "SecondaryHomeDetailInfoRequest";

    public HomeDetailFetcher api;
    /**
     * Stays null after a failure, because the local loads in the error path do not write to it.
     */
    public volatile TuyaSecondaryListDataBean secondaryListData;
    public final long homeId;

    public SecondaryHomeDetailInfoRequest(HomeDetailFetcher api, long homeId) {
        this.api = api;
        this.homeId = homeId;
    }

    public TuyaSecondaryListDataBean get() {
        return secondaryListData;
    }

    @Override
    public void run() {
        api.getSecondaryHomeDetail(homeId, new SimpleDataCallback<TuyaSecondaryListDataBean>() {
            @Override
            public void onSuccess(TuyaSecondaryListDataBean data) {
                try {
                    L.d(TAG, "getSecondaryHomeDetail Success.");
                    secondaryListData = data;
                } catch (Throwable t) {
                    L.e(TAG, t.getMessage(), t);
                } finally {
                    countDown();
                }
            }

            @Override
            public void onError(String errCode, String s) {
                try {
                    L.e(TAG, String.format("getSecondaryHomeDetail error. errCode: %s, errMsg: %s", errCode, s));
                    // The three local loads run in this order. If one throws, the rest are
                    // skipped, the throwable is logged, and countDown still runs.
                    loadProductRefListFromLocal();
                    loadDeviceBizPropListFromLocal();
                    loadStandardProductConfigsFromLocal();
                } catch (Throwable t) {
                    L.e(TAG, t.getMessage(), t);
                } finally {
                    countDown();
                }
            }
        });
    }

    private void loadDeviceBizPropListFromLocal() {
        L.d(TAG, "loadDeviceBizPropListFromLocal");
        DeviceBizPropListManager.getInstance().getDeviceBizPropBeanListFromLocal(homeId);
    }

    private void loadProductRefListFromLocal() {
        L.d(TAG, "loadProductRefListFromLocal");
        // When no device plugin is registered, the lookup returns null and the local load is
        // skipped without logging anything beyond the line above.
        ITuyaDevicePlugin plugin = PluginManager.service(ITuyaDevicePlugin.class);
        if (plugin != null) {
            plugin.getTuyaSmartDeviceInstance().getAllProductRefListFromLocal();
        }
    }

    private void loadStandardProductConfigsFromLocal() {
        L.d(TAG, "loadStandardProductConfigsFromLocal");
        // Same null guard as the product reference load; a missing plugin leaves the standard
        // product configs unloaded.
        ITuyaDevicePlugin plugin = PluginManager.service(ITuyaDevicePlugin.class);
        if (plugin != null) {
            plugin.getTuyaSmartDeviceInstance().getAllStandardProductConfigsFromLocal();
        }
    }
}
