/*
 * Holds one device record as mutable public fields with matching getters, setters and a toString
 * that prints every field. No method does more than read or write a single field. Nothing checks
 * values, keeps fields consistent with one another or needs calls in any order. A fresh instance
 * has zeroed numbers, false for resetFactory and null for every reference field.
 */
package com.tuya.sdk.config.bean;

import com.tuya.smart.sdk.bean.ProductBean;

import java.util.Arrays;

/**
 * Every field is public as well as wrapped by accessors, so callers can bypass the getters and
 * setters; both paths touch the same storage.
 */
public class LocalDeviceBean {

    public long activeTime;
    public int capability;
    /**
     * The only array field; both the setter and the getter pass it by reference without copying.
     */
    public int[] dstIntervals;
    public long gmtCreate;
    public long gmtModified;
    public String groupType;
    public String hotspotName;
    public String icon;
    /**
     * id and devId are independent fields; no code here copies one into the other, so a record may
     * have one set and the other null.
     */
    public String id;
    public String lang;
    public String localKey;
    public String name;
    public String productId;
    /**
     * Boolean field read through isResetFactory rather than a get-prefixed method, following bean
     * naming for booleans.
     */
    public boolean resetFactory;
    public String runtimeEnv;
    public String schemaId;
    /**
     * Typed by ProductBean's nested SchemaInfo class, and printed in toString through that class's
     * own toString.
     */
    public ProductBean.SchemaInfo schemaInfo;
    public String secKey;
    public int status;
    public String stdTimeZone;
    public String timeZone;
    public String timeZoneId;
    public String uid;
    public String uuid;
    public String devId;
    public String groupId;

    public long getActiveTime() {
        return activeTime;
    }

    public int getCapability() {
        return capability;
    }

    /**
     * Returns the stored array itself, so writes into the result change this bean's dstIntervals.
     */
    public int[] getDstIntervals() {
        return dstIntervals;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public long getGmtModified() {
        return gmtModified;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getHotspotName() {
        return hotspotName;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getLang() {
        return lang;
    }

    public String getLocalKey() {
        return localKey;
    }

    public String getName() {
        return name;
    }

    public String getProductId() {
        return productId;
    }

    public boolean isResetFactory() {
        return resetFactory;
    }

    public String getRuntimeEnv() {
        return runtimeEnv;
    }

    public String getSchemaId() {
        return schemaId;
    }

    public ProductBean.SchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    public String getSecKey() {
        return secKey;
    }

    public int getStatus() {
        return status;
    }

    public String getStdTimeZone() {
        return stdTimeZone;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getTimeZoneId() {
        return timeZoneId;
    }

    public String getUid() {
        return uid;
    }

    public String getUuid() {
        return uuid;
    }

    public String getDevId() {
        return devId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setActiveTime(long activeTime) {
        this.activeTime = activeTime;
    }

    public void setCapability(int capability) {
        this.capability = capability;
    }

    /**
     * Keeps the caller's array, so later changes made by the caller show through; null is accepted
     * and prints as null in toString.
     */
    public void setDstIntervals(int[] dstIntervals) {
        this.dstIntervals = dstIntervals;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setGmtModified(long gmtModified) {
        this.gmtModified = gmtModified;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public void setHotspotName(String hotspotName) {
        this.hotspotName = hotspotName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLocalKey(String localKey) {
        this.localKey = localKey;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setResetFactory(boolean resetFactory) {
        this.resetFactory = resetFactory;
    }

    public void setRuntimeEnv(String runtimeEnv) {
        this.runtimeEnv = runtimeEnv;
    }

    public void setSchemaId(String schemaId) {
        this.schemaId = schemaId;
    }

    public void setSchemaInfo(ProductBean.SchemaInfo schemaInfo) {
        this.schemaInfo = schemaInfo;
    }

    public void setSecKey(String secKey) {
        this.secKey = secKey;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStdTimeZone(String stdTimeZone) {
        this.stdTimeZone = stdTimeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setTimeZoneId(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Lists all 26 fields in alphabetical order rather than declaration order, so devId and
     * groupId appear near the front.
     */
    @Override
    public String toString() {
        // String fields are wrapped in single quotes even when null, so an unset name prints as
        // name='null', while numbers, resetFactory, the array and schemaInfo print unquoted;
        // localKey and secKey are included verbatim, so their values appear wherever this output
        // is written.
        return "LocalDeviceBean{" +
                "activeTime=" + activeTime +
                ", capability=" + capability +
                ", devId='" + devId + '\'' +
                ", dstIntervals=" + Arrays.toString(dstIntervals) +
                ", gmtCreate=" + gmtCreate +
                ", gmtModified=" + gmtModified +
                ", groupId='" + groupId + '\'' +
                ", groupType='" + groupType + '\'' +
                ", hotspotName='" + hotspotName + '\'' +
                ", icon='" + icon + '\'' +
                ", id='" + id + '\'' +
                ", lang='" + lang + '\'' +
                ", localKey='" + localKey + '\'' +
                ", name='" + name + '\'' +
                ", productId='" + productId + '\'' +
                ", resetFactory=" + resetFactory +
                ", runtimeEnv='" + runtimeEnv + '\'' +
                ", schemaId='" + schemaId + '\'' +
                ", schemaInfo=" + schemaInfo +
                ", secKey='" + secKey + '\'' +
                ", status=" + status +
                ", stdTimeZone='" + stdTimeZone + '\'' +
                ", timeZone='" + timeZone + '\'' +
                ", timeZoneId='" + timeZoneId + '\'' +
                ", uid='" + uid + '\'' +
                ", uuid='" + uuid + '\'' +
                '}';
    }
}
