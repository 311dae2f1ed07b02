/*
 * Turns raw advertisement bytes into generic ScanDeviceBean results for mesh setup.
 * parseMeshDevice first tries MeshAdvParser and keeps only results whose mesh name is out_of_mesh.
 * Otherwise it falls back to the check that parseServiceDataDevice performs alone: the
 * advertisement must list the mesh service UUID and carry service data under it, which
 * SigMeshAdvParser decodes. toScanDeviceBean then maps either parser's bean to the output form.
 */
package com.tuya.sdk.bluetooth;

import android.os.ParcelUuid;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.sdk.sigmesh.bean.ScanRecord;
import com.tuya.smart.android.ble.api.ScanDeviceBean;
import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.android.blemesh.bean.SigMeshSearchDeviceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MeshScanHelper {

    public static final String CONFIG_TYPE_SINGLE = "config_type_single";

    public static final String CONFIG_TYPE_TOGETHER = "config_type_together";

    public static final String CONFIG_TYPE_TOGETHER_SIG = "config_type_together_sig";

    public static final String CONFIG_TYPE_KEY = "configType";

    public static final UUID MESH_SERVICE_UUID = UUID.fromString("00001827-0000-1000-8000-00805f9b34fb");

    public static final String OUT_OF_MESH_NAME = "out_of_mesh";

    public static final String TAG = "MeshScanFilter";

    /**
     * The checks use element 0 as the service-data key and need every listed UUID to be
     * advertised, so added entries would tighten the match.
     */
    public static List<ParcelUuid> serviceUuids = new ArrayList<>();

    static {
        serviceUuids.add(new ParcelUuid(MESH_SERVICE_UUID));
    }

    public static ScanDeviceBean parseMeshDevice(String name, String address, int rssi, byte[] scanRecord) {
        SearchDeviceBean searchDeviceBean = MeshAdvParser.parse(null, scanRecord, address, name, rssi);
        // Any other mesh name falls through to the service-data path rather than being returned.
        if (searchDeviceBean != null && TextUtils.equals(OUT_OF_MESH_NAME, searchDeviceBean.getMeshName())) {
            return toScanDeviceBean(searchDeviceBean);
        }
        ScanRecord record = ScanRecord.parseFromBytes(scanRecord);
        // Requires a parsed record, a UUID list containing the mesh service, and service data
        // stored under that UUID before SigMeshAdvParser runs; anything else yields null.
        if (null != record
                && null != record.getServiceUuids()
                && record.getServiceUuids().containsAll(serviceUuids)
                && record.getServiceData().containsKey(serviceUuids.get(0))) {
            byte[] serviceData = record.getServiceData(serviceUuids.get(0));
            SearchDeviceBean deviceBean = SigMeshAdvParser.parse(scanRecord, serviceData, address, name, rssi);
            if (deviceBean == null) {
                return null;
            }
            return toScanDeviceBean(deviceBean);
        }

        return null;
    }

    public static ScanDeviceBean parseServiceDataDevice(String name, String address, int rssi, byte[] scanRecord) {
        ScanRecord record = ScanRecord.parseFromBytes(scanRecord);
        if (null != record
                && null != record.getServiceUuids()
                && record.getServiceUuids().containsAll(serviceUuids)
                && record.getServiceData().containsKey(serviceUuids.get(0))) {
            byte[] serviceData = record.getServiceData(serviceUuids.get(0));
            SearchDeviceBean deviceBean = SigMeshAdvParser.parse(scanRecord, serviceData, address, name, rssi);
            if (deviceBean == null) {
                return null;
            }
            return toScanDeviceBean(deviceBean);
        }

        return null;
    }

    /**
     * Copies the MAC as id, stores the whole source bean as JSON in data, and always marks the
     * device unbound.
     */
    public static ScanDeviceBean toScanDeviceBean(SearchDeviceBean meshDeviceBean) {
        ScanDeviceBean deviceBean = new ScanDeviceBean();
        deviceBean.setId(meshDeviceBean.getMacAdress());
        deviceBean.setData(JSON.toJSONString(meshDeviceBean));
        deviceBean.setProviderName("MeshProvider");
        if (!TextUtils.isEmpty(meshDeviceBean.getMacAdress()))
            deviceBean.setMac(meshDeviceBean.getMacAdress().replace(":", "").toLowerCase());
        // Checked first, so it wins even over a SIG bean. For example, vendor id 0x1008 prints as
        // "1008", ends in "08", and takes the single config type.
        if (Integer.toHexString(meshDeviceBean.getVendorId()).toUpperCase().endsWith("08")) {
            deviceBean.setConfigType(CONFIG_TYPE_SINGLE);
            deviceBean.setName("New Gateway");
        } else if (meshDeviceBean instanceof SigMeshSearchDeviceBean) {
            deviceBean.setConfigType(CONFIG_TYPE_TOGETHER_SIG);
            deviceBean.setName("SIG Mesh");
        } else {
            deviceBean.setConfigType(CONFIG_TYPE_TOGETHER);
            deviceBean.setName("Bluetooth Device");
        }
        // The product id is formatted only when present; otherwise it stays unset.
        if (meshDeviceBean.getProductId() != null)
            deviceBean.setProductId(ProductIdFormatter.format(meshDeviceBean.getProductId()));
        deviceBean.setIsbind(false);
        return deviceBean;
    }

}
