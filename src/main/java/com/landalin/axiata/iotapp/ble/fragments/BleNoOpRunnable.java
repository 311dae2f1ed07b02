/*
 * A shared RxJava Action for callbacks that need no work. Running it only reads the fragment's
 * companion field and does nothing else.
 */
package com.landalin.axiata.iotapp.ble.fragments;

public final class BleNoOpRunnable implements io.reactivex.functions.Action {
    public static final BleNoOpRunnable INSTANCE = new BleNoOpRunnable();

    private BleNoOpRunnable() {
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        BLEMyDeviceFragment.Companion companion = BLEMyDeviceFragment.Companion;
    }
}
