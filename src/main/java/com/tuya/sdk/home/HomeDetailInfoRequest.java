/*
 * Fetches a home's detail list and records either the result or the error in volatile fields,
 * which the compose request reads after its latch wait. Devices with an empty owner id get the
 * home id as their owner. Both callbacks count the latch down in a finally block, so the waiting
 * compose request is released even if handling throws. A PERMISSION_DENIED error is also reported
 * to HomePermissionManager for this home.
 */
package com.tuya.sdk.home;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.tuya.sdk.home.bean.TuyaListDataBean;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.interior.device.bean.DeviceRespBean;

@SuppressLint("TuyaCheckDestroy")
public class HomeDetailInfoRequest extends CountdownTask implements Runnable {
    public static final String TAG = "HomeDetailInfoRequest";

    public HomeDetailFetcher fetcher;
    public final long homeId;
    /**
     * These are volatile because they are written on the callback thread and read by the thread
     * waiting on the latch.
     */
    public volatile TuyaListDataBean result;
    public volatile RequestError error;

    public HomeDetailInfoRequest(HomeDetailFetcher fetcher, long homeId) {
        this.fetcher = fetcher;
        this.homeId = homeId;
    }

    @Override
    public void run() {
        fetcher.getHomeDetailInfo(homeId, new SimpleDataCallback<TuyaListDataBean>() {
            @Override
            public void onSuccess(TuyaListDataBean result) {
                try {
                    L.d(TAG, "getHomeDetailInfo Success.");
                    // 没有归属的设备以家庭 id 作为 ownerId
                    for (DeviceRespBean deviceRespBean : result.getDeviceRespBeen()) {
                        if (TextUtils.isEmpty(deviceRespBean.getOwnerId())) {
                            deviceRespBean.setOwnerId(homeId + "");
                        }
                    }

                    // Stored only after every device has been processed, so an exception in the
                    // loop leaves the result null and the compose request reports an error.
                    HomeDetailInfoRequest.this.result = result;
                } catch (Throwable e) {
                    L.e(TAG, e.getMessage(), e);
                } finally {
                    // The count-down runs in finally so the latch is released on every path,
                    // success or failure.
                    countDown();
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                try {
                    L.e(TAG, String.format("getHomeDetailInfo error. errCode: %s, errMsg: %s", errorCode, errorMessage));
                    error = new RequestError(errorCode, errorMessage);
                    // Only the exact code PERMISSION_DENIED triggers the permission handling;
                    // every error is still recorded.
                    if (TextUtils.equals(errorCode, "PERMISSION_DENIED")) {
                        HomePermissionManager.onPermissionDenied(homeId);
                    }
                } catch (Throwable e) {
                    L.e(TAG, e.getMessage(), e);
                } finally {
                    countDown();
                }
            }
        });
    }

    /**
     * Returns the same value as getResult.
     */
    public Object get() {
        return getResult();
    }

    public TuyaListDataBean getResult() {
        return result;
    }

    public final RequestError getError() {
        return error;
    }

    public static class RequestError {
        public String code;
        public String message;

        public RequestError(String code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
