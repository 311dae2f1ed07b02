/*
 * Fetches product panel info for a list of products and stores each result in the device manager's
 * panel-info cache. Product ids are split into batches of 20. If there are fewer than 20 ids, one
 * request is sent and its result is returned directly. Otherwise every batch is requested, the
 * replies are counted, and once the last one arrives, the panel info for all ids is re-read from
 * the cache and returned. The caller gets an error only when every batch fails.
 */
package com.tuya.sdk.home;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.tuya.sdk.core.PluginManager;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.ITuyaDeviceListManager;
import com.tuya.smart.sdk.bean.ProductBean;
import com.tuya.smart.sdk.bean.ProductPanelInfoBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import collection.IntKeyedArray;

/**
 * this class is used to cache product panel information.
 */
@SuppressLint("TuyaCheckDestroy")
public class ProductPanelInfoCacheModel {
    /**
     * Log tag for the batching and caching messages below.
     */
    public static final String TAG = "ProductPanelInfoCacheModel";
    /**
     * Performs the actual network request for each batch; it is shared by all batches and calls.
     */
    public HomeDetailFetcher panelInfoRequest = new HomeDetailFetcher();


    /**
     * Each returned bean is written into the device manager's panel-info cache before the callback
     * runs. This means cache readers already see it when onSuccess arrives. A success with null or
     * empty data caches nothing and still calls onSuccess, with an empty list when data is null.
     */
    private void requestProductPanelInfo(List<String> pIds, final ITuyaDataCallback<List<ProductPanelInfoBean>> dataCallback) {
        panelInfoRequest.fetchProductPanelInfo(pIds, new Business.ResultListener<ArrayList<ProductPanelInfoBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<ProductPanelInfoBean> data, String errorMsg) {
                if(dataCallback != null){
                    dataCallback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<ProductPanelInfoBean> data, String errorMsg) {
                // The device manager is looked up on each success rather than held, and the same
                // instance is later read back by loadCachedPanelInfo.
                ITuyaDeviceListManager deviceManager = PluginManager.service(ITuyaDevicePlugin.class).getTuyaSmartDeviceInstance();
                if (data != null && data.size() > 0){
                    for (ProductPanelInfoBean bean: data){
                        // The first argument is passed as null; each bean is stored by whatever
                        // key the manager derives from it, and loadCachedPanelInfo later reads it
                        // back by product id.
                        deviceManager.putDeviceProductPanelInfoBean(null, bean);
                    }
                }
                if (dataCallback != null) dataCallback.onSuccess(data != null ? data : new ArrayList<ProductPanelInfoBean>());
            }
        });
    }

    /**
     * Sends one request per batch and waits for all of them. The final result does not come from
     * the replies; it is rebuilt from the cache, so earlier cached beans for failed batches can
     * also appear.
     */
    private void fetchPanelInfoByBatch(IntKeyedArray<List<String>> productListBatch, ITuyaDataCallback<List<ProductPanelInfoBean>> dataCallback) {
        if (productListBatch != null && !productListBatch.isEmpty()) {
            // count[0]: succeeded batches, count[1]: failed batches
            int[] count = new int[]{0, 0};
            int batchCount = productListBatch.size();
            for (int i = 0; i < batchCount; i++) {
                int batchKey = productListBatch.keyAt(i);
                // Batches are keyed 1..n by getAllProductPanelInfo, so keyAt(i) always finds a
                // list here; a null would throw on the size() log call.
                List<String> pIds = productListBatch.get(batchKey, null);
                L.d(TAG, "keyBatch: " + batchKey + ", pIds: " + pIds.size());
                requestProductPanelInfo(pIds, new ITuyaDataCallback<List<ProductPanelInfoBean>>() {
                    @Override
                    public void onSuccess(List<ProductPanelInfoBean> result) {
                        count[0]++;
                        // Completion is detected by success plus failure reaching batchCount,
                        // whichever callback arrives last. For example, with 3 batches, replies of
                        // ok, fail, ok trigger the load on the third.
                        if (count[0] + count[1] == batchCount) {
                            L.d(TAG, "getProductPanelInfoBeanEachByBatch last succeed");
                            loadCachedPanelInfoFor(ProductPanelInfoCacheModel.this, productListBatch, dataCallback);
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        count[1]++;
                        if (count[0] + count[1] == batchCount) {
                            // One successful batch is enough to treat the whole call as a success,
                            // so partial failures are hidden from the caller.
                            if (count[0] > 0) {
                                L.d(TAG, "getProductPanelInfoBeanEachByBatch last failed, but Succeeded before");
                                loadCachedPanelInfoFor(ProductPanelInfoCacheModel.this, productListBatch, dataCallback);
                            } else if (count[1] == batchCount) {
                                L.e(TAG, "getProductPanelInfoBeanEachByBatch all batch failed!!! ");
                                if (dataCallback != null) {
                                    // Only the error code and message of the last failing batch
                                    // reach the caller.
                                    dataCallback.onError(errorCode, errorMessage);
                                }
                            }
                        }
                    }
                });
            }
        } else {
            // The callback is never invoked on this path, so a caller waiting on it would get no
            // reply.
            L.e(TAG, "geProductPanelInfoBeanEachByBatch: productListBatch is empty, no batch!");
        }
    }

    /**
     *
     * @param batch Batches of product ids, up to 20 per batch
     * @param dataCallback receives the cached panel information of all products
     */
    private void loadCachedPanelInfo(IntKeyedArray<List<String>> batch, ITuyaDataCallback<List<ProductPanelInfoBean>> dataCallback) {
        // Reads ids from all batches, including those whose request failed. Ids with no cached
        // bean are skipped, so the list may be shorter than the number of ids.
        ArrayList<ProductPanelInfoBean> dataList = new ArrayList<>();
        int batchCount = batch.size();
        ArrayList<String> pIds = new ArrayList<>();
        for (int i = 0; i < batchCount; i++) {
            int batchKey = batch.keyAt(i);
            List<String> pIdList = batch.get(batchKey, null);
            if (pIdList != null) {
                pIds.addAll(pIdList);
            }
        }
        ITuyaDeviceListManager deviceManager = PluginManager.service(ITuyaDevicePlugin.class).getTuyaSmartDeviceInstance();
        // Output order follows batch index order and then id order within a batch, not the order
        // in which replies arrived.
        for (String pId: pIds){
            ProductPanelInfoBean bean = deviceManager.getDeviceProductPanelInfoBean(pId);
            if (bean != null) dataList.add(bean);
        }
        if (dataCallback != null) {
            dataCallback.onSuccess(dataList);
        }
    }

    /**
     * Static bridge used from the anonymous callbacks, which pass the outer instance explicitly.
     */
    public static void loadCachedPanelInfoFor(ProductPanelInfoCacheModel model, IntKeyedArray<List<String>> batch, ITuyaDataCallback<List<ProductPanelInfoBean>> dataCallback) {
        model.loadCachedPanelInfo(batch, dataCallback);
    }

    public void getAllProductPanelInfo(List<ProductBean> productBeans, final ITuyaDataCallback<List<ProductPanelInfoBean>> dataCallback) {
        // A null or empty product list returns without calling dataCallback at all.
        if (productBeans != null && productBeans.size() > 0) {
            L.d(TAG, "getAllProductPanelInfo:" + productBeans.size());
            ArrayList<String> pIds = new ArrayList<>();
            // Holds the batch being filled; a full batch is frozen as an unmodifiable list and
            // replaced with a fresh one.
            List<String> pIdByBatch = new ArrayList<>(20);
            IntKeyedArray<List<String>> productListBatch = new IntKeyedArray<>();
            int batchKey = 1;
            for (ProductBean bean : productBeans) {
                // Products with a null or empty id are dropped and do not count toward the batch
                // size.
                if (!TextUtils.isEmpty(bean.getId())) {
                    pIds.add(bean.getId());
                    pIdByBatch.add(bean.getId());
                    // For example, 45 valid ids give batches 1 and 2 with 20 ids each while
                    // batchKey reaches 3, and the last 5 ids are added as batch 3 further down.
                    if (pIdByBatch.size() >= 20) {
                        L.d(TAG, "batch Sufficient, Dump to SparseArrayCompat. pIds.size(): ." + pIdByBatch.size());
                        productListBatch.put(batchKey, Collections.unmodifiableList(pIdByBatch));
                        pIdByBatch = new ArrayList<>(20);
                        batchKey++;
                    }
                }
            }
            // batchKey is still 1 only when fewer than 20 valid ids exist, so pIds and pIdByBatch
            // hold the same ids and a single request suffices. If every id was empty, neither
            // branch runs and the callback is never called.
            if (batchKey == 1 && !pIdByBatch.isEmpty()) {
                L.d(TAG, "a batch to get ProductPanelInfoBatch ");
                // This path returns the server result directly rather than re-reading the cache as
                // the multi-batch path does.
                requestProductPanelInfo(pIds, new ITuyaDataCallback<List<ProductPanelInfoBean>>() {
                    @Override
                    public void onSuccess(List<ProductPanelInfoBean> result) {
                        if (dataCallback != null) dataCallback.onSuccess(result);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        if (dataCallback != null) dataCallback.onError(errorCode, errorMessage);
                    }
                });
            } else if (batchKey > 1) {
                // With exactly 40 valid ids, this list is empty and only the two full batches are
                // sent.
                if (!pIdByBatch.isEmpty()) {
                    productListBatch.put(batchKey, Collections.unmodifiableList(pIdByBatch));
                }
                L.d(TAG, productListBatch.size() + " batch to get ProductPanelInfoBatch ");
                fetchPanelInfoByBatch(productListBatch, new ITuyaDataCallback<List<ProductPanelInfoBean>>() {
                    @Override
                    public void onSuccess(List<ProductPanelInfoBean> result) {
                        if (dataCallback != null) dataCallback.onSuccess(result);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        if (dataCallback != null) dataCallback.onError(errorCode, errorMessage);
                    }
                });
            }
        }
    }
}
