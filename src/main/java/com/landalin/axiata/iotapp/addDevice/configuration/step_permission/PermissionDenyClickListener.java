/*
 * A dialog button listener that asks the permission step fragment to request camera permission,
 * whatever button index it is called with. The fragment is supplied once at construction and
 * passed to a static helper.
 */
package com.landalin.axiata.iotapp.addDevice.configuration.step_permission;

import android.content.DialogInterface;

public final class PermissionDenyClickListener implements DialogInterface.OnClickListener {
    public final PermissionStepFragment fragment;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        PermissionStepFragment.requestCameraPermission(this.fragment);
    }

    public PermissionDenyClickListener(PermissionStepFragment permissionStepFragment) {
        this.fragment = permissionStepFragment;
    }
}
