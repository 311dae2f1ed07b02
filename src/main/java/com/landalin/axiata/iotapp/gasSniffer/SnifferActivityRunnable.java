/*
 * Runs one of three static loader-stopping methods on an AppCompatActivity chosen by caseId. The
 * field is typed as AppCompatActivity, so a fragment cannot be passed in. Each branch still
 * narrows it to one concrete activity and throws ClassCastException if a different one was given.
 */
package com.landalin.axiata.iotapp.gasSniffer;

import androidx.appcompat.app.AppCompatActivity;

import com.landalin.axiata.iotapp.login.registration.RegistrationActivity;
import com.landalin.axiata.iotapp.trackerSOS.TrackerSOSActivity;

public final class SnifferActivityRunnable implements io.reactivex.functions.Action {
    public final int caseId;

    public SnifferActivityRunnable(AppCompatActivity appCompatActivity, int i) {
        this.caseId = i;
        this.activity = appCompatActivity;
    }
    public final AppCompatActivity activity;

    @Override
    public final void run() {
        // Ids 0 and 1 are explicit; every other id reaches TrackerSOSActivity.stopRefreshing.
        switch (caseId) {
            case 0:
                SnifferStatusActivity.hideProgressOnError((SnifferStatusActivity) activity);
                break;
            case 1:
                RegistrationActivity.hideLoadingView((RegistrationActivity) activity);
                break;
            default:
                TrackerSOSActivity.stopRefreshing((TrackerSOSActivity) activity);
                break;
        }
    }
}
