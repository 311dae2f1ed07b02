// Stand-in for the Google Maps SDK (a renderer, not rebuilt here; see README): a line on a map.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
  private final PolylineOptions options;

  public Polyline(PolylineOptions options) {
    this.options = options;
  }

  public List<LatLng> getPoints() {
    return new ArrayList<>(options.points);
  }

  public int getColor() {
    return options.color;
  }

  public float getWidth() {
    return options.width;
  }
}
