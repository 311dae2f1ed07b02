// Stand-in for the Google Maps SDK (a renderer, not rebuilt here; see README): what a new line
// looks like.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
  final List<LatLng> points = new ArrayList<>();
  int color;
  float width = 10f;

  public PolylineOptions add(LatLng... points) {
    for (LatLng point : points) this.points.add(point);
    return this;
  }

  public PolylineOptions addAll(Iterable<LatLng> points) {
    for (LatLng point : points) this.points.add(point);
    return this;
  }

  public PolylineOptions color(int color) {
    this.color = color;
    return this;
  }

  public PolylineOptions width(float width) {
    this.width = width;
    return this;
  }
}
