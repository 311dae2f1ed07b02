/*
 * Decides, for a device or group id, whether the gateway hardware version and the MQTT protocol
 * version pass TuyaUtil's checks against the two constants. A device lookup comes first, and the
 * id is parsed as a numeric group id only when no device is found.
 */
package com.tuya.sdk.constant;

import android.support.v4.media.a_2;

import com.tuya.sdk.os.TuyaOSDevice;
import com.tuya.sdk.os.TuyaOSGroup;
import com.tuya.smart.android.common.utils.TuyaUtil;
import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

/**
 * 此文件内容为兼容性版本维护使用
 */
public class VersionMaintenance {

    /**
     * Thresholds for TuyaUtil: lastHardwareVer is checked against the gateway version, and
     * lastMqttProtocolVer against a pv string.
     */
    public static final float lastHardwareVer = 3.5f;
    public static final float lastMqttProtocolVer = 2.3f;

    /**
     * 兼容性处理：检查设备（或群组）的网关硬件版本与 Mqtt 协议版本
     *
     * @param deviceId 设备 devId，找不到设备时按群组 id 处理
     * @return 满足条件返回true
     */
    public static boolean isLANAndMqttVersionSupport(String deviceId) {
        DeviceBean bean = TuyaOSDevice.getDeviceBean(deviceId);
        if (bean == null) {
            try {
                // A non-numeric id throws NumberFormatException here, which is caught and logged,
                // so the method returns false.
                GroupBean groupBean = TuyaOSGroup.getGroupBean(Long.parseLong(deviceId));
                if (groupBean != null) {
                    String pv = groupBean.getPv();
                    return !TuyaUtil.checkPvLastVersion(pv, lastMqttProtocolVer);
                }
            } catch (Exception e) {
                a_2.c("get Group error, groupId", deviceId, "VersionMaintenance");
            }
            return false;
        }

        // 纯蓝牙设备（无 Wi-Fi）
        if (bean.isBluetooth() && !bean.getProductBean().hasWifi()) {
            // Bluetooth devices whose product has no Wi-Fi return true before any version is read.
            return true;
        }

        // 带有外接模组
        boolean extModuleIn = bean.getMeta() != null && bean.getMeta().containsKey("ext_module_in");
        // Only the presence of the ext_module_in key matters, not its value.
        if (extModuleIn) {
            return true;
        }

        // 网关硬件版本区间
        String ver = null;
        HgwBean hgwBean = bean.getHgwBean();
        if (hgwBean != null) {
            ver = hgwBean.version;
        }

        // Returns true only when both checks return false; a missing HgwBean passes null as the
        // version.
        if (!TuyaUtil.checkHgwLastVersion(ver, lastHardwareVer)) {
            String pv = bean.getPv();
            if (!TuyaUtil.checkPvLastVersion(pv, lastMqttProtocolVer)) {
                return true;
            }
        }
        return false;
    }
}
