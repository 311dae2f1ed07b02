package com.landalin.axiata.iotapp.braneDor.fragments;

/**
 * Single shared instance; the private constructor keeps it the only one.
 */
public final class MyDeviceStateRunnable implements yc.a_2 {
    public static final MyDeviceStateRunnable INSTANCE = new MyDeviceStateRunnable();

    private MyDeviceStateRunnable() {
    }

    @Override
    public final void run() {
        BraneDorMyDeviceFragment.Companion companion = BraneDorMyDeviceFragment.Companion;
    }
}
