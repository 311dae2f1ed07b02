/*
 * Runs direct AP-mode provisioning of a device through two paths started together by startConfig.
 * The first path listens for UDP on 6667; the first device-info report whose type has bit 2 set
 * opens a TLS channel to port 6668 and sends, in order, a device-type request, time data and the
 * schema. The second path uses HardwareManager discovery: onFind adds the device with mLocalKey,
 * onDevUpdate sends a device-type command, and onDevResponse reports success. mAPConfigStep moves
 * from listening to activating to cancelled and gates the TLS sequence. onActivatorError and
 * onActivatorSuccess notify the listener, then call stopConfig, which nulls the listener so later
 * results are dropped.
 */
package com.tuya.smart.config;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.sdk.core.PluginManager;
import com.tuya.sdk.hardware.LocalControlCallback;
import com.tuya.sdk.hardware.bean.HResponse;
import com.tuya.sdk.hardware.HardwareManager;
import com.tuya.sdk.hardware.HgwDiscoveryListener;
import com.tuya.sdk.hardware.DevResponseListener;
import com.tuya.sdk.hardware.enums.FrameTypeEnum;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.TuyaUtil;
import com.tuya.smart.android.common.utils.TyCommonUtil;
import com.tuya.smart.android.device.TuyaNetworkApi;
import com.tuya.smart.android.device.TuyaNetworkInterface;
import com.tuya.smart.android.device.callback.ApConfigUDPDataCallback;
import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.android.hardware.bean.TlsChannelResponse;
import com.tuya.smart.android.network.util.TimeStampManager;
import com.tuya.smart.interior.api.ITuyaHardwarePlugin;
import com.tuya.smart.interior.hardware.IDeviceHardwareResultListener;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * <p> 类说明 扫描之后获取通道</p>
 */
public class TuyaApDirectlyConfig implements ITuyaAPDirectlyConfig, HgwDiscoveryListener, DevResponseListener {

    /**
     * volatile is required for the double-checked locking in getInstance to publish a fully built
     * instance.
     */
    public static volatile TuyaApDirectlyConfig INSTANCE;

    public static final int AP_CONFIG_STEP_LISTENING_DEVICE = 1;
    public static final int AP_CONFIG_STEP_ACTIVATOR_DEVICE = 2;
    public static final int AP_CONFIG_STEP_CANCEL_DEVICE = 3;

    public static final String TAG = "TuyaApIpcConfig";

    /**
     * Cleared by stopConfig; the result paths deliver only while it is non-null, which limits each
     * run to one outcome.
     */
    public IDeviceHardwareResultListener mResultListener;
    public WeakReference<Context> mContext;
    public String mDeviceId;
    public String mSchema;
    public String mLocalKey;
    public ApConfigUDPDataCallback mApConfigResultCallback;
    /**
     * Holds 0 until buildUdpReceive sets it to the listening step.
     */
    public AtomicInteger mAPConfigStep = new AtomicInteger();
    /**
     * Acquired in buildUdpReceive and released in stopConfig.
     */
    public WifiManager.MulticastLock wifiLock;

