package com.landalin.axiata.iotapp.landing_page.zenviRen;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * kind 0 hides the ZenviRenFragment progress. Any other kind dismisses the
 * BraneDorMyDeviceFragment loader, so fragment must be of the matching subclass.
 */
public final class ZenviRenDispatchTask implements io.reactivex.functions.Action {
    public final int kind;
    public final Fragment fragment;

    public ZenviRenDispatchTask(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((ZenviRenFragment) fragment).hideProgress((ZenviRenFragment) fragment);
                return;
            default:
                ((com.landalin.axiata.iotapp.braneDor.fragments.BraneDorMyDeviceFragment) fragment).getBinding().progressBar.setVisibility(View.GONE);
                return;
        }
    }
}
