// Stand-in for the Google Maps SDK (a renderer, not rebuilt here; see README): where the camera
// looks.
package com.google.android.gms.maps.model;

public final class CameraPosition {
  public final LatLng target;
  public final float zoom;

  public CameraPosition(LatLng target, float zoom) {
    this.target = target;
    this.zoom = zoom;
  }
}
