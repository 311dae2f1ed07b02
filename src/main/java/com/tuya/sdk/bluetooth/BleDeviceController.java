/*
 * Drives one Bluetooth LE device through two flows that share the status field and a main-thread
 * handler. Activation connects, gets keys, registers and activates the device with the cloud, then
 * pairs it. Reconnection only reads device info and pairs with the stored login key. Both start in
 * connectToGatt, which arms a timeout message, and both end in notifyConfigSuccess or
 * notifyConfigError, which cancel that timeout, set the final status and tell every registered
 * listener. Once connected, it sends and queries data points, passes raw data and data-channel
 * calls to the connection, and runs firmware upgrades through an OtaHelper. Methods that touch
 * controllerBean or connection need setControllerBean to have run first.
 */
package com.tuya.sdk.bluetooth;

import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.sdk.ble.core.analysis.BleConfigStatHelper;
import com.tuya.sdk.ble.core.analysis.BleConnectStatHelper;
import com.tuya.sdk.ble.core.bean.BLEActiveBean;
import com.tuya.sdk.ble.core.bean.BLEDpResponseBean;
import com.tuya.sdk.ble.core.bean.BLERegisterBean;
import com.tuya.sdk.ble.core.business.ModuleBusiness;
import com.tuya.sdk.ble.core.connect.bean.AuthKeyBean;
import com.tuya.sdk.ble.core.controller.bean.ControllerBean;
import com.tuya.sdk.ble.core.open.TuyaBleManager;
import com.tuya.sdk.ble.core.utils.DataKV;
import com.tuya.sdk.blelib.utils.StringUtils;
import com.tuya.smart.android.ble.api.BleRssiListener;
import com.tuya.smart.android.ble.api.ConfigErrorBean;
import com.tuya.smart.android.ble.api.DataChannelListener;
import com.tuya.smart.android.ble.api.OnBleDataTransferListener;
import com.tuya.smart.android.ble.api.OnBleUpgradeListener;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.MD5Util;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 单个 BLE 设备的控制器：负责连接、配网激活、DP 收发与 OTA 升级。
 */
public class BleDeviceController implements BleDeviceCallback, Handler.Callback {

    public static final String TAG = "tyble_BleDeviceController";

    /**
     * 默认连接/配网超时，可由 params 中的 timeout（单位秒）覆盖
     */
    public static final long CONFIG_TIMEOUT_MS = 60 * 1000;
    /**
     * 初始状态
     */
    public static final int STATUS_IDLE = 0;
    /**
     * 连接中
     */
    public static final int STATUS_CONNECTING = 1;
    /**
     * 连接或配网成功
     */
    public static final int STATUS_CONFIG_SUCCESS = 2;
    /**
     * 失败或已断开
     */
    public static final int STATUS_FAILED = 3;
    /**
     * 配网中
     */
    public static final int STATUS_CONFIG_ING = 4;
    public static final String KEY_TIMEOUT = "timeout";

    /**
     * Receives every status, success, error and disconnect event. The copy-on-write list lets a
     * notification walk its own snapshot while addListener changes the list. addListener skips
     * nulls and listeners already present.
     */
    public final List<ControllerListener> controllerListeners = new CopyOnWriteArrayList<>();
    public ControllerBean controllerBean;
    public DeviceConnection connection;
    public BusinessApi businessApi;
    public OtaHelper otaHelper;
    public DpsSender dpsSender;

    /**
     * Bound to the main looper with this class as its callback, so the timeout message 111, OTA
     * messages 302/303 and the delayed teardown posted by wrapResult all run on the main thread.
     * DpsSender and OtaHelper receive this same handler.
     */
    public SafeHandler handler = new SafeHandler(Looper.getMainLooper(), this);
    /**
     * Shared by both flows: activator sets STATUS_CONFIG_ING and connect sets STATUS_CONNECTING.
     * Only notifyConfigSuccess, notifyConfigError and notifyDisconnect move it out of those
     * values. Async cloud callbacks check isConnecting() and drop late results once it has left
     * them, for example after a timeout.
     */
    public AtomicInteger status = new AtomicInteger(STATUS_IDLE);
    /**
     * Wall-clock millis of the latest connect start, connect result, publish or success, returned
     * by getLastActionTime.
     */
    public long lastActionTime = 0;
    /**
     * Set to true only after cloud activation succeeds. It goes back to false when pairing
     * succeeds, when a new connect starts, or when removeDeviceIfBound acts on it. While it is
     * true, any error path removes the half-activated device from the cloud.
     */
    public boolean needUnbind = false;
    /**
     * Cloud-side refusal detail built from an auth-key or activation reply. notifyConfigError
     * hands it to listeners and then clears it; activateDevice also clears it when it starts.
     */
    public ConfigErrorBean configError = null;

    /**
     * Creates only the cloud API wrapper and the DP sender. The connection is built later in
     * setControllerBean, because its class depends on the device type.
     */
    public BleDeviceController() {
        initHelpers();
    }

    // ==================== 状态查询 ====================
    @Override
    public boolean isConnected() {
        // Runs first so that a device marked successful but no longer GATT-connected is failed
        // with code 209 and set to STATUS_FAILED. In that case this method returns false.
        checkConfigConnection();
        return status.get() == STATUS_CONFIG_SUCCESS;
    }

    @Override
    public int getDeviceType() {
        return controllerBean.deviceType;
    }

    @Override
    public String getUuid() {
        return controllerBean.uuid;
    }

    @Override
    public String getDevId() {
        return controllerBean.devId;
    }

    @Override
    public long getLastActionTime() {
        return lastActionTime;
    }

    // ==================== 连接管理 ====================
    @Override
    public void setControllerBean(ControllerBean controllerBean) {
        this.controllerBean = controllerBean;
        // Builds the connection only on the first call. A later bean with another address or
        // device type keeps the connection created for the first bean.
        initConnection();
    }

