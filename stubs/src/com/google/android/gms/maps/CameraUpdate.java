// Stand-in for the Google Maps SDK (a renderer, not rebuilt here; see README): a camera move, kept
// as the target and zoom it leads to (a bounds move targets the bounds' centre).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
  final LatLng target;
  final Float zoom;
  final LatLngBounds bounds;

  CameraUpdate(LatLng target, Float zoom, LatLngBounds bounds) {
    this.target = target;
    this.zoom = zoom;
    this.bounds = bounds;
  }
}
