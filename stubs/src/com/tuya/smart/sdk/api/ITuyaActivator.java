// Stand-in for the Tuya SDK's pairing run (see TuyaHomeSdk).
package com.tuya.smart.sdk.api;

public interface ITuyaActivator {
    void start();

    void stop();

    void onDestroy();
}
