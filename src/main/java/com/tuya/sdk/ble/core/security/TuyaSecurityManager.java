/*
 * Lets a registered OnDataLocalProcessingListener decide how outgoing data-point JSON for a device
 * is filtered, and whether that device's big data is processed locally. With no listener set,
 * filtering returns the JSON unchanged and the big-data check is false. The single enum constant
 * holds the listener for the whole process.
 */
package com.tuya.sdk.ble.core.security;

import android.text.TextUtils;

import com.tuya.smart.android.ble.api.OnDataLocalProcessingListener;
import com.tuya.smart.android.common.utils.L;

public enum TuyaSecurityManager {
    INSTANCE;
    public static final String TAG = "tyble_TuyaSecurityManager";
    public OnDataLocalProcessingListener onDataLocalProcessingListener;
    public static final String FILTER_LOCAL_PROCESS_EMPTY = "filter_local_process_empty";

    /**
     * 用户需要替换掉dps中需要加密的数据
     *
     * @param devId mac
     * @param dps   下发的dps的json
     * @return 过滤后的dps的json
     */
    public String filterLocalProcessing(String devId, String dps) {
        // The listener's output is returned as-is, even if it is null or empty. Callers can test
        // that with isFilterLocalProcessDpsEmpty.
        if (onDataLocalProcessingListener != null) {
            String filterDps = onDataLocalProcessingListener.filterLocalProcessingData(devId, dps);
            L.i(TAG, "[localProcessing] filterLocalProcessing:" + filterDps);
            return filterDps;
        }
        L.i(TAG, "[localProcessing] there's no need to filter localPrcessing datas!!");
        return dps;
    }

    public boolean isBigDataLocalProcessing(String devId) {
        // This is false for a null or empty devId, and when no listener is set. In those cases the
        // listener is never asked.
        boolean isLocalProcess = !TextUtils.isEmpty(devId) && onDataLocalProcessingListener != null && onDataLocalProcessingListener.isBigDataLocalProcess(devId);
        L.i(TAG, "[localProcessing] isBigDataLocalProcessing : " + isLocalProcess);
        return isLocalProcess;
    }

    public boolean isFilterLocalProcessDpsEmpty(String filterDps) {
        // Three forms count as "nothing left to send": an empty or null string, the
        // FILTER_LOCAL_PROCESS_EMPTY marker, and the empty JSON object "{}".
        return TextUtils.isEmpty(filterDps) || FILTER_LOCAL_PROCESS_EMPTY.equals(filterDps) || "{}".equals(filterDps);
    }

    public void setOnDataLocalProcessingListener(OnDataLocalProcessingListener onDataLocalProcessingListener) {
        this.onDataLocalProcessingListener = onDataLocalProcessingListener;
    }


}
