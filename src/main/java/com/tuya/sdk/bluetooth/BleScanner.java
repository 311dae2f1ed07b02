/*
 * Turns BLE advertisements into BLEScanDevBean objects and sorts them into the bound and unbound
 * lists held by DeviceScanCache. There are two paths. The shared scanRequest callback parses each
 * result and only refreshes beans already cached or adds bound ones, notifying the listener.
 * onScanResult instead runs processDevice, which replaces entries by uuid and consults
 * ResetDeviceManager. Every start and stop goes through the single request object, whose duration
 * the start methods rewrite.
 */
package com.tuya.sdk.bluetooth;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;

import com.tuya.sdk.ble.core.bean.BLEScanDevBean;
import com.tuya.sdk.ble.core.business.ModuleBusiness;
import com.tuya.sdk.ble.core.manager.DeviceScanCache;
import com.tuya.sdk.ble.core.manager.ResetDeviceManager;
import com.tuya.sdk.blescan.FilterTypeEnum;
import com.tuya.sdk.blescan.LeScanResponse;
import com.tuya.sdk.blescan.ScanLeBean;
import com.tuya.sdk.blescan.ScanRequest;
import com.tuya.sdk.blescan.TuyaBleScanner;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.interior.device.bean.DeviceRespBean;
import com.tuya.smart.sdk.TuyaBaseSdk;

