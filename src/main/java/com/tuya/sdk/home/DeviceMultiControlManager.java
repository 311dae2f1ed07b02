package com.tuya.sdk.home;

import com.tuya.smart.android.device.api.ITuyaDeviceMultiControl;
import com.tuya.smart.android.device.bean.DeviceDpInfoBean;
import com.tuya.smart.android.device.bean.DeviceMultiControlRelationBean;
import com.tuya.smart.android.device.bean.MultiControlBean;
import com.tuya.smart.android.device.bean.MultiControlDevInfoBean;
import com.tuya.smart.android.device.bean.MultiControlLinkBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.util.ArrayList;

/**
 * Singleton facade over ITuyaDeviceMultiControl. Every call is forwarded unchanged to the one
 * MultiControlApiImpl built in the constructor, and arguments and callbacks pass straight through.
 */
public class DeviceMultiControlManager implements ITuyaDeviceMultiControl {
    public MultiControlApiImpl delegate;

    /**
     * volatile keeps double-checked locking correct, so another thread never sees a non-null
     * instance before its constructor has finished.
     */
    public static volatile DeviceMultiControlManager instance;

    public DeviceMultiControlManager() {
        delegate = new MultiControlApiImpl();
    }

    public static DeviceMultiControlManager getInstance() {
        // The outer check avoids locking once the instance exists. The inner check under the lock
        // stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (DeviceMultiControlManager.class) {
                if (instance == null) {
                    instance = new DeviceMultiControlManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only the delegate is released; instance is not reset. Later getInstance calls return this
     * same object with the same delegate.
     */
    public void release() {
        delegate.release();

    }

    /**
     * 关闭设备数据多控
     *
     * @param relateId 关联 id
     * @param callback 请求回调
     */
    @Override
    public void disableMultiControl(long relateId, ITuyaResultCallback<Boolean> callback) {
        delegate.disableMultiControl(relateId, callback);
    }

    /**
     * 开启设备数据多控
     *
     * @param relateId 关联 id
     * @param callback 请求回调
     */
    @Override
    public void enableMultiControl(long relateId, ITuyaResultCallback<Boolean> callback) {
        delegate.enableMultiControl(relateId, callback);
    }

    /**
     * 获取设备功能代码列表
     *
     * @param relateDevId    关联设备 deviceId
     * @param callback       请求回调
     */
    @Override
    public void getDeviceDpInfoList(String relateDevId, ITuyaDataCallback<ArrayList<DeviceDpInfoBean>> callback) {
        delegate.getDeviceDpInfoList(relateDevId, callback);
    }

    /**
     * 获取设备功能代码关联列表
     *
     * @param relateId 关联 id
     * @param callback 请求回调
     */
    @Override
    public void getDeviceDpLinkRelation(String relateId, ITuyaDataCallback<DeviceMultiControlRelationBean> callback) {
        delegate.getDeviceDpLinkRelation(relateId, callback);
    }


    /**
     * 获取设备可关联信息列表
     *
     * @param relateId 关联 id
     * @param callback 请求回调
     */
    @Override
    public void getMultiControlDeviceList(long relateId, ITuyaDataCallback<ArrayList<MultiControlDevInfoBean>> callback) {
        delegate.getMultiControlDeviceList(relateId, callback);
    }

    /**
     * 根据dp查询关联信息
     *
     * @param relateDevId 关联设备ID
     * @param dpId        功能代码
     * @param callback    请求回调
     */
    @Override
    public void queryLinkInfoByDp(String relateDevId, String dpId, ITuyaDataCallback<MultiControlLinkBean> callback) {
        delegate.queryLinkInfoByDp(relateDevId, dpId, callback);
    }

    /**
     * 保存关联设备列表
     *
     * @param relateId   关联 id
     * @param jsonString 关联设备列表
     * @param callback   请求回调
     */
    @Override
    public void saveDeviceMultiControl(long relateId, String jsonString, ITuyaResultCallback<MultiControlBean> callback) {
        delegate.saveDeviceMultiControl(relateId, jsonString, callback);
    }

    /**
     * 保存关联设备列表
     *
     * @param relateId       关联 id
     * @param linkDevInfoBeanArrayList 关联设备列表
     * @param callback       请求回调
     */
    @Override
    public void saveDeviceMultiControl(long relateId, MultiControlBean linkDevInfoBeanArrayList, ITuyaResultCallback<MultiControlBean> callback) {
        delegate.saveDeviceMultiControl(relateId, linkDevInfoBeanArrayList, callback);
    }

}
