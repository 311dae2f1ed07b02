/*
 * An RxJava Action that hides a progress indicator on one of two screens: selector 0 casts the
 * target to ConfigurationActivity, and every other value casts it to MoreFragment.
 */
package com.landalin.axiata.iotapp.addDevice;

import com.landalin.axiata.iotapp.landing_page.more.MoreFragment;

import io.reactivex.functions.Action;

public final class MoreRunnable implements Action {
    public final int type;
    public final Object target;

    public MoreRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ConfigurationActivity.hideSpinner((ConfigurationActivity) this.target);
                return;
            default:
                MoreFragment.hideProgressOverlay((MoreFragment) this.target);
                return;
        }
    }
}
