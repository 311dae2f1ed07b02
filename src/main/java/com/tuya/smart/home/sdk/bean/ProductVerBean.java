/*
 * Serializable pid and ver pair that counts as equal to another bean when both fields match, nulls
 * included. hashCode uses the same two fields, so beans can serve as set entries or map keys.
 */
package com.tuya.smart.home.sdk.bean;

import java.io.Serializable;
import java.util.Objects;

public class ProductVerBean implements Serializable {

    private String pid;

    private String ver;

    public ProductVerBean(String pid, String ver) {
        this.pid = pid;
        this.ver = ver;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProductVerBean that = (ProductVerBean) o;
        return Objects.equals(pid, that.pid) && Objects.equals(ver, that.ver);
    }

    public String getPid() {
        return pid;
    }

    public String getVer() {
        return ver;
    }

    @Override
    public int hashCode() {
        return Objects.hash(pid, ver);
    }

    /**
     * Changing pid or ver changes hashCode, so a bean must not be changed while it sits in a hash
     * set or is a map key.
     */
    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }
}