    @Override
    public void activator() {
        L.i(TAG, "activator() called address = " + controllerBean.address + ",isDirectly = " + controllerBean.directly);
        logDeviceEvent("activator() called  address = " + controllerBean.address + ",isDirectly = " + controllerBean.directly);
        // Without an address nothing starts, no timeout is armed and no listener is called.
        if (TextUtils.isEmpty(controllerBean.address)) {
            L.e(TAG, "connectDevice: address is null.");
            return;
        }
        // Repeated activator calls during an activation are ignored. A running reconnection
        // (STATUS_CONNECTING) is not blocked here; the status simply switches to
        // STATUS_CONFIG_ING.
        if (status.get() == STATUS_CONFIG_ING) {
            L.i(TAG, "connectDevice: already for STATUS_CONFIG_ING");
            return;
        }
        // A device already paired and still GATT-connected reports success at once, counted as an
        // activation, without any cloud call. If it is marked successful but the link has dropped,
        // a full activation starts.
        if (status.get() == STATUS_CONFIG_SUCCESS && isConnectedToDevice()) {
            L.i(TAG, "connectDevice: STATUS_CONFIG_CONNECT_SUCCESS");
            notifyConfigSuccess(true);
            return;
        }
        BleConfigStatHelper.INSTANCE.configStatStart(
                controllerBean.uuid, controllerBean.deviceType != 100);
        // Must be set before connectToGatt, so that the isConnecting() checks in the cloud
        // callbacks pass and a second activator call is rejected.
        status.set(STATUS_CONFIG_ING);

        connectToGatt(new ResultCallback<String>() {
            @Override
            public void onSuccess(String e) {
                L.d(TAG, "activator connectDevice onSuccess data:" + e);
                lastActionTime = System.currentTimeMillis();
                // If the connection needs a server auth key, that key and a random value are
                // fetched from the cloud first. Otherwise the flow goes straight to the
                // device-info read with a null random.
                if (connection.needServerAuthKey()) {
                    getAuthKey();
                } else {
                    handleRandom(null);
                }
            }

            @Override
            public void onError(int code, String msg) {
                L.d(TAG, "activator connectDevice onError code:" + code + ", msg:" + msg);
                lastActionTime = System.currentTimeMillis();
                // true files the failure under activation statistics.
                handleError(code, msg, true);
            }
        });
    }

    @Override
    public void connect() {
        L.i(TAG, "connect() called address = " + controllerBean.address + ",isDirectly = " + controllerBean.directly);
        logDeviceEvent("connect() called  address = " + controllerBean.address + ",isDirectly = " + controllerBean.directly);
        if (TextUtils.isEmpty(controllerBean.address)) {
            L.e(TAG, "connectDevice: address is null.");
            return;
        }
        // STATUS_CONNECTING blocks a second connect, and STATUS_CONFIG_ING blocks a connect
        // during activation.
        if (isConnecting()) {
            L.i(TAG, "connectDevice: already for STATUS_CONFIG_ING");
            return;
        }
        // Same shortcut as in activator, but the success is counted as a reconnection.
        if (status.get() == STATUS_CONFIG_SUCCESS && isConnectedToDevice()) {
            L.i(TAG, "connectDevice: STATUS_CONFIG_CONNECT_SUCCESS");
            notifyConfigSuccess(false);
            return;
        }
        // Reconnection uses only the stored login key; no server auth key or random is passed.
        connection.setKeys(controllerBean.loginKey, null, null);

        BleConnectStatHelper.INSTANCE.connectStatStart(controllerBean.uuid,
                controllerBean.deviceType != 100, controllerBean.directly);
        status.set(STATUS_CONNECTING);

        connectToGatt(new ResultCallback<String>() {
            @Override
            public void onSuccess(String e) {
                L.d(TAG, "connect connectDevice onSuccess data:" + e);
                lastActionTime = System.currentTimeMillis();
                // After GATT connects, this path reads device info and pairs; no cloud
                // registration or activation happens here.
                fetchDeviceInfo();
            }

            @Override
            public void onError(int code, String msg) {
                L.d(TAG, "connect connectDevice onError code:" + code + ", msg:" + msg);
                lastActionTime = System.currentTimeMillis();
                handleError(code, msg, false);
            }
        });
    }

    @Override
    public void removeListener(ControllerListener controllerListener) {

    }

    @Override
    public void stopActivator() {
        // Fails whatever is running, even a reconnection or an idle controller, with code 113 as
        // an activation failure. That disconnects, may remove a half-activated device, and
        // notifies listeners.
        reportError(113, true);
    }

    @Override
    public void init(boolean isForce, boolean isDirectly, String productId,
                     int deviceType, String mac, String uuid, String loginKey,
                     String authKey, String sessionKey, boolean isGw,
                     boolean isShare, Map<String, Object> params) {

    }

    // ==================== 数据控制 ====================
    @Override
    public void resetDevice(final IResultCallback iControlCallback) {
        // During activation the reset is dropped and the callback is never called. Otherwise the
        // result, success or error, ends in cancelPendingConnect, which disconnects.
        if (status.get() != STATUS_CONFIG_ING) {
            ResultCallback<Boolean> callback = wrapResult("resetDevice", iControlCallback);
            connection.resetDevice(callback);
        }
    }

    @Override
    public BLEDpResponseBean getDpResponse() {
        return dpsSender.getDpResponse();
    }

    @Override
    public void clearDpResponse() {
        dpsSender.clearDpResponse();
    }

