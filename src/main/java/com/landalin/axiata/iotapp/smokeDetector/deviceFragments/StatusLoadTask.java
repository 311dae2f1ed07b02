/*
 * An RxJava Action shared as one INSTANCE behind a private constructor; run only reads the
 * SmokeDetectorMyDeviceFragment companion into a local variable.
 */
package com.landalin.axiata.iotapp.smokeDetector.deviceFragments;

public final class StatusLoadTask implements io.reactivex.functions.Action {
    public static final StatusLoadTask INSTANCE = new StatusLoadTask();

    private StatusLoadTask() {
    }

    @Override
    public final void run() {
        SmokeDetectorMyDeviceFragment.Companion companion = SmokeDetectorMyDeviceFragment.Companion;
    }
}
