package com.landalin.axiata.iotapp.ble.fragments;

/**
 * A shared, stateless instance. Its run only reads the companion reference and does nothing else.
 */
public final class BleNoOpRunnable implements yc.a_2 {
    public static final BleNoOpRunnable INSTANCE = new BleNoOpRunnable();

    private BleNoOpRunnable() {
    }

    @Override // yc.a_2
    public final void run() {
        BLEMyDeviceFragment.Companion companion = BLEMyDeviceFragment.Companion;
    }
}
