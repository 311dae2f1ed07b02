/*
 * Forwards multi-control device operations to the shared MultiControlBusiness request object and
 * adapts each Business.ResultListener reply to the caller's ITuyaDataCallback or
 * ITuyaResultCallback. The three device-scoped queries first look up the device's home id in
 * TuyaHomeRelationCacheManager and send a request only when that id is neither -1 nor 0. The save,
 * enable, disable and device-list calls take their ids from the caller and go straight to the
 * network. All requests go through the one business instance, which release() tears down.
 */
package com.tuya.sdk.home;

import com.alibaba.fastjson.JSON;
import com.tuya.sdk.home.cache.TuyaHomeRelationCacheManager;
import com.tuya.smart.android.device.api.ITuyaDeviceMultiControl;
import com.tuya.smart.android.device.bean.DeviceDpInfoBean;
import com.tuya.smart.android.device.bean.DeviceMultiControlRelationBean;
import com.tuya.smart.android.device.bean.MultiControlBean;
import com.tuya.smart.android.device.bean.MultiControlDevInfoBean;
import com.tuya.smart.android.device.bean.MultiControlLinkBean;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.util.ArrayList;

/**
 * Each method wraps one MultiControlBusiness request. Network failures report the code and message
 * from the BusinessResponse, not the errorMessage argument. With a null callback the request is
 * still sent and its result is dropped, as is a local check's error.
 */
public class MultiControlApiImpl implements ITuyaDeviceMultiControl {
    /**
     * One business object is shared by every request from this instance, so release() affects all
     * of them at once, including any still in flight.
     */
    public MultiControlBusiness multiControlBusiness = new MultiControlBusiness();

    /**
     * Returns the cache value unchanged; callers treat -1 and 0 as sentinels and any other value
     * as a real home id.
     */
    private long getHomeId(String devId) {
        long homeId = TuyaHomeRelationCacheManager.getInstance().getHomeIdByDevId(devId);

        return homeId;
    }