import java.util.Iterator;
import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public final class BleScanner {

    public final static String TAG = "tyble_Scanner";

    public static BleScanner instance;

    public final static int SCAN_DURATION_MS = 30000;
    /**
     * One request object serves every start and stop. The start methods change its duration in
     * place, and the stop methods remove this same object so the scanner can match it.
     */
    public ScanRequest scanRequest = new ScanRequest.Builder()
            .setType(FilterTypeEnum.ADD)
            .setDuration(30000L)
            .setTag("BLEScanner")
            .setResponse(new LeScanResponse() {
                @Override
                public void onDeviceFounded(ScanLeBean bean) {
                    BLEScanDevBean scanDevBean = BleScanRecordParser.parse(bean.name, bean.address, bean.rssi, bean.scanRecord);
                    // Advertisements the parser rejects come back as null and are dropped before
                    // any logging.
                    if (scanDevBean == null)
                        return;

                    L.i(TAG, "address = " + bean.address + ", isBind = " + scanDevBean.isBind
                            + ", name = " + bean.name + "，category = " + scanDevBean.category
                            + ",deviceType = " + scanDevBean.deviceType);
                    // Non-share beans go to handleBindDevice, which only records bound ones. Share
                    // beans go to handleNewDevice, which records them only when the account's
                    // device list has the same uuid.
                    if (!scanDevBean.isShare) {
                        handleBindDevice(scanDevBean);
                    } else {
                        handleNewDevice(scanDevBean);
                    }
                }

                @Override
                public void onScanStop() {
                    L.d(TAG, "onScanStop() called");
                }

                @Override
                public void onScanCancel() {
                    L.d(TAG, "onScanCancel() called");
                }

                @Override
                public void onScanStart() {
                    L.d(TAG, "onScanStart() called");
                }

            }).build();

    public BindDeviceListener listener;

    /**
     * Lazily creates the instance; synchronized so that concurrent first calls end up with one
     * object.
     */
    public static synchronized BleScanner getInstance() {
        if (instance == null) {
            instance = new BleScanner();
        }
        return instance;
    }

    public void startScan() {
        L.d(TAG, "start:scan ");
        // Puts the duration back to 30000 ms, because startScanWithTimeout may have changed the
        // shared request. It also empties the bind cache so bound devices are found afresh.
        scanRequest.setDuration(30000L);
        DeviceScanCache.INSTANCE.clearBindCache();
        TuyaBleScanner.newInstance(TuyaBaseSdk.getApplication()).addScanRequest(scanRequest);
    }

    public void startScanWithTimeout(long timeout) {
        L.d(TAG, "timeout:" + timeout + " start:scan ");
        // Unlike startScan, this keeps the bind cache, and the new duration stays on the request
        // until startScan resets it.
        scanRequest.setDuration(timeout);
        TuyaBleScanner.newInstance(TuyaBaseSdk.getApplication()).addScanRequest(scanRequest);
    }

    public void stopScan() {
        L.d(TAG, "stop.....");
        TuyaBleScanner.newInstance(TuyaBaseSdk.getApplication()).removeScanRequest(scanRequest);
    }

    /**
     * Performs the same removal as stopScan; neither method clears any cache.
     */
    public void stopScanKeepCache() {
        L.d(TAG, "stopWithNoneClearCache.....");
        TuyaBleScanner.newInstance(TuyaBaseSdk.getApplication()).removeScanRequest(scanRequest);
    }

    public void setListener(BindDeviceListener listener) {
        this.listener = listener;
    }

    /**
     * A bean already listed under its uuid (in the bind list if bound, the unbind list if not) is
     * only refreshed. A new bound bean is appended to the bind list and the listener is told. A
     * new unbound bean is not stored.
     */
    private void handleBindDevice(BLEScanDevBean curBean) {
        if (curBean.isBind && updateExistingDevice(curBean, DeviceScanCache.INSTANCE.mBindDeviceList)) {
            return;
        }
        if (!curBean.isBind && updateExistingDevice(curBean, DeviceScanCache.INSTANCE.mUnbindDeviceList)) {
            return;
        }
        if (curBean.isBind) {
            DeviceScanCache.INSTANCE.addNewScanDevBean(curBean, DeviceScanCache.INSTANCE.mBindDeviceList);
            L.d(TAG, "foundDevice to bind list." + curBean.toString());
            if (listener != null) {
                listener.onBindDeviceAdded();
            }
        }
    }

    /**
     * Matches by device uuid. The stored bean takes the new fields only when the address differs,
     * for example when the same uuid shows up at a new address. Any uuid match returns true, so
     * callers stop even when nothing was copied.
     */
    private boolean updateExistingDevice(BLEScanDevBean curBean, List<BLEScanDevBean> list) {
        for (BLEScanDevBean bean : list) {
            if (bean.isDevUUIDEquals(curBean)) {
                if (!bean.isAddressEquals(curBean)) {
                    bean.copyObj(curBean);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Share beans already in the unbind list are only refreshed. Otherwise a bean goes to the bind
     * list, and the listener fires, only when the account's device list holds its uuid.
     */
    private void handleNewDevice(BLEScanDevBean curBean) {
        if (updateExistingDevice(curBean, DeviceScanCache.INSTANCE.mUnbindDeviceList)) {
            return;
        }
        if (isInUserDeviceList(curBean, ModuleBusiness.INSTANCE.getDeviceRespBeanList())) {
            DeviceScanCache.INSTANCE.addNewScanDevBean(curBean, DeviceScanCache.INSTANCE.mBindDeviceList);
            L.d(TAG, "foundDevice to bind list." + curBean.toString());
            if (listener != null) {
                listener.onBindDeviceAdded();
            }
        }
    }

    /**
     * Takes a raw advertisement outside the scan callback. Returns the bean the caller should
     * treat as an unbound candidate, or null.
     */
    public BLEScanDevBean onScanResult(String name, String address, int rssi, byte[] scanRecord) {
        BLEScanDevBean curBean = BleScanRecordParser.parse(name, address, rssi, scanRecord);
        return processDevice(curBean);
    }

    /**
     * Traced cases. Non-share unbound: replaces its unbind entry and is returned. Non-share bound:
     * replaces its bind entry after the reset check, then returns null. Share bound and in the
     * account list: nothing changes, null. Share bound and not in the list: leaves the unbind
     * list, and is re-added and returned only if the sync check gives TRUE. Share unbound:
     * replaces its unbind entry and is returned.
     */
    private BLEScanDevBean processDevice(BLEScanDevBean curBean) {
        if (curBean == null) {
            return null;
        }
        L.d(TAG, "onDeviceFounded() curBean  = " + curBean);
        if (!curBean.isShare) {
            if (!curBean.isBind) {
                // Every entry with this uuid is removed before adding, so a stale copy never sits
                // beside the fresh bean.
                removeByUuid(curBean.devUuId, DeviceScanCache.INSTANCE.mUnbindDeviceList);
                DeviceScanCache.INSTANCE.addNewScanDevBean(curBean, DeviceScanCache.INSTANCE.mUnbindDeviceList);
                return curBean;
            }
            removeByUuid(curBean.devUuId, DeviceScanCache.INSTANCE.mBindDeviceList);
            ResetDeviceManager.INSTANCE.checkDeviceForReset(curBean);
            DeviceScanCache.INSTANCE.addNewScanDevBean(curBean, DeviceScanCache.INSTANCE.mBindDeviceList);
        } else {
            if (curBean.isBind && isInUserDeviceList(curBean, ModuleBusiness.INSTANCE.getDeviceRespBeanList())) {
                return null;
            }
            if (curBean.isBind) {
                removeByUuid(curBean.devUuId, DeviceScanCache.INSTANCE.mUnbindDeviceList);
                // The boxed result may be null. Null and false both mean no re-add, and since the
                // old unbind entry is already gone, the device drops out of that list.
                Boolean result = ResetDeviceManager.INSTANCE.syncCheckDeviceForReset(curBean);
                if (result != null && result) {
                    DeviceScanCache.INSTANCE.addNewScanDevBean(curBean, DeviceScanCache.INSTANCE.mUnbindDeviceList);
                    return curBean;
                }
            } else {
                removeByUuid(curBean.devUuId, DeviceScanCache.INSTANCE.mUnbindDeviceList);
                DeviceScanCache.INSTANCE.addNewScanDevBean(curBean, DeviceScanCache.INSTANCE.mUnbindDeviceList);
                return curBean;
            }
        }
        return null;
    }

    /**
     * Removes only the first bean with that uuid, whereas removeByUuid removes all of them.
     */
    public void removeUnboundDevice(String uuid) {
        BLEScanDevBean bean = findByUuid(uuid, DeviceScanCache.INSTANCE.mUnbindDeviceList);
        if (bean != null) {
            DeviceScanCache.INSTANCE.mUnbindDeviceList.remove(bean);
        }
    }

    private BLEScanDevBean findByUuid(String uuid, List<BLEScanDevBean> list) {
        for (BLEScanDevBean bean : list) {
            if (TextUtils.equals(bean.devUuId, uuid)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Removes through the iterator so entries can be dropped while walking the list.
     * TextUtils.equals treats two nulls as equal, so a null uuid removes beans whose devUuId is
     * null.
     */
    private void removeByUuid(String uuid, List<BLEScanDevBean> list) {
        Iterator<BLEScanDevBean> ite = list.iterator();
        while (ite.hasNext()) {
            if (TextUtils.equals(ite.next().devUuId, uuid)) {
                ite.remove();
            }
        }
    }

    /**
     * A null or empty account list gives false. Otherwise the result is true as soon as one
     * entry's uuid equals the bean's devUuId.
     */
    private boolean isInUserDeviceList(BLEScanDevBean curBean, List<DeviceRespBean> userDeviceList) {
        if (userDeviceList == null || userDeviceList.size() == 0) {
            return false;
        }
        boolean isHasSameUUidDev = false;
        for (DeviceRespBean deviceRespBean : userDeviceList) {
            if (TextUtils.equals(deviceRespBean.getUuid(), curBean.devUuId)) {
                isHasSameUUidDev = true;
                break;
            }
        }
        return isHasSameUUidDev;
    }

    /**
     * Fired each time the scan-callback path newly adds a bean to the bind list; processDevice
     * never calls it.
     */
    public interface BindDeviceListener {

        void onBindDeviceAdded();
    }
}
