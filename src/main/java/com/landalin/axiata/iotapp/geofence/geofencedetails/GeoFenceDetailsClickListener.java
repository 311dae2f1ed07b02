/*
 * Dialog button listener that deletes the geofence through the held GeoFenceDetailsActivity. It
 * ignores both the dialog and which button was pressed, so any button it is set on triggers the
 * deletion.
 */
package com.landalin.axiata.iotapp.geofence.geofencedetails;

import android.content.DialogInterface;

public final class GeoFenceDetailsClickListener implements DialogInterface.OnClickListener {
    public final GeoFenceDetailsActivity activity;
    public GeoFenceDetailsClickListener(GeoFenceDetailsActivity geoFenceDetailsActivity) {
        this.activity = geoFenceDetailsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        GeoFenceDetailsActivity.deleteGeoFence(this.activity);
    }
}
