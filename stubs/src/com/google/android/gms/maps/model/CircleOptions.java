// Stand-in for the Google Maps SDK (a renderer, not rebuilt here; see README): what a new circle
// looks like.
package com.google.android.gms.maps.model;

public final class CircleOptions {
  LatLng center;
  double radius;
  int strokeColor;
  int fillColor;
  float strokeWidth = 10f;

  public CircleOptions center(LatLng center) {
    this.center = center;
    return this;
  }

  public CircleOptions radius(double radius) {
    this.radius = radius;
    return this;
  }

  public CircleOptions strokeColor(int color) {
    this.strokeColor = color;
    return this;
  }

  public CircleOptions fillColor(int color) {
    this.fillColor = color;
    return this;
  }

  public CircleOptions strokeWidth(float width) {
    this.strokeWidth = width;
    return this;
  }

  public float getStrokeWidth() {
    return strokeWidth;
  }
}
