/*
 * An RxJava Action shared as one INSTANCE behind a private constructor; run only reads the
 * SmokeDetectorActivityFragment companion into a local variable.
 */
package com.landalin.axiata.iotapp.smokeDetector.deviceFragments;

public final class ConfigLoadTask implements io.reactivex.functions.Action {
    public static final ConfigLoadTask INSTANCE = new ConfigLoadTask();

    private ConfigLoadTask() {
    }

    @Override
    public final void run() {
        SmokeDetectorActivityFragment.Companion companion = SmokeDetectorActivityFragment.Companion;
    }
}
