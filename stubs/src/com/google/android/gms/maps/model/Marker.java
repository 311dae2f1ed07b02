// Stand-in for the Google Maps SDK (a renderer, not rebuilt here; see README): a marker on a map,
// keeping its place, look, tag and whether its info window shows.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {
  private final GoogleMap map;
  private LatLng position;
  private final String title;
  private final String snippet;
  private BitmapDescriptor icon;
  private float rotation;
  private Object tag;
  private boolean infoWindowShown;

  public Marker(GoogleMap map, MarkerOptions options) {
    this.map = map;
    this.position = options.position;
    this.title = options.title;
    this.snippet = options.snippet;
    this.icon = options.icon;
    this.rotation = options.rotation;
  }

  public LatLng getPosition() {
    return position;
  }

  public void setPosition(LatLng position) {
    this.position = position;
  }

  public String getTitle() {
    return title;
  }

  public String getSnippet() {
    return snippet;
  }

  public BitmapDescriptor getIcon() {
    return icon;
  }

  public void setIcon(BitmapDescriptor icon) {
    this.icon = icon;
  }

  public float getRotation() {
    return rotation;
  }

  public void setRotation(float rotation) {
    this.rotation = rotation;
  }

  public Object getTag() {
    return tag;
  }

  public void setTag(Object tag) {
    this.tag = tag;
  }

  public void showInfoWindow() {
    infoWindowShown = true;
  }

  public void hideInfoWindow() {
    infoWindowShown = false;
  }

  public boolean isInfoWindowShown() {
    return infoWindowShown;
  }

  public void remove() {
    map.markers.remove(this);
  }
}
