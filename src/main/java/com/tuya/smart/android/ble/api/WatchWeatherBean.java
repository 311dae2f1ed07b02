/*
 * Binds a watch weather reading to fastjson keys: condition number, current temperature, high and
 * low, each read from or written to a dotted key ending in .0.
 */
package com.tuya.smart.android.ble.api;

import com.alibaba.fastjson.annotation.JSONField;

public class WatchWeatherBean {

    /**
     * The JSONField names, not the Java field names, are the keys used in JSON. Renaming a field
     * leaves the format unchanged, while editing these strings changes it.
     */
    @JSONField(name = "w.conditionNum.0")
    private String conditionNum;

    /**
     * The temperatures are ints, so when a key is absent they stay 0 and cannot be told apart from
     * a real zero reading.
     */
    @JSONField(name = "w.temp.0")
    private int temp;

    @JSONField(name = "w.thigh.0")
    private int tempHigh;

    @JSONField(name = "w.tlow.0")
    private int tempLow;

    @Override
    public String toString() {
        return "WatchWeatherBean{" +
                "temp=" + temp +
                ", tempHigh=" + tempHigh +
                ", tempLow=" + tempLow +
                ", conditionNum='" + conditionNum + '\'' +
                '}';
    }

    //region properties

    public String getConditionNum() {
        return conditionNum;
    }

    public void setConditionNum(String conditionNum) {
        this.conditionNum = conditionNum;
    }

    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public int getTempHigh() {
        return tempHigh;
    }

    public void setTempHigh(int tempHigh) {
        this.tempHigh = tempHigh;
    }

    public int getTempLow() {
        return tempLow;
    }

    public void setTempLow(int tempLow) {
        this.tempLow = tempLow;
    }

    //endregion
}
