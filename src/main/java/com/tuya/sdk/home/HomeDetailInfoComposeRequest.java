/*
 * Loads a home by starting three sub-requests one after another on the calling thread: home
 * detail, shared-home info and local-network devices. Each sub-request counts down one shared
 * latch when its callback finishes. run() then waits on that latch for up to the timeout and
 * merges whatever arrived. The shared relation and the local devices and products go into the main
 * bean. If the main bean is missing, an error is posted to the main thread. Otherwise, on a
 * single-thread executor, the data processor parses the data and composes the HomeBean. Builder
 * gives the latch to each sub-request and assigns them to fields by type.
 */
package com.tuya.sdk.home;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import com.tuya.sdk.core.PluginManager;
import com.tuya.sdk.home.bean.TuyaListDataBean;
import com.tuya.sdk.home.bean.TuyaLocalDeviceListDataBean;
import com.tuya.sdk.home.bean.TuyaSecondaryListDataBean;
import com.tuya.smart.android.common.task.TuyaExecutor;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;
import com.tuya.smart.interior.api.ITuyaHomePlugin;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.ProductPanelInfoBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 依次启动家庭详情、共享信息和局域网设备请求，等待计数器后合并结果
 */
@SuppressLint("TuyaCheckDestroy")
public class HomeDetailInfoComposeRequest implements Runnable {
    public static final String TAG = "HomeDetailInfoComposeRequest";

    /**
     * The same latch that Builder passes to every sub-request; its count is fixed by whoever
     * creates it, and HomeDetailInfoRequest counts it down once in either callback.
     */
    public CountDownLatch latch;
    public final long homeId;
    /**
     * Comes from Builder, where any non-positive value becomes the 30000 ms default.
     */
    public final long timeoutMillis;

    public ResultCallback<HomeBean> resultCallback;
    public HomeDataProcessor dataProcessor;
    /**
     * Always bound to the main looper: on the UI thread, new Handler() takes the current looper,
     * which is the main one.
     */
    public final Handler mainHandler;

    /**
     * These three are filled by Builder.build according to the runtime type of each added task.
     */
    public HomeDetailInfoRequest homeDetailRequest;
    public ShareHomeDeatailInfoRequest secondaryListRequest;
    public HomeLocalDeviceInfoRequest localDeviceListRequest;


