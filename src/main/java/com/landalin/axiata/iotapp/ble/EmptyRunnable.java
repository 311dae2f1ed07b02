/*
 * A shared Runnable whose run does nothing, for callers that need a non-null task with no effect.
 */
package com.landalin.axiata.iotapp.ble;

public final class EmptyRunnable implements Runnable {
    public static final EmptyRunnable INSTANCE = new EmptyRunnable();

    private EmptyRunnable() {
    }

    @Override // java.lang.Runnable
    public final void run() {
    }
}
