/*
 * RxJava Action that, chosen by caseId, hides the progress indicator of a bill fragment, a switch
 * details activity or a tracker profile fragment. It does so by calling a static method with
 * target cast to that class.
 */
package com.landalin.axiata.iotapp.landing_page.bill;

import com.landalin.axiata.iotapp.moko_switch.board_details.MokoSwitchDetailsActivity;
import com.landalin.axiata.iotapp.trackerDevice.TrackerProfileFragment;

public final class BillActionRunnable implements io.reactivex.functions.Action {
    public final Object target;
    public BillActionRunnable(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }
    public final int caseId;

    @Override
    public final void run() {
        // Ids other than 0 and 1 reach TrackerProfileFragment.hideProgressOnResult.
        switch (caseId) {
            case 0:
                BillFragment.hideProgressBar((BillFragment) this.target);
                break;
            case 1:
                MokoSwitchDetailsActivity.hideProgress((MokoSwitchDetailsActivity) this.target);
                break;
            default:
                TrackerProfileFragment.hideProgressOnResult((TrackerProfileFragment) this.target);
                break;
        }
    }
}
