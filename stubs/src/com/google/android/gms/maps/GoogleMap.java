// Stand-in for the Google Maps SDK (a renderer, not rebuilt here; see README): a map that draws
// nothing but keeps what the app puts on it (markers, circles, polylines), its camera, traffic
// flag, info-window adapter and click listeners.
package com.google.android.gms.maps;

import android.view.View;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
  public interface InfoWindowAdapter {
    View getInfoWindow(Marker marker);

    View getInfoContents(Marker marker);
  }

  public interface OnMapClickListener {
    void onMapClick(LatLng latLng);
  }

  public interface OnInfoWindowClickListener {
    void onInfoWindowClick(Marker marker);
  }

  /** What is on the map now, in the order it was added. */
  public final List<Marker> markers = new ArrayList<>();
  public final List<Circle> circles = new ArrayList<>();
  public final List<Polyline> polylines = new ArrayList<>();

  private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f);
  private boolean trafficEnabled;
  private InfoWindowAdapter infoWindowAdapter;
  private OnMapClickListener onMapClickListener;
  private OnInfoWindowClickListener onInfoWindowClickListener;
  private int markersAdded;

  public Marker addMarker(MarkerOptions options) {
    Marker marker = new Marker(this, options, "m" + markersAdded++);
    markers.add(marker);
    return marker;
  }

  public Circle addCircle(CircleOptions options) {
    Circle circle = new Circle(options);
    circles.add(circle);
    return circle;
  }

  public Polyline addPolyline(PolylineOptions options) {
    Polyline polyline = new Polyline(options);
    polylines.add(polyline);
    return polyline;
  }

  public void clear() {
    markers.clear();
    circles.clear();
    polylines.clear();
  }

  public void moveCamera(CameraUpdate update) {
    camera = new CameraPosition(update.target, update.zoom != null ? update.zoom : camera.zoom);
  }

  public void animateCamera(CameraUpdate update) {
    moveCamera(update);
  }

  public CameraPosition getCameraPosition() {
    return camera;
  }

  public void setTrafficEnabled(boolean enabled) {
    trafficEnabled = enabled;
  }

  public boolean isTrafficEnabled() {
    return trafficEnabled;
  }

  public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
    infoWindowAdapter = adapter;
  }

  InfoWindowAdapter getInfoWindowAdapter() {
    return infoWindowAdapter;
  }

  public void setOnMapClickListener(OnMapClickListener listener) {
    onMapClickListener = listener;
  }

  public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
    onInfoWindowClickListener = listener;
  }

  /** Stands for a user's tap on a marker's info window. */
  public void tapInfoWindow(Marker marker) {
    if (onInfoWindowClickListener != null) onInfoWindowClickListener.onInfoWindowClick(marker);
  }

  /** Stands for a user's tap on the map at the given point. */
  public void tap(LatLng latLng) {
    if (onMapClickListener != null) onMapClickListener.onMapClick(latLng);
  }
}
