/*
 * A key listener that calls PersonalInfoDialog.clearEmailError on its owner for every key event.
 * It returns false, so the event is not consumed and the view's normal key handling still runs.
 */
package com.landalin.axiata.iotapp.landing_page.more;

import android.view.KeyEvent;
import android.view.View;

public final class MoreBackKeyListener implements View.OnKeyListener {
    public final PersonalInfoDialog owner;

    public MoreBackKeyListener(PersonalInfoDialog owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        PersonalInfoDialog.clearEmailError(owner);
        return false;
    }
}
