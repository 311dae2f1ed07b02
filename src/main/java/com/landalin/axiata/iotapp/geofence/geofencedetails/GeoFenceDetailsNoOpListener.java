package com.landalin.axiata.iotapp.geofence.geofencedetails;

import android.content.DialogInterface;

public final class GeoFenceDetailsNoOpListener implements DialogInterface.OnClickListener {
    /**
     * Shared stateless instance. The private constructor keeps it the only one, so every dialog
     * can reuse it.
     */
    public static final GeoFenceDetailsNoOpListener INSTANCE = new GeoFenceDetailsNoOpListener();

    private GeoFenceDetailsNoOpListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Static read; it initializes the activity class, the value is unused.
        int initTrigger = GeoFenceDetailsActivity.initTrigger;
    }
}
