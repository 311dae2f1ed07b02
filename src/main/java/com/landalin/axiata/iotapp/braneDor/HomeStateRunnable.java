/*
 * A single shared RxJava Action whose run() only reads BraneDorHome.initialStep into a local and
 * changes no state.
 */
package com.landalin.axiata.iotapp.braneDor;

public final class HomeStateRunnable implements io.reactivex.functions.Action {
    public static final HomeStateRunnable INSTANCE = new HomeStateRunnable();

    private HomeStateRunnable() {
    }

    @Override
    public final void run() {
        int i = BraneDorHome.initialStep;
    }
}