    public HomeDetailInfoComposeRequest(CountDownLatch latch, long homeId, long timeoutMillis) {
        this.latch = latch;
        this.homeId = homeId;
        this.timeoutMillis = timeoutMillis;
        if (Looper.myLooper() == Looper.getMainLooper()) {//UI线程
            mainHandler = new Handler();
        } else {//非ui线程
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    @Override
    public void run() {
        // Each start is in its own try so that an exception in one request does not stop the next
        // from starting; the answers may arrive later, which is why results are read only after
        // the wait.
        try {
            homeDetailRequest.run();
        } catch (Exception e) {
            L.e(TAG, e.getMessage(), e);
        }
        try {
            secondaryListRequest.run();
        } catch (Exception e) {
            L.e(TAG, e.getMessage(), e);
        }

        try {
            localDeviceListRequest.run();
        } catch (Exception e) {
            L.e(TAG, e.getMessage(), e);
        }
        try {
            // await returns false on timeout, but the code carries on anyway with whatever results
            // are present. For example, if the shared request has not answered within 30000 ms,
            // secondBean is null and the home is still delivered, just without relation data.
            boolean res = latch.await(timeoutMillis, TimeUnit.MILLISECONDS);
            L.i(TAG, "await result: " + res + ", continue running...");
            TuyaListDataBean defBean = homeDetailRequest.getResult();
            TuyaSecondaryListDataBean secondBean = secondaryListRequest.getResult();
            TuyaLocalDeviceListDataBean localDeviceBean = localDeviceListRequest.getResult();
            //没有数据，回调错误
            if (defBean == null) {
                // Without a main bean, nothing is merged; the recorded error, or a fallback when
                // there is none, goes to the caller on the main thread.
                if (resultCallback != null) {
                    HomeDetailInfoRequest.RequestError error = homeDetailRequest.getError();
                    mainHandler.post(() -> notifyError(error));
                }
                return;
            }

            if (secondBean != null && defBean != null) {
                // The relation is copied from the shared-home info into the main bean before local
                // devices are added.
                defBean.setRelation(secondBean.getRelation());
            }
            //处理局域网设备
            if (localDeviceBean != null) {
                // Local devices and products are appended to the main bean, while product ext and
                // standard configs go to the shared bean only when it exists.
                defBean.addDevices(localDeviceBean.getDeviceList());
                defBean.addProducts(localDeviceBean.getProductList());
                if (secondBean != null) {
                    secondBean.addProductRef(localDeviceBean.getProductExtList());
                    secondBean.addProductConfig(localDeviceBean.getProductStandardConfigs());
                }
            }
            // Parsing and composing run on a single-thread executor rather than on the thread that
            // waited.
            TuyaExecutor.getInstance().executeSingleThread(() ->
                    //处理数据
                    deliverResult(defBean, secondBean));


        } catch (InterruptedException e) {
            // When the wait is interrupted, the failure is only logged and the caller gets no
            // callback.
            L.e(TAG, e.getMessage(), e);
        }
    }


    /**
     * Does nothing unless a data processor is set. It first clears all cached product panel info.
     * When auto-loading is on, it fetches panel info for every product of the main bean first, and
     * only parses and composes after that succeeds; a failed fetch sends the error to the caller
     * and leaves the data unparsed.
     */
    private void deliverResult(TuyaListDataBean deault, TuyaSecondaryListDataBean secondary) {
        if (dataProcessor != null) {
            ITuyaDevicePlugin devicePlugin = PluginManager.service(ITuyaDevicePlugin.class);
            if (devicePlugin != null) {
                devicePlugin.getTuyaSmartDeviceInstance().clearAllDeviceProductPanelInfo();
            }
            boolean isAutoCachePanel = PluginManager.service(ITuyaHomePlugin.class).getDataInstance().shouldAutoLoadPanelInfo();
            if (isAutoCachePanel) {
                ProductPanelInfoCacheModel model = new ProductPanelInfoCacheModel();
                model.getAllProductPanelInfo(deault.getProductBeen(), new ITuyaDataCallback<List<ProductPanelInfoBean>>() {
                    @Override
                    public void onSuccess(List<ProductPanelInfoBean> result) {
                        // The static accessors below read this outer instance's fields from inside
                        // the anonymous callback.
                        getDataProcessor(HomeDetailInfoComposeRequest.this).parseHomeData(getHomeId(HomeDetailInfoComposeRequest.this), deault, secondary);
                        L.d(TAG, "parse data 1");
                        getDataProcessor(HomeDetailInfoComposeRequest.this).composeHomeBean(deault, secondary, getResultCallback(HomeDetailInfoComposeRequest.this));
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        getResultCallback(HomeDetailInfoComposeRequest.this).onError(errorCode, errorMessage);
                    }
                });
            } else {
                dataProcessor.parseHomeData(homeId, deault, secondary);
                L.d(TAG, "parse data 1");
                dataProcessor.composeHomeBean(deault, secondary, resultCallback);
            }
        }
    }

    public void setResultCallback(ResultCallback<HomeBean> resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void setDataProcessor(HomeDataProcessor dataProcessor) {
        this.dataProcessor = dataProcessor;
    }

    /**
     * When the detail request recorded no error, for example because it timed out, a fixed
     * fallback code and message are reported instead.
     */
    private void notifyError(HomeDetailInfoRequest.RequestError error) {
        resultCallback.onError(error != null
                        ? error.code : "1203431",
                error != null ? error.message : "get home failure"
        );
    }

    public static class Builder {
        public static final long DEFAULT_TIMEOUT_MILLIS = 30000L;

        public CountDownLatch latch;
        public List<Runnable> tasks;
        public long timeout = DEFAULT_TIMEOUT_MILLIS;

        public Builder(CountDownLatch latch) {
            this.latch = latch;
            tasks = new CopyOnWriteArrayList<>();

        }

        /**
         * Null tasks are ignored. Only the three known request types receive the latch; other
         * runnables are still stored, but build() never uses them.
         */
        public Builder add(Runnable runnable) {
            if (runnable != null) {
                tasks.add(runnable);
                if (runnable instanceof HomeDetailInfoRequest) {
                    ((HomeDetailInfoRequest) runnable).setLatch(latch);
                } else if (runnable instanceof ShareHomeDeatailInfoRequest) {
                    ((ShareHomeDeatailInfoRequest) runnable).setLatch(latch);
                } else if (runnable instanceof HomeLocalDeviceInfoRequest) {
                    ((HomeLocalDeviceInfoRequest) runnable).setLatch(latch);
                }
            }
            return this;
        }

        public Builder setTimeout(long millis) {
            // Non-positive values fall back to the default; for example, both 0 and -5 give 30000
            // ms.
            timeout = millis <= 0 ? DEFAULT_TIMEOUT_MILLIS : millis;
            return this;
        }

        /**
         * If two tasks of the same type were added, the later one in the list replaces the earlier
         * one in the field.
         */
        public HomeDetailInfoComposeRequest build(long homeId) {
            HomeDetailInfoComposeRequest request = new HomeDetailInfoComposeRequest(latch, homeId, timeout);
            for (Runnable r : tasks) {
                if (r instanceof HomeDetailInfoRequest) {
                    request.homeDetailRequest = (HomeDetailInfoRequest) r;
                } else if (r instanceof ShareHomeDeatailInfoRequest) {
                    request.secondaryListRequest = (ShareHomeDeatailInfoRequest) r;
                } else if (r instanceof HomeLocalDeviceInfoRequest) {
                    request.localDeviceListRequest = (HomeLocalDeviceInfoRequest) r;
                }
            }
            return request;
        }
    }

    /**
     * Static accessors used by the anonymous panel-info callback in deliverResult.
     */
    public static long getHomeId(HomeDetailInfoComposeRequest request) {
        return request.homeId;
    }

    public static ResultCallback getResultCallback(HomeDetailInfoComposeRequest request) {
        return request.resultCallback;
    }

    public static HomeDataProcessor getDataProcessor(HomeDetailInfoComposeRequest request) {
        return request.dataProcessor;
    }
}
