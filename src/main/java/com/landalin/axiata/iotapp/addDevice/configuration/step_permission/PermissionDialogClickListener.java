/*
 * Turns a dialog click into a logout on the fragment supplied at construction, no matter which
 * button index arrives.
 */
package com.landalin.axiata.iotapp.addDevice.configuration.step_permission;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.landalin.axiata.iotapp.landing_page.more.MoreFragment;

/**
 * Every type logs out through MoreFragment, whatever button was pressed.
 */
public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    /**
     * The field is declared as a plain Fragment but is cast to MoreFragment on each click. Passing
     * any other fragment type therefore throws ClassCastException only when the button is pressed,
     * not at construction.
     */
    public final Fragment fragment;

    public PermissionDialogClickListener(Fragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int type = this.type;
        Fragment fragment = this.fragment;
        switch (type) {
            default:
                ((MoreFragment) fragment).logoutUser();
                return;
        }
    }
}
