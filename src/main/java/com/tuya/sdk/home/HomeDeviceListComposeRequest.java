/*
 * Refreshes a home's device list by starting the device-list request and then the shared-home
 * request on the calling thread. Both sub-requests share one latch, and run() waits on it for up
 * to the timeout before reading both results. If the device list is missing, an error is posted to
 * the main thread. Otherwise, on a single-thread executor, the data processor first parses the
 * shared data and then updates the device list, reporting to the Boolean result callback. Builder
 * gives the latch to each sub-request and assigns them to fields by type.
 */
package com.tuya.sdk.home;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import com.tuya.sdk.home.bean.TuyaListDataBean;
import com.tuya.sdk.home.bean.TuyaSecondaryListDataBean;
import com.tuya.smart.android.common.task.TuyaExecutor;
import com.tuya.smart.android.common.utils.L;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 依次启动设备列表和共享信息请求，等待计数器后合并结果
 */
@SuppressLint("TuyaCheckDestroy")
public class HomeDeviceListComposeRequest implements Runnable {
    public static final String TAG = "HomeDeviceListComposeRequest";

    public CountDownLatch latch;
    public final long homeId;
    public final long timeoutMillis;

    public ResultCallback<Boolean> resultCallback;
    public HomeDataProcessor dataProcessor;
    /**
     * Bound to the main looper whether construction happens on the UI thread or not, so errors
     * always reach the caller on the main thread.
     */
    public final Handler mainHandler;

    /**
     * Both are assigned by Builder.build according to the runtime type of each added task.
     */
    public HomeDeviceListRequest deviceListRequest;
    public ShareHomeDeatailInfoRequest secondaryListRequest;

    public HomeDeviceListComposeRequest(CountDownLatch latch, long homeId, long timeoutMillis) {
        this.latch = latch;
        this.homeId = homeId;
        this.timeoutMillis = timeoutMillis;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mainHandler = new Handler();
        } else {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    @Override
    public void run() {
        // Each start has its own try so that a failure in the device request still lets the shared
        // request start.
        try {
            deviceListRequest.run();
        } catch (Exception e) {
            L.e(TAG, e.getMessage(), e);
        }
        try {
            secondaryListRequest.run();
        } catch (Exception e) {
            L.e(TAG, e.getMessage(), e);
        }
        try {
            // On a timeout (result false), the code still carries on with whatever results have
            // been stored by then.
            boolean res = latch.await(timeoutMillis, TimeUnit.MILLISECONDS);
            L.i(TAG, "await result: " + res + ", continue running...");

            TuyaListDataBean defBean = deviceListRequest.get();
            TuyaSecondaryListDataBean secondBean = secondaryListRequest.getResult();
            // A missing device list stops processing; a missing shared bean does not and is passed
            // on as null.
            if (defBean == null) {
                if (resultCallback != null) {
                    HomeDeviceListRequest.ErrorInfo errorInfo = deviceListRequest.getError();
                    mainHandler.post(() -> notifyError(errorInfo));
                }
                return;
            }
            // Processing moves to a single-thread executor; the argument order is secondary first,
            // matching deliverResult.
            TuyaExecutor.getInstance().executeSingleThread(() ->
                    deliverResult(secondBean, defBean));
        } catch (InterruptedException e) {
            // An interrupted wait is only logged and the caller gets no callback.
            L.e(TAG, e.getMessage(), e);
        }
    }

    private void deliverResult(TuyaSecondaryListDataBean secondaryListDataBean,
                               TuyaListDataBean defaultHomeBean) {
        if (dataProcessor != null) {
            // The shared data is parsed before the device list is updated, so the update sees the
            // parsed shared data for this home.
            dataProcessor.parseSecondaryData(homeId, secondaryListDataBean);
            dataProcessor.updateDeviceList(defaultHomeBean, secondaryListDataBean, resultCallback);
        }
    }

    public void setResultCallback(ResultCallback<Boolean> resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void setDataProcessor(HomeDataProcessor dataProcessor) {
        this.dataProcessor = dataProcessor;
    }

    /**
     * When the device request recorded no error, such as after a timeout, code 10011 with a fixed
     * message is reported.
     */
    private void notifyError(HomeDeviceListRequest.ErrorInfo errorInfo) {
        resultCallback.onError(errorInfo != null
                        ? errorInfo.errCode : "10011",
                errorInfo != null ? errorInfo.errMsg : "get device list failure"
        );
    }

    public static class Builder {
        public static final long DEFAULT_TIMEOUT_MILLIS = 30000L;

        public List<Runnable> tasks;
        public CountDownLatch latch;
        public long timeout = DEFAULT_TIMEOUT_MILLIS;

        public Builder(CountDownLatch latch) {
            this.latch = latch;
            tasks = new CopyOnWriteArrayList<>();

        }

        /**
         * Null tasks are ignored; only the device-list and shared-home requests receive the latch.
         */
        public Builder add(Runnable runnable) {
            if (runnable != null) {
                tasks.add(runnable);
                if (runnable instanceof HomeDeviceListRequest) {
                    ((HomeDeviceListRequest) runnable).setLatch(latch);
                } else if (runnable instanceof ShareHomeDeatailInfoRequest) {
                    ((ShareHomeDeatailInfoRequest) runnable).setLatch(latch);
                }
            }
            return this;
        }

        public Builder setTimeout(long millis) {
            // Non-positive values become 30000 ms; for example, setTimeout(0) gives 30000.
            timeout = millis <= 0 ? DEFAULT_TIMEOUT_MILLIS : millis;
            return this;
        }

        /**
         * A later task of the same type replaces an earlier one in its field, and tasks of other
         * types are ignored.
         */
        public HomeDeviceListComposeRequest build(long homeId) {
            HomeDeviceListComposeRequest request = new HomeDeviceListComposeRequest(latch, homeId, timeout);
            for (Runnable r : tasks) {
                if (r instanceof HomeDeviceListRequest) {
                    request.deviceListRequest = (HomeDeviceListRequest) r;
                } else if (r instanceof ShareHomeDeatailInfoRequest) {
                    request.secondaryListRequest = (ShareHomeDeatailInfoRequest) r;
                }
            }
            return request;
        }
    }
}
