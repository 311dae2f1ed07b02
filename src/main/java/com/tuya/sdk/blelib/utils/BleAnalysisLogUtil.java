/*
 * Sends a connect-status analytics event through the ITuyaLogPlugin service. Phone brand, model
 * and OS release are collected once when the class loads, and a result flag is added to each
 * event.
 */
package com.tuya.sdk.blelib.utils;

import android.os.Build;

import com.tuya.sdk.core.PluginManager;
import com.tuya.smart.interior.log.ITuyaLogPlugin;

import java.util.HashMap;
import java.util.Map;

/**
 * Ble Report Log
 */
public class BleAnalysisLogUtil {
    public static final String CONNECT_STATUS_EVENT = "ty_k7itej1y9fhw8wv3yknpzcc45vi6p7v6"; //事件ID为ty_k7itej1y9fhw8wv3yknpzcc45vi6p7v6
    public static Map<String, Object> sParams = new HashMap<>();

    static {
        // If reading device info throws, the error is logged and sParams stays partly filled.
        // Events still go out without those keys.
        try {
            sParams.put("phoneBrand", Build.BRAND);
            sParams.put("phoneModel", Build.MODEL);
            sParams.put("systemVersion", Build.VERSION.RELEASE);
        } catch (Exception e) {
            BluetoothLog.e("get phone info error:" + e.getMessage());
        }
    }

    public static void checkConnectStatusEvent(boolean result) {
        ITuyaLogPlugin plugin = PluginManager.service(ITuyaLogPlugin.class);
        // Copying sParams gives each event its own map, so the "result" key never leaks into the
        // shared defaults. When no log plugin is registered, the event is dropped without notice.
        Map<String, Object> params = new HashMap<>(sParams);
        params.put("result", String.valueOf(result));
        if (null != plugin) {
            plugin.event(CONNECT_STATUS_EVENT, params);
        }
    }


}
