/*
 * Selects, by caseId, which screen's static method ends a loading or refreshing state, and calls
 * it with target cast to that screen's class. The constructor stores the pair once in final
 * fields, so every call to run repeats the same call. A caseId that does not match target produces
 * a ClassCastException when run executes, not at construction.
 */
package com.landalin.axiata.iotapp.gasSniffer;

import com.landalin.axiata.iotapp.landing_page.home.HomeFragment;
import com.landalin.axiata.iotapp.payment.PayBillActivity;
import com.landalin.axiata.iotapp.serviceRequestCreate.ServiceRequestCreateActivity;
import com.landalin.axiata.iotapp.trackerDevice.OtpVerificationBottomSheetDialog;
import com.landalin.axiata.iotapp.trackerDevice.TrackerSpeedHistoryFragmentV2;

public final class SnifferActionRunnable implements io.reactivex.functions.Action {
    public final int caseId;
    public final Object target;

    public SnifferActionRunnable(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Ids 0 to 4 map one to one; anything else, for example 5 or -1, reaches
        // TrackerSpeedHistoryFragmentV2.onLoadingFinished.
        switch (caseId) {
            case 0:
                SnifferStatusActivity.hideProgressOnSuccess((SnifferStatusActivity) this.target);
                break;
            case 1:
                HomeFragment.hideRefreshing((HomeFragment) this.target);
                break;
            case 2:
                PayBillActivity.hideLoading((PayBillActivity) this.target);
                break;
            case 3:
                ServiceRequestCreateActivity.hideProgressOnSuccess((ServiceRequestCreateActivity) this.target);
                break;
            case 4:
                OtpVerificationBottomSheetDialog.hideProgress((OtpVerificationBottomSheetDialog) this.target);
                break;
            default:
                TrackerSpeedHistoryFragmentV2.onLoadingFinished((TrackerSpeedHistoryFragmentV2) this.target);
                break;
        }
    }
}
