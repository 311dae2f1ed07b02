/*
 * Clears the operator bottom sheet's input error on every key event by calling its companion
 * helper with the sheet.
 */
package com.landalin.axiata.iotapp.device_list;

import android.view.KeyEvent;
import android.view.View;

public final class DeviceListKeyListener implements View.OnKeyListener {
    public final OperatorBottomSheet owner;

    public DeviceListKeyListener(OperatorBottomSheet operatorBottomSheet) {
        this.owner = operatorBottomSheet;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        OperatorBottomSheet.Companion.onInputChangedClearError(this.owner);
        // Returning false lets the key reach the input field as usual, so typing is not blocked.
        return false;
    }
}
