/*
 * A single shared RxJava Action whose run() only reads BraneDorActivityFragment.Companion into a
 * local; it calls nothing and changes no state.
 */
package com.landalin.axiata.iotapp.braneDor.fragments;

public final class FragmentStateRunnable implements io.reactivex.functions.Action {
    public static final FragmentStateRunnable INSTANCE = new FragmentStateRunnable();

    private FragmentStateRunnable() {
    }

    @Override
    public final void run() {
        BraneDorActivityFragment.Companion companion = BraneDorActivityFragment.Companion;
    }
}
