/*
 * A shared, stateless dialog button listener that dismisses whatever dialog it is attached to,
 * whichever button was pressed.
 */
package com.landalin.axiata.iotapp.addDevice.configuration.step_moko_switch;

import android.content.DialogInterface;

public final class SwitchDismissDialogListener implements DialogInterface.OnClickListener {
    /**
     * One instance can serve every dialog because the class holds no state, and the private
     * constructor keeps it the only instance.
     */
    public static final SwitchDismissDialogListener INSTANCE = new SwitchDismissDialogListener();

    private SwitchDismissDialogListener() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int stepIndex = SwitchConfigurationStepFragment.DEFAULT_STEP_INDEX;
        dialogInterface.dismiss();
    }
}
