/*
 * Singleton that finds one device on the local Wi-Fi by uuid and then sends it an encrypted
 * security configuration. startConfigSecurityLevel stores the context, listener and uuid. It then
 * broadcasts the phone's IP over UDP, starts the hardware service, listens on UDP port 7000 and
 * registers this object as a discovery and device-state observer. onFind matches the uuid, records
 * the gwId, passes the device to HardwareManager and stops the broadcast, the port listener and
 * discovery, while onDevUpdate keeps reporting online changes. sendApSecurityConfig addresses the
 * device by the stored uuid, so it must follow a start, and stopConfig undoes the registrations.
 */
package com.tuya.smart.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.tuya.sdk.hardware.DeviceStateObserver;
import com.tuya.sdk.hardware.DiscoveryObserver;
import com.tuya.sdk.hardware.HardwareManager;
import com.tuya.sdk.hardware.SendCallback;
import com.tuya.sdk.hardware.bean.HResponse;
import com.tuya.sdk.hardware.enums.FrameTypeEnum;
import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.TuyaNetworkInterface;
import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.interior.hardware.IDeviceHardwareFindListener;
import com.tuya.smart.interior.hardware.ITuyaAPSLConfigListener;
import com.tuya.smart.sdk.TuyaBaseSdk;

import ic.LogHelper;

import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;

public class TuyaApSLConfig implements IDeviceHardwareFindListener, DiscoveryObserver, DeviceStateObserver {

    public static final String TAG = "TuyaApSLConfig";
    /**
     * Replaced on each start and not cleared by stopConfig, so the singleton keeps the last
     * listener reachable.
     */
    public ITuyaAPSLConfigListener mListener;
    /**
     * Weak so the singleton does not hold the context; if it has been collected, the hardware
     * service is not started.
     */
    public WeakReference<Context> mContext;
    /**
     * Target uuid, matched in onFind and onDevUpdate and used as the send address in
     * sendApSecurityConfig.
     */
    public String mUUId;
    public int securityLevel;
    /**
     * Null until onFind sees the target uuid; after that, onDevUpdate can also match on gwId.
     */
    public String mDeviceId;

    public static class SingleHolder {
        public static TuyaApSLConfig S_INSTANCE = new TuyaApSLConfig();
    }

    public static TuyaApSLConfig getInstance() {
        return SingleHolder.S_INSTANCE;
    }

    public static InetAddress getBroadcastAddress(Context context) throws UnknownHostException {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // With no Wi-Fi service, no DHCP info or a zero netmask, the limited broadcast address is
        // used instead of a subnet one.
        if (wifi == null) {
            return InetAddress.getByName("255.255.255.255");
        }
        DhcpInfo dhcpInfo = wifi.getDhcpInfo();

        if (dhcpInfo == null) {
            return InetAddress.getByName("255.255.255.255");
        }
        if (dhcpInfo.netmask == 0) {
            return InetAddress.getByName("255.255.255.255");
        }
        int broadcast = dhcpInfo.ipAddress | ~dhcpInfo.netmask;
        byte[] quads = new byte[4];
        for (int k = 0; k < 4; k++)
            quads[k] = (byte) ((broadcast >> k * 8) & 0xFF);
        return InetAddress.getByAddress(quads);
    }

    public static String getIPAddress(Context context) {
        int ipAddress = getIntIpAddress(context);
        return (ipAddress & 0xFF) + "." + ((ipAddress >> 8) & 0xFF) + "." + ((ipAddress >> 16) & 0xFF)
                + "." + (ipAddress >> 24 & 0xFF);
    }

