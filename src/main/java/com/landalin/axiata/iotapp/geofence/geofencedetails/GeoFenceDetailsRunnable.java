package com.landalin.axiata.iotapp.geofence.geofencedetails;

import androidx.appcompat.app.AppCompatActivity;

import com.landalin.axiata.iotapp.braneDor.BraneDorHome;

/**
 * Unlike its siblings, this is a plain Runnable. Id 0 calls fitCameraToGeoFence, and every other
 * id retries the BraneDorHome name dialog.
 */
public final class GeoFenceDetailsRunnable implements Runnable {
    public final int caseId;
    public final AppCompatActivity activity;
    public GeoFenceDetailsRunnable(AppCompatActivity appCompatActivity, int i) {
        this.caseId = i;
        this.activity = appCompatActivity;
    }

    @Override
    public final void run() {
        switch (caseId) {
            case 0:
                GeoFenceDetailsActivity.fitCameraToGeoFence((GeoFenceDetailsActivity) this.activity);
                break;
            default:
                BraneDorHome.retryNameDialog((BraneDorHome) this.activity);
                break;
        }
    }
}
