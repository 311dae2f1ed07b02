/*
 * Holds two scheme extension values, cloudless and frequency, both starting at zero, with getters,
 * setters and a text form.
 */
package com.tuya.sdk.ble.core.bean;

public class SchemeExtContentBean {
    private int cloudless = 0;
    private Long frequency = 0L;

    @Override
    public String toString() {
        return "SchemeExtContentBean{" +
                "cloudless=" + cloudless +
                ", frequency=" + frequency +
                '}';
    }

    public int getCloudless() {
        return cloudless;
    }

    public Long getFrequency() {
        return frequency;
    }

    public void setCloudless(int cloudless) {
        this.cloudless = cloudless;
    }

    /**
     * Frequency is a boxed Long, so a null passed here is stored and later returned or printed as
     * null.
     */
    public void setFrequency(Long frequency) {
        this.frequency = frequency;
    }
}
