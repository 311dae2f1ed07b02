/*
 * A single shared RxJava Action whose run() only reads BraneDorMyDeviceFragment.Companion into a
 * local; it calls nothing and changes no state.
 */
package com.landalin.axiata.iotapp.braneDor.fragments;

public final class MyDeviceStateRunnable implements io.reactivex.functions.Action {
    public static final MyDeviceStateRunnable INSTANCE = new MyDeviceStateRunnable();

    private MyDeviceStateRunnable() {
    }

    @Override
    public final void run() {
        BraneDorMyDeviceFragment.Companion companion = BraneDorMyDeviceFragment.Companion;
    }
}
