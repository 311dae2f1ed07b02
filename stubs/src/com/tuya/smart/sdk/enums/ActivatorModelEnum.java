// Stand-in for the Tuya SDK's pairing modes (see TuyaHomeSdk).
package com.tuya.smart.sdk.enums;

public enum ActivatorModelEnum {
    TY_EZ
}