    @Override
    public void publishDps(final String devId, String dps, final IResultCallback iControlCallback) {
        L.i(TAG, "sendDps() called with: dps = [" + dps + "], iControlCallback = [" + iControlCallback + "]");
        logDeviceEvent("[publish] dps = " + dps);
        // DP writes are refused while an upgrade runs. otaHelper is nulled when the upgrade ends,
        // which lifts this block.
        if (otaHelper != null && otaHelper.isUpgrading()) {
            String msg = "now is upgrade ota";
            iControlCallback.onError("error", msg);
            L.e(TAG, msg);
            logDeviceEvent("[send][error]" + msg);
            return;
        }
        // Parses the dps string into parallel id, type and value lists. A null list or zero ids
        // ends here with an error, and nothing reaches the connection.
        DpsPublishRequest.Publish request = DpsPublishRequest.parse(devId, dps);
        if (request.dpIds == null
                || request.dpTypes == null || request.dpValues == null || request.dpIds.size() == 0) {
            String msg = "sendDps dpIdList is empty";
            L.e(TAG, msg);
            logDeviceEvent("[publish]no dps or dps is invalid");
            iControlCallback.onError("error", "no dps or dps is invalid");
            return;
        }
        connection.publishDps(request, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean success) {
                L.d(TAG, "publishDps onSuccess() called");
                logDeviceEvent("[publish] onSuccess ");
                iControlCallback.onSuccess();
            }

            @Override
            public void onError(int code, String msg) {
                L.e(TAG, "publishDps onError code:" + code + ", msg:" + msg);
                logDeviceEvent("[publish] error " + msg);
                iControlCallback.onError("error", msg);
            }
        });
        // Stamped when the write is handed to the connection, before its result arrives.
        lastActionTime = System.currentTimeMillis();
    }

    @Override
    public void sendData(byte[] data, IResultCallback iControlCallback) {
        // Null or zero-length data fails at once; the callback is checked for null before it is
        // used here.
        if (data == null || data.length == 0) {
            if (iControlCallback != null) {
                iControlCallback.onError("error", "data is empty");
            }
            return;
        }
        connection.sendData(data, iControlCallback);
    }

    @Override
    public void queryDps(List<String> dpIdList, IResultCallback iControlCallback) {

        ArrayList<Integer> integerDpList = new ArrayList<>();
        // Ids are converted in order. The first non-numeric id throws, the exception is printed,
        // and the query still goes out with the ids converted before it; for example ["1","x","3"]
        // sends [1]. A null or empty list sends an empty query.
        try {
            if (dpIdList != null && dpIdList.size() > 0) {
                for (String item : dpIdList) {
                    integerDpList.add(Integer.valueOf(item));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        DpsPublishRequest.Query request = new DpsPublishRequest.Query();
        request.dpIds = integerDpList;
        // A null callback is allowed: both results are then skipped. The numeric error code is
        // passed on as a string.
        ResultCallback<Boolean> callback = new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean e) {
                if (iControlCallback != null) {
                    iControlCallback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (iControlCallback != null) {
                    iControlCallback.onError(String.valueOf(code), msg);
                }
            }
        };
        connection.queryDps(request, callback);
    }

    @Override
    public void unregisterDataTransferListener(OnBleDataTransferListener onBleDataTransferListener) {
        connection.unregisterDataTransferListener(onBleDataTransferListener);
    }

    @Override
    public void stop() {

    }

    @Override
    public void stopConnect() {
        // Ignored during activation. Clearing directly first stops notifyConfigError from
        // replacing code 207 with 206.
        if (status.get() != STATUS_CONFIG_ING) {
            controllerBean.directly = false;
            reportError(207, false);
        }
    }

    @Override
    public void release() {

    }

    // ==================== OTA升级 ====================
    @Override
    public void upgrade(String localPath, final int upType, final String upgradeDpKey,
                        final OnBleUpgradeListener onBleUpgradeListener) {
        // Each call builds a new helper that shares this handler and connection, and replaces any
        // earlier one in otaHelper.
        otaHelper = new OtaHelper.Builder()
                .setHandler(handler)
                .setConnection(connection)
                .setProductId(controllerBean.productId)
                .setUpgradeType(upType)
                .setUpgradeDpKey(upgradeDpKey)
                .setFilePath(localPath)
                .setListener(onBleUpgradeListener)
                .setCallback(new OtaHelper.Callback() {
                    @Override
                    public void onSuccess(long size, String version) {
                        L.d(TAG, "otaHelper onSuccess size:" + size + ", version:" + version);
                        DeviceEventRecorder.INSTANCE.recordUpgrade(controllerBean.address, "upgradeSuccess");
                        // Upgrade type 0 stores the new version as dv, drops the link and notifies
                        // disconnect. Type 1 stores it as mv and keeps the connection. Any other
                        // type changes no stored version.
                        if (upType == 0) {
                            controllerBean.dv = version;
                            connection.disconnect();
                            notifyDisconnect();
                        } else if (upType == 1) {
                            controllerBean.mv = version;
                        }
                        // Sends the current dv, pv and mv to the cloud; this does nothing when
                        // devId is null.
                        updateFirmwareInfo();
                        OtaStats.getInstance().reportSuccess(controllerBean.devId,
                                controllerBean.productId, size, version);
                        // Clearing the helper ends the DP-write block in publishDps and stops
                        // handleMessage forwarding 302/303 to it.
                        otaHelper = null;
                    }

                    @Override
                    public void onFailure(String errorMsg, long size, String version) {
                        L.e(TAG, "otaHelper onFailure errorMsg:" + errorMsg + ", size:" + size + ", version:" + version);
                        DeviceEventRecorder.INSTANCE.recordUpgrade(controllerBean.address, "upgradeFail() called with: msg");
                        // Any failure drops the link. notifyDisconnect runs while otaHelper is
                        // still set, so a helper still reporting isUpgrading is told the
                        // connection was lost.
                        connection.disconnect();
                        notifyDisconnect();
                        OtaStats.getInstance().reportFailure(controllerBean.devId,
                                controllerBean.productId, errorMsg, size, version);
                        otaHelper = null;
                    }

                    @Override
                    public void onProgress(int progress) {
                        OtaStats.getInstance().reportProgress(controllerBean.devId,
                                controllerBean.deviceType, upType, progress);

                    }
                }).build();
        otaHelper.start();

    }

    @Override
    public boolean isConnecting() {
        // True for both flows, so connect refuses to start during an activation. Cloud callbacks
        // also accept results while either flow is running.
        return status.get() == STATUS_CONNECTING || status.get() == STATUS_CONFIG_ING;
    }

    // ==================== 注册发现 ====================
    @Override
    public void addListener(ControllerListener controllerListener) {
        if (controllerListener != null && !controllerListeners.contains(controllerListener)) {
            controllerListeners.add(controllerListener);
        }
    }

    @Override
    public String getExtraInfo() {
        return null;
    }

    @Override
    public void unbindDevice(final IResultCallback iControlCallback) {
        if (status.get() != STATUS_CONFIG_ING) {
            ResultCallback<Boolean> callback = wrapResult("unbindDevice", iControlCallback);
            connection.unbindDevice(callback);
        }
    }

    // ==================== 数据通道 ====================
    @Override
    public void startDataChannel(DataChannelListener dataChannelListener) {
        connection.startDataChannel(dataChannelListener);
    }

    @Override
    public int readRssi(BleRssiListener bleRssiListener) {
        return connection.readRssi(bleRssiListener);
    }

    @Override
    public void registerDataTransferListener(OnBleDataTransferListener onBleDataTransferListener) {
        connection.registerDataTransferListener(onBleDataTransferListener);
    }

    @Override
    public void sendDataChannel(String extData, int command, DataChannelListener dataChannelListener) {
        connection.sendDataChannel(extData, command, dataChannelListener);
    }

    @Override
    public void stopDataChannel() {
        connection.stopDataChannel();
    }

    @Override
    public boolean handleMessage(Message msg) {
        L.i(TAG, "handleMessage: msg.what = " + msg.what
                + ", codeMsg = " + CodeMessages.getMessage(msg.what));
        logDeviceEvent("handleMessage: msg.what = " + msg.what
                + ", codeMsg = " + CodeMessages.getMessage(msg.what));
        switch (msg.what) {
            // 连接超时
            case 111:
                // Message 111 is the timeout armed in connectToGatt. When it fires, the attempt is
                // failed with updateStats true, so it counts as an activation failure even when it
                // came from connect.
                reportError(msg.what, true);
                break;
            // 交给 OTA 处理的消息
            case 302:
            case 303:
                // Messages 302 and 303 go to the current upgrade helper and are dropped when none
                // exists.
                if (otaHelper != null) {
                    otaHelper.handleMessage(msg.what);
                }
                break;
            case 300:
                // For message 300, msg.obj must be a Result; its payload goes to logDebug.
                Result messageResult = (Result) msg.obj;
                logDebug(String.valueOf(messageResult.getObj()));
                break;
            default:
                break;
        }
        // Under the Handler.Callback contract, returning false means the message is not marked as
        // handled here.
        return false;
    }

    // --------------------------------------------------------
    private void initHelpers() {
        businessApi = new BusinessApi();
        dpsSender = new DpsSender(handler);
    }

    private void checkConfigConnection() {
        // directly is cleared so notifyConfigError keeps code 209 instead of swapping it for 206.
        // false files it under reconnection statistics.
        if (status.get() == STATUS_CONFIG_SUCCESS && !isConnectedToDevice()) {
            controllerBean.directly = false;
            notifyConfigError(209, CodeMessages.getMessage(209), false);
        }
    }

    private boolean isConnectedToDevice() {
        return connection.getConnectState() == BluetoothProfile.STATE_CONNECTED;
    }

    private void initConnection() {
        if (connection != null) {
            return;
        }
        // The device type picks the connection class. The types 100, 102 and 400 each have their
        // own class; any other value falls back to LegacyBleConnection.
        switch (controllerBean.deviceType) {
            case 100:
                connection = new DirectBleConnection(controllerBean.address);
                break;
            case 102:
                connection = new MeshConnection(controllerBean.address);
                break;
            case 400:
                connection = new SigMeshConnection(controllerBean.address);
                break;
            default:
                connection = new LegacyBleConnection(controllerBean.address);
                break;
        }
        // The three listeners are wired once, with the connection. Link status, incoming DPs and
        // device requests all come back into this controller through them.
        connection.setConnectStatusListener(connectStatusListener);
        connection.setDpsReceiveListener(dpsReceiveListener);
        connection.setDeviceRequestListener(deviceRequestListener);
    }

    private void logDeviceEvent(String event) {
        DeviceEventRecorder.INSTANCE.record(controllerBean.address, event);
    }

    private void logDebug(String msg) {
        // Empty text and the empty JSON object "{}" are not logged.
        if (!TextUtils.isEmpty(msg) && !TextUtils.equals(msg, "{}")) {
            DebugLogger.log(controllerBean.devId, msg);
        }
    }

    /**
     * Shared by resetDevice and unbindDevice. Both branches call iControlCallback without a null
     * check, so callers must pass one.
     */
    private ResultCallback<Boolean> wrapResult(final String action, final IResultCallback iControlCallback) {
        return new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean success) {
                L.d(TAG, action + " onSuccess");
                iControlCallback.onSuccess();
                UpgradeRecorder.recordRemoved(controllerBean.devId, true, "");
                // After a successful reset or unbind, teardown waits 2000 ms. An error tears down
                // at once below.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cancelPendingConnect();
                    }
                }, 2000);
            }

            @Override
            public void onError(int code, String msg) {
                L.e(TAG, action + " onError code:" + code + ", msg:" + msg);
                iControlCallback.onError(String.valueOf(code), msg);
                UpgradeRecorder.recordRemoved(controllerBean.devId, false, msg);
                cancelPendingConnect();
            }
        };
    }

    /**
     * Turns link events from the connection into listener calls.
     */
    public ConnectStatusListener connectStatusListener = new ConnectStatusListener() {
        @Override
        public void onStatusChanged(String devId, String status) {
            L.d(TAG, "onBleConnectStatusChangeListener state:" + status);
            // DISCONNECT and CONNECT_BREAK both end in notifyDisconnect and reach listeners as
            // CONNECT_BREAK. Any other status string is forwarded unchanged.
            if ("DISCONNECT".equals(status) || "CONNECT_BREAK".equals(status)) {
                notifyDisconnect();
                notifyStatus("CONNECT_BREAK");
            } else {
                notifyStatus(status);
            }
        }

    };

    public DpsReceiveListener dpsReceiveListener = new DpsReceiveListener() {
        @Override
        public void onDpsReceived(DpsBean dps) {
            L.d(TAG, "onBleDpsReceiveListener dps:" + JSON.toJSONString(dps));
            forwardDps(dps);
        }
    };

    public DeviceRequestListener deviceRequestListener = new DeviceRequestListener() {
        @Override
        public void onDeviceRequest(DeviceRequest request) {
            L.d(TAG, "onBleDeviceRequestListener dps:" + JSON.toJSONString(request));
            // Only request types 0 and 1 are answered, with the server time; other types are
            // ignored.
            if (request.getType() == 0 || request.getType() == 1) {
                syncTime(request);
            }
        }
    };

    private void fetchDeviceInfo() {
        FetchDeviceInfoRequest request = new FetchDeviceInfoRequest();
        // isConnect marks this read as part of reconnection, unlike the read in handleRandom.
        request.isConnect = true;
        request.uuid = controllerBean.uuid;
        connection.fetchDeviceInfo(request, new ResultCallback<DeviceInfoBean>() {
            @Override
            public void onSuccess(DeviceInfoBean bean) {
                L.d(TAG, "fetchDeviceInfoRet onSuccess data:" + JSON.toJSONString(bean));
                applyDeviceInfo(bean);
                // Pairs with isConnect true, so both success and failure count as a reconnection.
                pairDevice(buildPairRequest(true));
            }

            @Override
            public void onError(int code, String msg) {
                L.d(TAG, "fetchDeviceInfoRet onError code:" + code + ", msg:" + msg);
                handleError(code, msg, false);
            }
        });
    }

    private void notifyStatus(String status) {
        synchronized (controllerListeners) {
            // Each notification iterates a private copy, so a listener that adds or removes
            // listeners while being called doesn't change the current loop.
            final ArrayList<ControllerListener> listeners = new ArrayList<>(controllerListeners);
            for (final ControllerListener listener : listeners) {

                listener.onStatusChanged(controllerBean.devId, status);
            }
        }
    }

    private void notifyDisconnect() {
        L.d(TAG, "notifyDisconnect() called size = " + controllerListeners.size());
        logDeviceEvent("notifyDisconnect() called size = " + controllerListeners.size());
        // Cancels the pending timeout, so a link that has already dropped isn't failed again later
        // with code 111.
        handler.removeMessages(111);
        if (otaHelper != null && otaHelper.isUpgrading()) {
            otaHelper.onConnectionLost("BLE_OTA_DISCONNECT");
        }
        // Set before listeners are called, so isConnected and isConnecting already report the
        // failed state inside their callbacks.
        status.set(STATUS_FAILED);
        synchronized (controllerListeners) {
            final ArrayList<ControllerListener> listeners = new ArrayList<>(controllerListeners);
            for (final ControllerListener listener : listeners) {
                listener.onDisconnected(controllerBean.devId, controllerBean.uuid,
                        controllerBean.devName, false);
            }
            listeners.clear();
        }
    }

    private void connectToGatt(ResultCallback<String> success) {
        // Shared start of both flows.
        notifyStatus("CONNECTING");
        logDeviceEvent("connectToGatt: ");
        lastActionTime = System.currentTimeMillis();
        // A new attempt drops any unbind duty left over from an earlier activation.
        needUnbind = false;
        Long parsedTimeout = parseTimeout();
        // Example: params {"timeout": "30"} arms the timeout for 30000 ms. No entry, a blank value
        // or an unparseable value falls back to 60000 ms.
        long timeout = parsedTimeout == null ? CONFIG_TIMEOUT_MS : parsedTimeout;
        // Armed before connecting, so a connect call that never reports back still ends in
        // handleMessage with code 111.
        handler.sendEmptyMessageDelayed(111, timeout);
        connection.connect(success);
    }

    private Long parseTimeout() {
        if (controllerBean.params != null && controllerBean.params.size() != 0
                && controllerBean.params.get(KEY_TIMEOUT) != null) {
            try {
                String timeOutInt = controllerBean.params.get(KEY_TIMEOUT).toString();
                if (StringUtils.isBlank(timeOutInt)) {
                    return null;
                } else {
                    // The value is in seconds: "5" gives 5000. A non-integer text such as "2.5"
                    // throws in parseLong, and the method returns null.
                    return Long.parseLong(timeOutInt) * 1000;

                }
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    private void getAuthKey() {
        businessApi.getAuthKey(controllerBean.uuid, new Business.ResultListener<AuthKeyBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, AuthKeyBean authKeyBean, String s) {
                L.d(TAG, "onFailure() called with: businessResponse = [" + businessResponse.getErrorCode() +
                        "], s = [" + businessResponse.getErrorMsg() + "]");
                // Clears the server auth key so a stale value isn't passed to a later setKeys. The
                // server's error code becomes the message for code 110.
                controllerBean.serverAuthKey = "";
                handleError(110, businessResponse.getErrorCode(), true);
                logDeviceEvent("[getAuthKey]onFailure() called with: businessResponse = [" + businessResponse.getErrorCode() +
                        "], s = [" + businessResponse.getErrorMsg() + "]");
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, AuthKeyBean authKeyBean, String s2) {
                L.d(TAG, "onSuccess() called with: businessResponse = [" + businessResponse + "], s = [" + authKeyBean + "], s2 = [" + s2 + "]");
                logDeviceEvent("onSuccess() called with: businessResponse = [" + businessResponse + "], s = [" + authKeyBean + "], s2 = [" + s2 + "]");
                // Drops the reply if the attempt has already timed out, failed or succeeded.
                if (!isConnecting()) return;

                // 返回配网错误
                if (!TextUtils.isEmpty(authKeyBean.getErrorCode())) {
                    configError = new ConfigErrorBean();
                    configError.devId = authKeyBean.getDevId();
                    configError.errorCode = authKeyBean.getErrorCode();
                    configError.errorMsg = authKeyBean.getErrorMsg();
                    configError.iconUrl = authKeyBean.getIconUrl();
                    configError.name = authKeyBean.getName();

                    if (TextUtils.equals("GUEST_NOT_SUPPORT_STRONG_BIND", authKeyBean.getErrorCode())) {
                        reportError(124, true);
                    } else {
                        reportError(114, true);
                    }

                } else {
                    // The encrypted auth key is kept in the bean, and the random goes on into
                    // handleRandom for setKeys.
                    controllerBean.serverAuthKey = authKeyBean.encryptedAuthKey;
                    handleRandom(authKeyBean.random);
                }
            }

        });
    }

    private void handleRandom(String random) {
        // Keys must be set before the info read. random is null when no server auth key was
        // fetched, and serverAuthKey then holds whatever the bean already carried.
        connection.setKeys(controllerBean.loginKey, controllerBean.serverAuthKey, random);
        FetchDeviceInfoRequest request = new FetchDeviceInfoRequest();
        request.uuid = controllerBean.uuid;
        connection.fetchDeviceInfo(request, new ResultCallback<DeviceInfoBean>() {
            @Override
            public void onSuccess(DeviceInfoBean bean) {
                L.d(TAG, "fetchDeviceInfoRet onSuccess data:" + JSON.toJSONString(bean));
                // An already bound device stops activation with code 125, unless the bean is
                // shared. In that case the flow goes on with isBind true.
                if (bean.isBind && !controllerBean.isShare) {
                    L.e(TAG, "dealWithResponse: FUN_SENDER_DEVICE_INFO device is already bind , stop config");
                    reportError(125, true);
                    return;
                }
                applyDeviceInfo(bean);
                registerDevice(bean.isBind, bean.needBeaconKey);
            }

            @Override
            public void onError(int code, String msg) {
                L.d(TAG, "fetchDeviceInfoRet onError code:" + code + ", msg:" + msg);
                handleError(code, msg, true);
            }
        });
    }

    private void applyDeviceInfo(DeviceInfoBean bean) {
        // Copies versions and keys reported by the device into the bean. Later register, activate
        // and firmware-info calls send them.
        controllerBean.dv = bean.dv;
        controllerBean.pv = bean.pv;
        controllerBean.authKey = bean.authKey;
        controllerBean.oldDevId = bean.oldDevId;
        controllerBean.mv = bean.mv;
        controllerBean.newAuthKey = bean.newAuthKey;
    }

    private void registerDevice(final boolean isBound, final boolean needBeaconKey) {
        // Picks the cloud device id. With oldDevId "abc", devId becomes "abc" and registration is
        // skipped. A shared, already bound device also skips it and keeps the current devId.
        // Otherwise the cloud registers the device and returns a fresh devId.
        if (!TextUtils.isEmpty(controllerBean.oldDevId)) {
            controllerBean.devId = controllerBean.oldDevId;
            activateDevice(isBound, needBeaconKey);
            return;
        }
        if (controllerBean.isShare && isBound) {
            activateDevice(true, needBeaconKey);
            return;
        }
        businessApi.register(
                controllerBean.newAuthKey, controllerBean.uuid, controllerBean.authKey,
                controllerBean.productId, controllerBean.address,
                new Business.ResultListener<BLERegisterBean>() {
                    @Override
                    public void onFailure(BusinessResponse businessResponse, BLERegisterBean bleRegisterBean, String s1) {
                        L.e(TAG, "error msg " + businessResponse.getErrorMsg());
                        logDeviceEvent("[register]error msg " + businessResponse.getErrorMsg());
                        // The server's error code becomes the message for code 103.
                        handleError(103, businessResponse.getErrorCode(), true);
                    }

                    @Override
                    public void onSuccess(BusinessResponse businessResponse, BLERegisterBean bleRegisterBean, String s1) {
                        L.i(TAG, "onSuccess: mVirtualDevId = " + bleRegisterBean.getDevId());
                        logDeviceEvent("[register]onSuccess devId =  " + bleRegisterBean.getDevId());
                        // A reply that arrives after the attempt ended is ignored and devId stays
                        // unchanged.
                        if (!isConnecting()) return;
                        controllerBean.devId = bleRegisterBean.getDevId();
                        activateDevice(isBound, needBeaconKey);
                    }
                });
    }

    private void activateDevice(final boolean isBound,
                                final boolean needBeaconKey) {
        L.i(TAG, "active() called mVirtualDevId = " + controllerBean.devId + ", authkey = " + MD5Util.md5AsBase64For16(controllerBean.authKey) +
                ",productId = " + controllerBean.productId);
        // Clears earlier error detail, so a failure from this attempt carries only its own.
        configError = null;
        businessApi.activate(
                controllerBean.newAuthKey, controllerBean.devId, controllerBean.authKey,
                controllerBean.productId, controllerBean.pv, controllerBean.dv,
                controllerBean.mv, controllerBean.isShare, needBeaconKey,
                new Business.ResultListener<BLEActiveBean>() {
                    @Override
                    public void onFailure(BusinessResponse businessResponse, BLEActiveBean bleActiveBean, String s1) {
                        L.e(TAG, "error code = " + businessResponse.getErrorCode() + "msg = " + businessResponse.getErrorMsg());
                        logDeviceEvent("[active]error msg " + businessResponse.getErrorMsg());
                        // If a reused oldDevId is unknown to the cloud or was reset, it is emptied
                        // and registration runs again. Because oldDevId is now empty, a second
                        // such failure ends in code 105, so there is at most one retry.
                        if (TextUtils.equals(businessResponse.getErrorCode(), "NOT_EXISTS") || TextUtils.equals(businessResponse.getErrorCode(), "DEVICE_HAS_RESET_FACTORY")) {
                            if (!TextUtils.isEmpty(controllerBean.oldDevId)) {
                                controllerBean.oldDevId = "";
                                registerDevice(isBound, needBeaconKey);
                            } else {
                                handleError(105, businessResponse.getErrorCode(), true);
                            }
                        } else {
                            handleError(105, businessResponse.getErrorCode(), true);
                        }
                    }

                    @Override
                    public void onSuccess(BusinessResponse businessResponse, BLEActiveBean bleActiveBean, String s1) {
                        L.d(TAG, "activateDevice onSuccess bleActiveBean:" + JSON.toJSONString(bleActiveBean));
                        if (!isConnecting()) return;
                        // Same refusal handling as in getAuthKey: details go into configError, and
                        // the code becomes 124 or 114.
                        if (!TextUtils.isEmpty(bleActiveBean.getErrorCode())) {
                            configError = new ConfigErrorBean();
                            configError.devId = bleActiveBean.getDevId();
                            configError.errorCode = bleActiveBean.getErrorCode();
                            configError.errorMsg = bleActiveBean.getErrorMsg();
                            configError.iconUrl = bleActiveBean.getIconUrl();
                            configError.name = bleActiveBean.getName();
                            if (TextUtils.equals("GUEST_NOT_SUPPORT_STRONG_BIND", bleActiveBean.getErrorCode())) {
                                reportError(124, true);
                            } else {
                                reportError(114, true);
                            }
                        } else {
                            // The new login key is the first six characters of the returned local
                            // key. It replaces the stored one and goes into the pair request.
                            String mLoginKey = bleActiveBean.getLocalKey().substring(0, 6);
                            logDeviceEvent("[active] active mLoginKey received");
                            controllerBean.loginKey = mLoginKey;
                            // From here until pairing succeeds, any failure removes this newly
                            // activated device from the cloud.
                            needUnbind = true;
                            UpgradeRecorder.recordActivated(controllerBean.devId);
                            queryDevice(needBeaconKey, bleActiveBean.getBeaconKey());
                        }
                    }
                });

    }

    private void queryDevice(final boolean needBeaconKey,
                             final String beaconKey) {

        // Fetches the cloud record only for its name; a null record leaves devName unchanged. An
        // error fails activation with 116, and removeDeviceIfBound then removes the device that
        // was just activated.
        ModuleBusiness.INSTANCE.queryDev(controllerBean.devId, new ITuyaDataCallback<DeviceBean>() {
            @Override
            public void onSuccess(DeviceBean data) {
                if (data != null) {
                    controllerBean.devName = data.name;
                }
                // Adds the device to the current home store before pairing.
                DeviceHomeStore.addDevice(TuyaBleManager.INSTANCE.getHomeId(), controllerBean.devId);
                pairDevice(buildPairRequest(needBeaconKey, beaconKey, false));
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                reportError(116, true);
            }
        });

    }

    private PairRequest buildPairRequest(boolean isConnect) {
        // Reconnection form: no beacon key is requested or passed.
        return buildPairRequest(false, null, isConnect);
    }

    /**
     * isConnect true means reconnection. pairDevice inverts it to choose activation or
     * reconnection statistics and success mode.
     */
    private PairRequest buildPairRequest(boolean needBeaconKey, String beaconKey, boolean isConnect) {
        PairRequest request = new PairRequest();
        request.devId = controllerBean.devId;
        request.uuid = controllerBean.uuid;
        request.loginKey = controllerBean.loginKey;
        request.needBeaconKey = needBeaconKey;
        request.beaconKey = beaconKey;
        request.isConnect = isConnect;
        return request;
    }

    private void pairDevice(PairRequest request) {
        connection.pair(request, new ResultCallback<PairResult>() {
            @Override
            public void onSuccess(PairResult result) {
                L.d(TAG, "pairDevice onSuccess data:" + JSON.toJSONString(result));
                // A reply with success false is a bind refusal and is reported as code 107.
                // onError below keeps the connection's own code.
                if (result.success) {
                    L.d(TAG, "pairDevice bind success");
                    controllerBean.isPaired = true;
                    // Cleared before notifyConfigSuccess, so a later error doesn't remove the
                    // device that is now paired.
                    needUnbind = false;
                    notifyConfigSuccess(!request.isConnect);
                    // Firmware-info upload and full DP sync follow success; their results are only
                    // logged.
                    updateFirmwareInfo();
                    syncAllDps();
                } else {
                    L.e(TAG, "pairDevice bind fail");
                    reportError(107, !request.isConnect);
                }
            }

            @Override
            public void onError(int code, String msg) {
                L.e(TAG, "pairDevice bind fail, code:" + code + ", msg:" + msg);
                handleError(code, msg, !request.isConnect);
            }
        });
    }

    /**
     * Common failure path, in this order: disconnect, undo a half-done activation, then notify
     * listeners. updateStats selects activation or reconnection statistics.
     */
    private void handleError(int code, String msg, boolean updateStats) {

        L.i(TAG, "onErrorPrint() called with: code = [" + code + "],msg = [" + msg + "]" + ", disconnect address = " + controllerBean.address);
        connection.disconnect();
        removeDeviceIfBound();
        notifyConfigError(code, msg, updateStats);
    }

    private void reportError(int code, boolean updateStats) {
        // The stock text for the code from CodeMessages becomes the message.
        handleError(code, CodeMessages.getMessage(code), updateStats);
    }

    private void removeDeviceIfBound() {
        if (needUnbind) {
            // Cleared before the cloud call, so repeated errors send one removal only; its result
            // is just logged.
            needUnbind = false;
            ModuleBusiness.INSTANCE.removeDevice(controllerBean.devId, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    L.d(TAG, "unbind onError() called with: code = [" + code + "], error = [" + error + "]");
                }

                @Override
                public void onSuccess() {
                    L.d(TAG, "unbind onSuccess: ");
                }
            });
        }
    }

    // 清空所有待处理消息，并以错误码 1 断开连接
    private void cancelPendingConnect() {
        // Removes every pending message and runnable on the handler, including the 111 timeout and
        // OTA messages. It then fails the connection with code 1 under reconnection statistics.
        handler.removeCallbacksAndMessages(null);
        reportError(1, false);
    }

    private void updateFirmwareInfo() {
        // With no devId there is nothing to report yet, for example after a reconnection-only path
        // that never set one.
        if (controllerBean.devId == null) {
            return;
        }
        businessApi.updateFirmwareInfo(
                controllerBean.devId,
                controllerBean.dv,
                controllerBean.pv,
                controllerBean.mv,
                new Business.ResultListener<Boolean>() {
                    @Override
                    public void onFailure(BusinessResponse businessResponse, Boolean aBoolean, String s1) {
                        L.d(TAG, "firmwareUpgradeInfoUpdate onFailure code = " + businessResponse.getErrorCode()
                                + ", msg = " + businessResponse.getErrorMsg());
                    }

                    @Override
                    public void onSuccess(BusinessResponse businessResponse, Boolean aBoolean, String s1) {
                        L.d(TAG, "firmwareUpgradeInfoUpdate isSuccess  = " + aBoolean);
                    }
                });
    }

    private void syncAllDps() {
        // Reads all DPs from the device after pairing; the outcome is only logged.
        connection.queryAllDps(new ResultCallback<String>() {
            @Override
            public void onSuccess(String e) {
                L.d(TAG, "syncDeviceAllDps:" + ", data = " + e);
            }

            @Override
            public void onError(int code, String msg) {
                L.e(TAG, "syncDeviceAllDps: code:" + code + ", msg:" + msg);
            }
        });

    }

    private void forwardDps(DpsBean dps) {
        // Passes the received fields to DpsSender, which notifyConfigSuccess gave the address and
        // devId through onConnected.
        dpsSender.onDpsReceived(
                dps.getDevId(), dps.getDps(), dps.getDpsTime(), dps.getType());
    }

    private void syncTime(final DeviceRequest request) {
        businessApi.getServerTime(new Business.ResultListener<Long>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Long aLong, String s) {
                L.e(TAG, "getTime onFailure code = " + businessResponse.getErrorCode() +
                        ", msg = " + businessResponse.getErrorMsg());
                logDeviceEvent("getTime onFailure code = " + businessResponse.getErrorCode() +
                        ", msg = " + businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Long aLong, String s) {
                L.d(TAG, "onSuccess() called with: businessResponse = [" + businessResponse + "], aLong = [" + aLong + "], s = [" + s + "]");
                logDeviceEvent("update Time = " + aLong);
                // Scales the server value by 1000 before writing it into the request; for example
                // 1000 becomes 1000000. The reply goes out with a null callback, so its outcome
                // isn't tracked.
                request.setTime(aLong * 1000);
                connection.respondDeviceRequest(request, null);
            }
        });
    }

    private void notifyConfigSuccess(boolean isActivateMode) {
        // Reads the cached device record for devId before the status changes; listeners may
        // receive null.
        DeviceBean deviceBean = ModuleBusiness.INSTANCE.getDeviceBean(controllerBean.devId);
        logDeviceEvent("notifyConfigSuccess , listener size = " + controllerListeners.size());
        lastActionTime = System.currentTimeMillis();
        controllerBean.directly = false;
        // Cancels the timeout before marking success, so message 111 can't fail an attempt that
        // already succeeded.
        handler.removeMessages(111);
        status.set(STATUS_CONFIG_SUCCESS);
        // Gives DpsSender the address and devId used when DPs are forwarded later.
        dpsSender.onConnected(controllerBean.address, controllerBean.devId);

        // Stores the success time under the key uuid + "_time".
        DataKV.INSTANCE.saveUpdateTime(controllerBean.uuid + "_time", System.currentTimeMillis());

        // isActivateMode selects activation statistics or reconnection statistics.
        if (isActivateMode) {
            BleConfigStatHelper.INSTANCE.configStatSuccess(controllerBean.uuid,
                    controllerBean.productId);
        } else {
            BleConnectStatHelper.INSTANCE.connectStatSuccess(controllerBean.uuid,
                    controllerBean.productId);
        }
        synchronized (controllerListeners) {
            final ArrayList<ControllerListener> listeners = new ArrayList<>(controllerListeners);
            for (final ControllerListener listener : listeners) {
                listener.onConfigSuccess(controllerBean.uuid, deviceBean);
            }
            listeners.clear();
        }
    }

    private void notifyConfigError(int code, String rawMsg, boolean isActivateMode) {
        L.e(TAG, "notifyConfigError  code = " + code + ", msg = " + rawMsg
                + ", listener size = " + controllerListeners.size());
        // Cancels the timeout, so it can't raise a second error after this one.
        handler.removeMessages(111);
        logDeviceEvent("onErrorPrint() called with: code = [" + code + "]"
                + ", disconnect address = " + controllerBean.address);
        status.set(STATUS_FAILED);

        if (isActivateMode) {
            BleConfigStatHelper.INSTANCE.configStatFail(controllerBean.uuid,
                    controllerBean.productId, code, rawMsg);
        } else {
            BleConnectStatHelper.INSTANCE.connectStatFail(controllerBean.uuid,
                    controllerBean.productId, code, rawMsg);
        }
        // A failure while directly is set reaches listeners as code 206. rawMsg keeps the original
        // text, and the statistics above have already used the original code. Example: a 111
        // timeout during a direct connect is delivered as 206 with the timeout's message.
        if (controllerBean.directly) {
            controllerBean.directly = false;
            code = 206;
            logDeviceEvent("onErrorPrint() CONNECT_DIRECTLY_ERROR "
                    + " raw msg = [" + rawMsg + "]"
                    + ", disconnect address = " + controllerBean.address);
        }
        synchronized (controllerListeners) {
            final ArrayList<ControllerListener> listeners = new ArrayList<>(controllerListeners);
            for (final ControllerListener listener : listeners) {
                // CodeMessages.getCode converts the integer code into the form listeners receive,
                // together with configError.
                listener.onConfigError(controllerBean.devId, controllerBean.uuid, controllerBean.devName,
                        controllerBean.isForce, CodeMessages.getCode(code), rawMsg, configError);
            }
            listeners.clear();
        }

        // Cleared after delivery, so the next failure doesn't carry this attempt's detail.
        configError = null;
    }

}
