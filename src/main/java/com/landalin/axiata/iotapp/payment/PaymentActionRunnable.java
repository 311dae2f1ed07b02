/*
 * Routes an RxJava completion to one of five screens by the id given at construction; the stored
 * target is cast to the chosen screen's type before its static callback is called.
 */
package com.landalin.axiata.iotapp.payment;

import com.landalin.axiata.iotapp.serviceRequestCreate.ServiceRequestCreateActivity;
import com.landalin.axiata.iotapp.braneDor.SocketScheduleCreate;
import com.landalin.axiata.iotapp.smokeDetector.SmokeDetectorHome;
import com.landalin.axiata.iotapp.trackerDevice.TrackerProfileFragment;

public final class PaymentActionRunnable implements io.reactivex.functions.Action {
    public final Object target;
    // Selects which callback run() invokes.
    public final int id;

    /**
     * Mapping: 0 PayBillActivity.onRequestFinished, 1
     * ServiceRequestCreateActivity.onRequestFinished, 2 SocketScheduleCreate.onSaveFinished, 3
     * SmokeDetectorHome.onRequestFinished, any other value
     * TrackerProfileFragment.onRequestFinished. A new case needs a branch before the final else,
     * or its id falls through to the tracker callback.
     */
    public PaymentActionRunnable(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.id;
        if (i == 0) {
            PayBillActivity.onRequestFinished((PayBillActivity) this.target);
        } else if (i == 1) {
            ServiceRequestCreateActivity.onRequestFinished((ServiceRequestCreateActivity) this.target);
        } else if (i == 2) {
            SocketScheduleCreate.onSaveFinished((SocketScheduleCreate) this.target);
        } else if (i == 3) {
            SmokeDetectorHome.onRequestFinished((SmokeDetectorHome) this.target);
        } else {
            TrackerProfileFragment.onRequestFinished((TrackerProfileFragment) this.target);
        }
    }
}
