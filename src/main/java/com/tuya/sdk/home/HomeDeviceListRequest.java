/*
 * Requests one home's device list through the fetcher and keeps either the returned data or the
 * error for later reading. run starts the request, and each callback writes its outcome to a
 * volatile field before calling countDown. A caller that waits on the task can then read get or
 * getError.
 */
package com.tuya.sdk.home;

import android.annotation.SuppressLint;

import com.tuya.sdk.home.bean.TuyaListDataBean;
import com.tuya.smart.android.common.utils.L;

@SuppressLint("TuyaCheckDestroy")
public class HomeDeviceListRequest extends CountdownTask implements Runnable {
    public static final String TAG = "HomeDeviceListRequest";
    public final HomeDetailFetcher api;

    /**
     * Stays null unless onSuccess runs. It is volatile so the value written in the callback is
     * visible to any thread that later calls get.
     */
    public volatile TuyaListDataBean deviceListData;
    public volatile ErrorInfo error;

    public final long homeId;

    public HomeDeviceListRequest(HomeDetailFetcher api, long homeId) {
        this.api = api;
        this.homeId = homeId;
    }

    public TuyaListDataBean get() {
        return deviceListData;
    }

    @Override
    public void run() {
        api.getHomeDeviceList(homeId, new SimpleDataCallback<TuyaListDataBean>() {
            @Override
            public void onSuccess(TuyaListDataBean data) {
                try {
                    L.d(TAG, "reFreshHomeDeviceList Success.");
                    deviceListData = data;
                } catch (Throwable t) {
                    L.e(TAG, t.getMessage(), t);
                } finally {
                    // Placed in finally so the count drops even if logging or the assignment
                    // throws.
                    countDown();
                }
            }

            @Override
            public void onError(String errCode, String s) {
                try {
                    L.e(TAG, String.format("reFreshHomeDeviceList error. errCode: %s, errMsg: %s", errCode, s));
                    // Only the failure path sets this, so after a success getError stays null.
                    error = new ErrorInfo(errCode, s);
                } catch (Throwable t) {
                    L.e(TAG, t.getMessage(), t);
                } finally {
                    countDown();
                }
            }
        });
    }

    public final ErrorInfo getError() {
        return error;
    }

    public static class ErrorInfo {
        public String errCode;
        public String errMsg;

        public ErrorInfo(String errCode, String errMsg) {
            this.errCode = errCode;
            this.errMsg = errMsg;
        }
    }

}
