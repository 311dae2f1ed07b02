/*
 * One RxJava Action class serves three screens: the id given at construction picks which static
 * completion callback run() invokes, and the stored activity is cast to that screen's type first.
 */
package com.landalin.axiata.iotapp.motionSensor;

import androidx.appcompat.app.AppCompatActivity;

import com.landalin.axiata.iotapp.serviceRequestCreate.ServiceRequestCreateActivity;
import com.landalin.axiata.iotapp.trackerSOS.TrackerSOSActivity;

public final class ActivityActionRunnable implements io.reactivex.functions.Action {
    public final AppCompatActivity activity;
    // Selects which activity callback run() invokes.
    public final int id;

    /**
     * id 0 needs a MotionSensorManagerActivity and 1 a ServiceRequestCreateActivity; any other
     * value, including negatives, routes to TrackerSOSActivity, so a mismatched activity fails
     * with ClassCastException inside run().
     */
    public ActivityActionRunnable(AppCompatActivity appCompatActivity, int i) {
        this.id = i;
        this.activity = appCompatActivity;
    }

    @Override
    public final void run() {
        int i = this.id;
        if (i == 0) {
            MotionSensorManagerActivity.onRequestFinished((MotionSensorManagerActivity) this.activity);
        } else if (i == 1) {
            ServiceRequestCreateActivity.onLoadFinished((ServiceRequestCreateActivity) this.activity);
        } else {
            TrackerSOSActivity.onRequestFinished((TrackerSOSActivity) this.activity);
        }
    }
}
