/*
 * Adds a device uuid and an sl value to ActivatorBuilder; sl stays -1 until setSl is called.
 */
package com.tuya.smart.home.sdk.builder;

public class APSLActivatorBuilder extends ActivatorBuilder {
    private int sl = -1;

    private String uuid;


    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }


    public int getSl() {
        return sl;
    }

    public void setSl(int sl) {
        this.sl = sl;
    }

}
