/*
 * A key listener that calls PersonalInfoDialog.clearNameError on its owner for every key event. It
 * returns false, so the event is not consumed and normal handling continues.
 */
package com.landalin.axiata.iotapp.landing_page.more;

import android.view.KeyEvent;
import android.view.View;

public final class MoreSecondKeyListener implements View.OnKeyListener {
    public final PersonalInfoDialog owner;

    public MoreSecondKeyListener(PersonalInfoDialog owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        PersonalInfoDialog.clearNameError(owner);
        return false;
    }
}
