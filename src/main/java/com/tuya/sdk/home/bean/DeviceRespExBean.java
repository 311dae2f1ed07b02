/*
 * Adds four provisioning fields to the device response bean (hotspot name, schema id, control key
 * and reset flag) and copies them into a caller's metadata map through updateMeta.
 */
package com.tuya.sdk.home.bean;

import com.tuya.smart.interior.device.bean.DeviceRespBean;

import java.util.Map;

public class DeviceRespExBean extends DeviceRespBean {

    public String hotspotName;
    public String schemaId;
    public String secKey;
    public boolean resetFactory;

    public String getHotspotName() {
        return hotspotName;
    }

    public void setHotspotName(String hotspotName) {
        this.hotspotName = hotspotName;
    }

    public String getSchemaId() {
        return schemaId;
    }

    public void setSchemaId(String schemaId) {
        this.schemaId = schemaId;
    }

    public String getSecKey() {
        return secKey;
    }

    public void setSecKey(String secKey) {
        this.secKey = secKey;
    }

    public boolean isResetFactory() {
        return resetFactory;
    }

    public void setResetFactory(boolean resetFactory) {
        this.resetFactory = resetFactory;
    }

    /**
     * Writes into the given map and replaces any values already stored under these keys. The map
     * must not be null. It always stores true for isSupportDirectlyDevice, and it stores null for
     * any string field left unset.
     */
    public void updateMeta(Map<String, Object> map) {
        map.put("isSupportDirectlyDevice", true);
        map.put("hotspotName", hotspotName);
        map.put("schemaId", schemaId);
        //控制密钥
        map.put("secKey", secKey);
        //是否重置
        map.put("resetFactory", resetFactory);
    }
}
