/*
 * A Runnable that moves a TrackerLocationHistoryFragmentV2's map camera to a stored LatLng through
 * the fragment's static moveCameraTo.
 */
package com.landalin.axiata.iotapp.trackerDevice;

import com.google.android.gms.maps.model.LatLng;

public final class TrackerCameraMoveTask implements Runnable {
    public TrackerCameraMoveTask(TrackerLocationHistoryFragmentV2 trackerLocationHistoryFragmentV2, LatLng latLng) {
        this.fragment = trackerLocationHistoryFragmentV2;
        this.latLng = latLng;
        // The zoom is always 14.0f, since the constructor takes no zoom argument.
        this.zoom = 14.0f;
    }

    public final TrackerLocationHistoryFragmentV2 fragment;
    public final LatLng latLng;
    public final float zoom;

    @Override
    public final void run() {
        TrackerLocationHistoryFragmentV2.moveCameraTo(this.fragment, this.latLng, this.zoom);
    }
}