    /**
     * Returns 0 when WifiManager or the connection info is unavailable; callers get no other
     * failure signal.
     */
    public static int getIntIpAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return 0;
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null) {
            return 0;
        }
        return wifiInfo.getIpAddress();
    }

    private void registerAndListenerDiscoverBroadcast() {
        L.d(TAG, "[registerAndListenerDiscoverBroadcast] TuyaApSlConfig called");
        //send discover data to publish the info of the ap
        JSONObject jsonObject = new JSONObject();
        // The announcement is {"ip": local address, "from": "app"}, with the address taken from
        // the SDK application and not from mContext.
        jsonObject.put("ip", getIPAddress(TuyaBaseSdk.getApplication()));
        jsonObject.put("from", "app");
        L.d(TAG, "[registerAndListenerDiscoverBroadcast] send udp ad:" + jsonObject.toJSONString());
        startSendData(jsonObject.toJSONString().getBytes());
        Context context = mContext.get();
        if (context != null) {
            HardwareManager.getInstance().startService(context);
        }
        //listen the udp ad packet
        TuyaNetworkInterface.listenUDP(7000);
        //listen the info send from the ap.
        HardwareManager.getInstance().addDiscoveryObserver((DiscoveryObserver) this);
        // The discovery observer is removed by onFind on a match; the device-state observer is
        // removed only by onDestroy.
        HardwareManager.getInstance().addDeviceStateObserver((DeviceStateObserver) this);
    }

    @SuppressLint("TuyaThreadUsage")
    private void startSendData(byte data[]) {
        L.d(TAG, "[startSendData]");
        // Kept if the lookup throws UnknownHostException; getBroadcastAddress runs twice, once for
        // the check and once for the value.
        String targetIp = "255.255.255.255";
        try {
            if (getBroadcastAddress(TuyaSmartSdk.getApplication()) != null) {
                targetIp = getBroadcastAddress(TuyaSmartSdk.getApplication()).getHostAddress();
            }
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        TuyaNetworkInterface.SendBroadcast(data, FrameTypeEnum.APP_SEND_BROADCAST.getType(),
                TuyaNetworkInterface.ProtocolVersion.LAN_PROTOCOL_VERSION_3_5, targetIp);

    }

    /**
     * Undoes every registration made at start but leaves mListener, mUUId and mDeviceId set.
     */
    public void onDestroy() {
        TuyaNetworkInterface.stopBroadcast();
        TuyaNetworkInterface.shutDownUDPListen(7000);

        HardwareManager.getInstance().removeDiscoveryObserver((DiscoveryObserver) this);
        HardwareManager.getInstance().removeDeviceStateObserver((DeviceStateObserver) this);
    }

    @Override
    public void onDevUpdate(HgwBean hgwBean, boolean online) {
        // Either id matches: the gwId once onFind has set mDeviceId, or the uuid from the start
        // call.
        if (TextUtils.equals(hgwBean.getGwId(), mDeviceId) || TextUtils.equals(hgwBean.getUuid(), mUUId)) {
            if (mListener != null) {
                mListener.onDevOnline(online);
            }
        }
    }

    @Override
    public void onDevResponse(HResponse hResponse) {

    }

    @Override
    public void onFind(List<HgwBean> hgwBeans) {
        if (hgwBeans == null || hgwBeans.isEmpty()) return;
        L.d(TAG, "[onFind] device udp ad, hgwBeans len:" + hgwBeans.size());
        for (HgwBean hgwBean : hgwBeans) {
            L.d(TAG, "[onFind] uuid:" + hgwBean.getUuid() + ",target uuid:" + mUUId);
            // Only the first bean with the target uuid is taken, and removing the discovery
            // observer ends onFind calls for this run.
            if (TextUtils.equals(mUUId, hgwBean.getUuid())) {
                mDeviceId = hgwBean.getGwId();
                L.d(TAG, "[onFind] get target device udp ad, start TCP connect");
                HardwareManager.getInstance().addHgw(hgwBean);
                TuyaNetworkInterface.stopBroadcast();
                TuyaNetworkInterface.shutDownUDPListen(7000);
                HardwareManager.getInstance().removeDiscoveryObserver((DiscoveryObserver) this);
                break;
            }
        }

    }

    /**
     * Keeps the application context, not the given one, and overwrites an earlier run's listener
     * and uuid without stopping that run.
     */
    public void startConfigSecurityLevel(Context context, int securityLevel, String uuid, ITuyaAPSLConfigListener listener) {
        L.d(TAG, "[startConfigSecurityLevel] start registerAndListenerDiscoverBroadcast");
        mContext = new WeakReference<>(context.getApplicationContext());
        mListener = listener;
        this.securityLevel = securityLevel;
        this.mUUId = uuid;
        registerAndListenerDiscoverBroadcast();
    }

    public void stopConfig() {
        onDestroy();
    }

    /**
     * cipher must parse as a JSON object. Its "token" key is overwritten, and WriteMapNullValue
     * keeps it as "token":null when token is null. uniqueRandomKey needs at least 32 characters,
     * or substring throws StringIndexOutOfBoundsException; those first 32 characters are the GCM
     * key.
     */
    public void sendApSecurityConfig(String uniqueRandomKey, String cipher, String token) {
        JSONObject jsonObject = JSON.parseObject(cipher);
        jsonObject.put("token", token);
        String content = JSON.toJSONString(jsonObject, SerializerFeature.WriteMapNullValue);
        final String initKey = uniqueRandomKey.substring(0, 32);
        LogHelper.log("[startSendConfigInfo] initKey:", "***", "TuyaApSLConfig");
        int actionCode = FrameTypeEnum.AP_CONFIG_SEND_SECURITY_INFO.getType();
        byte[] encryData = TuyaNetworkInterface.encryptGcmData(TuyaNetworkInterface.ProtocolVersion.LAN_PROTOCOL_VERSION_3_5, actionCode, content.getBytes(), initKey);
        L.d(TAG, "[startSendConfigInfo] send security config data, length:" + content.length());
        HardwareManager.getInstance().sendData(mUUId, actionCode, encryData, new SendCallback() {


            // Send failures are only logged, and mListener is not told.
            @Override
            public void onError(String errorCode, String errorMsg) {
                com.alibaba.fastjson.serializer.a_2.d("[sendApSecurityConfig] TuyaApSLConfig error:", errorCode, ",msg:", errorMsg, "TuyaApSLConfig");
            }

            @Override
            public void onSuccess() {
                L.d(TAG, "[sendApSecurityConfig] TuyaApSLConfig send security config data success");
            }
        });
    }
}