    public static TuyaApDirectlyConfig getInstance() {
        if (INSTANCE == null) {
            synchronized (TuyaApDirectlyConfig.class) {
                if (INSTANCE == null) {
                    INSTANCE = new TuyaApDirectlyConfig();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 检查配网是否已取消，已取消则关闭TLS通道
     * @return boolean 配网是否已取消
     */
    private boolean checkActivatorStatus() {
        if (mAPConfigStep.get() == AP_CONFIG_STEP_CANCEL_DEVICE) {
            L.d(TAG, "cancel connect");
            TuyaNetworkInterface.closeTlsChannel();
            return true;
        }
        return false;
    }

    /**
     * udp收到消息确认设备类型且含有配网激活能力则使用tls链接发送
     * 1. 查询设备信息
     * 2. 同步时间
     * 3. 发送Schema
     *
     * @param ip 设备IP
     */
    private void buildConnectToActive(String ip) {
        L.d(TAG, "buildConnect ");
        // If stopConfig already ran, the sequence ends before any channel is opened.
        if (mAPConfigStep.get() == AP_CONFIG_STEP_CANCEL_DEVICE) {
            L.d(TAG, "cancel connect");
            return;
        }
        int connectResult = TuyaNetworkInterface.createTlsChannel(ip, 6668);
        L.d(TAG, "createTlsChannel connectResult -> " + connectResult);
        if (connectResult != 0) {
            // A nonzero connect result is passed to the listener as the error code.
            onActivatorError(connectResult, "connect device error");
            return;
        }
        // Each blocking send is followed by a cancellation check, so a stopConfig issued meanwhile
        // closes the channel and ends the sequence without reporting anything.
        if (checkActivatorStatus()) return;
        byte[] deviceInfoResponse = TuyaNetworkInterface.encryptGcmDataForApConfigWithType(TuyaNetworkInterface.ProtocolVersion.LAN_PROTOCOL_VERSION_3_5,
            new byte[0],
            FrameTypeEnum.LAN_REQUEST_DEVICE_TYPE.getType());
        TlsChannelResponse response = TuyaNetworkInterface.sendReqOverTlsChannel(deviceInfoResponse, deviceInfoResponse.length);
        if (response == null || response.retCode != 0) {
            L.d(TAG, "deviceInfoResponse retCode --- >>> " + (response != null ? response.retCode : "return null"));
            // A null response is reported with code -1; otherwise its retCode is used.
            onActivatorError(response != null ? response.retCode : -1, "connect device error");
            return;
        }
        L.d(TAG, response.jsonData);
        /*
            继续做接下来的激活信息获取
         */
        if (checkActivatorStatus()) return;
        /*
            发送时间数据
         */
        byte[] timeDataResponse = TuyaNetworkInterface.encryptGcmDataForApConfigWithType(
            TuyaNetworkInterface.ProtocolVersion.LAN_PROTOCOL_VERSION_3_5,
            buildTimeData(),
            FrameTypeEnum.LAN_REQUEST_SCHOOL_TIME_TYPE.getType());
        TlsChannelResponse timeResponse = TuyaNetworkInterface.sendReqOverTlsChannel(timeDataResponse, timeDataResponse.length);
        if (timeResponse == null || timeResponse.retCode != 0) {
            L.d(TAG, "timeResponse retCode --- >>> " + (timeResponse != null ? timeResponse.retCode : "return null"));
            onActivatorError(timeResponse != null ? timeResponse.retCode : -1, "connect device error");
            return;
        }
        if (checkActivatorStatus()) return;
        L.d(TAG, "send schema data --- >>> ");
        // The schema string is sent as bytes in the platform default charset.
        byte[] schemaDataResponse = TuyaNetworkInterface.encryptGcmDataForApConfigWithType(TuyaNetworkInterface.ProtocolVersion.LAN_PROTOCOL_VERSION_3_5,
            mSchema.getBytes(),
            FrameTypeEnum.LAN_REQUEST_SCHEMA_TYPE.getType());
        TlsChannelResponse schemaResponse = TuyaNetworkInterface.sendReqOverTlsChannel(schemaDataResponse, schemaDataResponse.length);
        if (schemaResponse == null || schemaResponse.retCode != 0) {
            L.d(TAG, "schemaResponse retCode --- >>> " + (schemaResponse != null ? schemaResponse.retCode : "return null"));
            onActivatorError(schemaResponse != null ? schemaResponse.retCode : -1, "connect device error");
            return;
        }
        L.d(TAG, "send schema data over!");
        // This path closes the channel without calling onActivatorSuccess; the listener's
        // onSuccess is called only from onDevResponse.
        TuyaNetworkInterface.closeTlsChannel();
    }

    /**
     * 创建时间戳，支持时区设置
     *
     * @return 时间数据的JSON字节
     */
    private byte[] buildTimeData() {
        JSONObject timeData = new JSONObject();
        // The value from TimeStampManager is narrowed to int before it is put into the JSON.
        timeData.put("timeStamp", (int) TimeStampManager.instance().getCurrentTimeStamp());
        timeData.put("timeZone", TyCommonUtil.getTimeZoneValue());
        L.d(TAG, "buildTimeData timeZone = " + TyCommonUtil.getTimeZoneValue());
        return timeData.toJSONString().getBytes();
    }

    /**
     * 创建UDP监听结果接口
     *
     * @param context 应用上下文
     */
    private void buildUdpReceive(Context context) {
        L.d(TAG, "buildUdpReceive");
        // Set before the callback is registered, so the first report can claim the activating
        // step.
        mAPConfigStep.set(AP_CONFIG_STEP_LISTENING_DEVICE);
        mApConfigResultCallback = new ApConfigUDPDataCallback() {
            @Override
            public void OnApConfigResultCallback(TuyaNetworkInterface.ProtocolVersion version, int resultCode, String payload) {
            }

            @Override
            public void OnApConfigDeviceInfoReportCallback(TuyaNetworkInterface.ProtocolVersion version, String deviceInfo) {
                // getAndSet lets only the first report that arrives while listening proceed. It
                // moves the step to activating even when the capability bit is absent, so later
                // reports are ignored either way.
                if (AP_CONFIG_STEP_LISTENING_DEVICE == mAPConfigStep.getAndSet(AP_CONFIG_STEP_ACTIVATOR_DEVICE)) {
                    L.d(TAG, "HgwBean -> " + deviceInfo);
                    HgwBean hgwBean = JSON.parseObject(deviceInfo, HgwBean.class);
                    if (hasAPIpcActiveCap(hgwBean.getApConfigType())) {
                        L.d(TAG, "Find Need Udp begin open tls connect ");
                        buildConnectToActive(hgwBean.getIp());
                    }
                }
            }
        };
        // The application context is used for the service lookup; if WifiManager is null, no
        // multicast lock is taken.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            this.wifiLock = wifiManager.createMulticastLock("localWifi");
            wifiLock.acquire();
        }
        TuyaNetworkInterface.enableDebug(L.getLogStatus());
        TuyaNetworkInterface.getInstance().addApConfigResultCallback(mApConfigResultCallback);
        // The security content is loaded from the app's assets before listening starts.
        TuyaNetworkInterface.setSecurityContent(TuyaUtil.getAssetsData(context.getApplicationContext(), "fixed_key.bmp", "soisiwoejre".getBytes()));
        TuyaNetworkInterface.listenUDP(6667);
    }

    /**
     * Tests bit 2 of the type: type 3 gives 3 & 2 = 2, so true; type 1 gives 0, so false.
     */
    private boolean hasAPIpcActiveCap(int type) {
        return (type & 2) > 0;
    }

    @Override
    public void startConfig(Context context, String schema, IDeviceHardwareResultListener listener) {
        // Each early return leaves the listener unset and starts neither path.
        if (context == null) {
            L.d(TAG, "context is null");
            return;
        }
        if (schema == null) {
            L.d(TAG, "schema is null");
            return;
        }
        this.mSchema = schema;
        this.mLocalKey = JSON.parseObject(mSchema).getString("localKey");
        // A schema without a localKey string is rejected, because the discovery path needs
        // mLocalKey.
        if (mLocalKey == null) {
            L.d(TAG, "schema data is error");
            return;
        }
        this.mResultListener = listener;
        this.mContext = new WeakReference<Context>(context.getApplicationContext());
        Context mContextReal = this.mContext.get();
        if (mContextReal == null) {
            L.d(TAG, "context is leak");
            return;
        }
        // The UDP listener is set up before discovery is started.
        buildUdpReceive(mContextReal);
        connectToQueryDeviceInfo();
    }

    private void connectToQueryDeviceInfo() {
        // The service starts only if the weak reference still holds a context, but both listeners
        // are registered regardless.
        Context mContextReal = this.mContext.get();
        if (mContextReal != null) {
            HardwareManager.getInstance().startService(mContextReal);
        }
        HardwareManager.getInstance().addDiscoveryListener(this);
        HardwareManager.getInstance().addResponseListener(this);
    }

    @Override
    public void onFind(List<HgwBean> hgwBeans) {
        if (hgwBeans != null && !hgwBeans.isEmpty()) {
            for (HgwBean hgwBean : hgwBeans) {
                L.d(TAG, "onFind: " + hgwBean.toString());
                // Only a bean whose getActive() equals 4 is added with mLocalKey and recorded as
                // mDeviceId.
                if (hgwBean.getActive() == 4) {
                    mDeviceId = hgwBean.gwId;
                    HardwareManager.getInstance().addHgw(hgwBean, mLocalKey);
                }
                // The unconditional break means only the first bean in the list is examined,
                // whether or not it matched.
                break;
            }
        }
    }

    @Override
    public void onDevUpdate(HgwBean hgwBean, boolean online) {
        // Before onFind records an id, mDeviceId is null and equals() returns false, so updates
        // are ignored.
        if (hgwBean.getGwId().equals(mDeviceId) && online) {
            ITuyaHardwarePlugin hardwarePlugin = PluginManager.service(ITuyaHardwarePlugin.class);
            if (hardwarePlugin != null) {
                L.d(TAG, "put gwId -> " + hgwBean.getGwId());
                hardwarePlugin.getHardwareInstance().putHgwBean(hgwBean.getGwId(), hgwBean);
            }
            // onDevResponse handles frames of this same device-type value.
            HardwareManager.getInstance().sendLocalCommand(mDeviceId, FrameTypeEnum.LAN_REQUEST_DEVICE_TYPE.getType(), new byte[0], new LocalControlCallback() {
                @Override
                public void onError(String s, String s1) {
                    L.w(TAG, "local control error " + s + ":" + s1);
                    // Errors are forwarded only while a listener is set; stopConfig then clears
                    // it.
                    if (mResultListener != null) {
                        mResultListener.onError(s, s1);
                        stopConfig();
                    }
                }

                @Override
                public void onSuccess() {
                    L.w(TAG, "local control success");
                }
            });
        }
    }

    @Override
    public void onDevResponse(HResponse response) {
        L.d(TAG, "response: " + JSON.toJSONString(response));
        // Responses of other frame types are ignored.
        if (response.getType() == FrameTypeEnum.LAN_REQUEST_DEVICE_TYPE.getType()) {
            if (response.getCode() != 0) {
                onActivatorError(response.getCode(), "");
                return;
            }
            byte[] responseData = null;
            // The version check against 3.4 takes the binary as is; the check against 3.3 decrypts
            // it with mLocalKey. If neither matches, responseData stays null and success is
            // reported with an empty string.
            if (TuyaUtil.checkHgwVersion(response.getVersion(), 3.4f)) {
                responseData = response.getDataBinary();
            } else if (TuyaUtil.checkHgwVersion(response.getVersion(), 3.3f)) {
                responseData = TuyaNetworkApi.parseAesData(response.getDataBinary(), mLocalKey);
            }
            // An error code of zero reaches this point, so any device-type response with code 0
            // counts as success.
            onActivatorSuccess(responseData != null ? new String(responseData) : "");
        }
    }

    private void onActivatorError(int errorCode, String msg) {
        // With no listener, nothing is reported and stopConfig is not called.
        if (this.mResultListener != null) {
            this.mResultListener.onError(String.valueOf(errorCode), msg);
            stopConfig();
        }
    }

    private void onActivatorSuccess(String successMsg) {
        if (this.mResultListener != null) {
            this.mResultListener.onSuccess(successMsg);
            stopConfig();
        }
    }

    @Override
    public void stopConfig() {
        L.d(TAG, "stopConfig");
        // The step is set to cancelled first, so a TLS sequence running on another thread stops at
        // its next check.
        mAPConfigStep.set(AP_CONFIG_STEP_CANCEL_DEVICE);
        this.mResultListener = null;
        if (mApConfigResultCallback != null) {
            TuyaNetworkInterface.getInstance().removeApConfigResultCallback(mApConfigResultCallback);
            mApConfigResultCallback = null;
        }
        // MulticastLock.release throws if the lock is no longer held, for example when stopConfig
        // runs twice, so the exception is caught and logged.
        try {
            if (wifiLock != null) {
                wifiLock.release();
            }
        } catch (Exception e) {
            L.d(TAG, "wifiLock release exception:" + e.getMessage());
        }
        // The channel and the UDP listener are closed even if they were never opened.
        TuyaNetworkInterface.closeTlsChannel();
        TuyaNetworkInterface.shutDownUDPListen(6667);
        HardwareManager.getInstance().removeDiscoveryListener(this);
        HardwareManager.getInstance().removeResponseListener(this);
    }
}
