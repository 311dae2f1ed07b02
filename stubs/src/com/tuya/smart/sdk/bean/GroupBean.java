// Stand-in for the Tuya SDK's device group record (see TuyaHomeSdk).
package com.tuya.smart.sdk.bean;

public class GroupBean {
}
