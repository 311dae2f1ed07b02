/*
 * A dialog button listener that asks the permission step fragment to request storage permissions,
 * whichever button is pressed. It mirrors the camera-request listener and differs only in the
 * static helper it calls.
 */
package com.landalin.axiata.iotapp.addDevice.configuration.step_permission;

import android.content.DialogInterface;

public final class PermissionGrantClickListener implements DialogInterface.OnClickListener {
    public final PermissionStepFragment fragment;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        PermissionStepFragment.requestStoragePermissions(this.fragment);
    }

    public PermissionGrantClickListener(PermissionStepFragment permissionStepFragment) {
        this.fragment = permissionStepFragment;
    }
}
