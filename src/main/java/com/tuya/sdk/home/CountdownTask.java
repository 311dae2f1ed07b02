/*
 * Holds the shared CountDownLatch a builder hands each request, and releases it once per call,
 * doing nothing when none was set.
 */
package com.tuya.sdk.home;

import android.util.Log;

import java.util.concurrent.CountDownLatch;

/**
 * 请求完成后对共享的计数器减一
 */
public class CountdownTask {
    public CountDownLatch latch;

    public final void setLatch(CountDownLatch l) {
        this.latch = l;
    }

    public final void countDown() {
        if (latch != null) {
            latch.countDown();
            Log.i(getClass().getSimpleName(), "mCountdownLatch: " + latch.toString());
        }
    }

}