    @Override
    public void getDeviceDpInfoList(String devId, final ITuyaDataCallback<ArrayList<DeviceDpInfoBean>> dataCallback) {
        long homeId = getHomeId(devId);
        // A -1 lookup is reported with an empty error code and no request is sent, so the callback
        // fires synchronously on the caller's thread.
        if (homeId == -1) {
            if (dataCallback != null) {
                dataCallback.onError("", "home module not exist");
            }
            return;
        }
        // A 0 lookup is treated as the device not belonging to any known home; like the -1 case,
        // it fails locally with an empty code.
        if (homeId == 0) {
            if (dataCallback != null) {
                dataCallback.onError("", "The device not belongs this home or it has been removed");
            }
            return;
        }
        // Only reached with a resolved home id, so the server query is always scoped to the
        // device's own home.
        multiControlBusiness.getDeviceDpInfoList(homeId, devId, new Business.ResultListener<ArrayList<DeviceDpInfoBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<DeviceDpInfoBean> data, String errorMessage) {
                if (dataCallback != null) {
                    dataCallback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<DeviceDpInfoBean> data, String errorMessage) {
                if (dataCallback != null) {
                    dataCallback.onSuccess(data);
                }
            }
        });
    }

    @Override
    public void getDeviceDpLinkRelation(String devId, final ITuyaDataCallback<DeviceMultiControlRelationBean> dataCallback) {
        long homeId = getHomeId(devId);
        // Same two-sentinel guard as getDeviceDpInfoList; the order of these checks must stay
        // before the request, or a request would be sent with an invalid home id.
        if (homeId == -1) {
            if (dataCallback != null) {
                dataCallback.onError("", "home module not exist");
            }
            return;
        }
        if (homeId == 0) {
            if (dataCallback != null) {
                dataCallback.onError("", "The device not belongs this home or it has been removed");
            }
            return;
        }
        // The relation bean is handed to the caller exactly as the listener delivers it, with no
        // local caching.
        multiControlBusiness.getDeviceDpLinkRelation(homeId, devId, new Business.ResultListener<DeviceMultiControlRelationBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, DeviceMultiControlRelationBean data, String errorMessage) {
                if (dataCallback != null) {
                    dataCallback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, DeviceMultiControlRelationBean data, String errorMessage) {
                if (dataCallback != null) {
                    dataCallback.onSuccess(data);
                }
            }
        });
    }

    @Override
    public void queryLinkInfoByDp(String devId, String dpId, final ITuyaDataCallback<MultiControlLinkBean> dataCallback) {
        long homeId = getHomeId(devId);
        // Same -1 and 0 guard; dpId is not checked here and is passed through as given.
        if (homeId == -1) {
            if (dataCallback != null) {
                dataCallback.onError("", "home module not exist");
            }
            return;
        }
        if (homeId == 0) {
            if (dataCallback != null) {
                dataCallback.onError("", "The device not belongs this home or it has been removed");
            }
            return;
        }
        // Both devId and dpId go to the server alongside the resolved home id.
        multiControlBusiness.queryLinkInfoByDp(homeId, devId, dpId, new Business.ResultListener<MultiControlLinkBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, MultiControlLinkBean data, String errorMessage) {
                if (dataCallback != null) {
                    dataCallback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, MultiControlLinkBean data, String errorMessage) {
                if (dataCallback != null) {
                    dataCallback.onSuccess(data);
                }
            }
        });
    }

    @Override
    public void saveDeviceMultiControl(long homeId, MultiControlBean multiControlBean, final ITuyaResultCallback<MultiControlBean> resultCallback) {
        // The bean is serialized with fastjson into the same string form that the String overload
        // below sends as-is, so both overloads end in one business call.
        multiControlBusiness.saveDeviceMultiControl(homeId, JSON.toJSONString(multiControlBean), new Business.ResultListener<MultiControlBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, MultiControlBean data, String errorMessage) {
                if (resultCallback != null) {
                    resultCallback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, MultiControlBean data, String errorMessage) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(data);
                }
            }
        });

    }

    /**
     * The only teardown in this class; no method here calls it, so the owner must call it once
     * requests are no longer needed.
     */
    public void release() {
        multiControlBusiness.onDestroy();
    }

    @Override
    public void saveDeviceMultiControl(long homeId, String devList, final ITuyaResultCallback<MultiControlBean> resultCallback) {

        // devList is not validated or parsed; the caller must supply the JSON text that the bean
        // overload would otherwise build with JSON.toJSONString.
        multiControlBusiness.saveDeviceMultiControl(homeId, devList, new Business.ResultListener<MultiControlBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, MultiControlBean data, String errorMessage) {
                if (resultCallback != null) {
                    resultCallback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, MultiControlBean data, String errorMessage) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(data);
                }
            }
        });
    }

    @Override
    public void disableMultiControl(long multiControlId, final ITuyaResultCallback<Boolean> resultCallback) {
        // Needs no home lookup because the multi-control group is addressed by its own id; the
        // Boolean from the server is passed through, and it may be null.
        multiControlBusiness.disableMultiControl(multiControlId, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean data, String errorMessage) {
                if (resultCallback != null) {
                    resultCallback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean data, String errorMessage) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(data);
                }
            }
        });

    }

    @Override
    public void enableMultiControl(long multiControlId, final ITuyaResultCallback<Boolean> resultCallback) {

        // Mirrors disableMultiControl, including passing the server's Boolean through unchanged.
        multiControlBusiness.enableMultiControl(multiControlId, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean data, String errorMessage) {
                if (resultCallback != null) {
                    resultCallback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean data, String errorMessage) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(data);
                }
            }
        });


    }

    @Override
    public void getMultiControlDeviceList(long multiControlId, final ITuyaDataCallback<ArrayList<MultiControlDevInfoBean>> dataCallback) {

        // Addressed by the group id alone, with no home check, unlike the device-scoped queries
        // above.
        multiControlBusiness.getMultiControlDeviceList(multiControlId, new Business.ResultListener<ArrayList<MultiControlDevInfoBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<MultiControlDevInfoBean> data, String errorMessage) {
                if (dataCallback != null) {
                    dataCallback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<MultiControlDevInfoBean> data, String errorMessage) {
                if (dataCallback != null) {
                    dataCallback.onSuccess(data);
                }
            }
        });


    }
}
